package video.download;

/**
 * What a VideoDownloadTask reports to (the gallery page, which it reads as its fragment).
 */
public interface DownloadCallback {
}
