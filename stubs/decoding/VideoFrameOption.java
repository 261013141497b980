package decoding;

/**
 * Stands in for Glide's VideoDecoder options: FRAME is the time (microseconds) of the video frame
 * to show.
 */
public enum VideoFrameOption {
    FRAME
}
