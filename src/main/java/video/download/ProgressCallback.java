package video.download;

/**
 * What a progress display reports to (the gallery page, which it reads as its fragment).
 */
public interface ProgressCallback {
}
