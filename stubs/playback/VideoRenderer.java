package playback;

import android.net.Uri;

import datasource.DataSource;
import datasource.DataSpec;

import java.io.IOException;

/**
 * Stands in for Media3's video renderer: "decodes" by reading the source's bytes a frame at a time
 * (25 frames a second), says when the first frame is ready, starts again at the end (loops), and
 * stops once its player lets it go.
 */
public final class VideoRenderer implements Runnable {

    public static final int FRAME_BYTES = 4096;

    public final VideoPlayer player;
    public final DataSource source;
    public final Uri uri;
    public int frames;

    public VideoRenderer(VideoPlayer player, DataSource source, Uri uri) {
        this.player = player;
        this.source = source;
        this.uri = uri;
    }

    @Override
    public void run() {
        byte[] frame = new byte[FRAME_BYTES];
        try {
            do {
                source.open(new DataSpec(uri, 0, null));
                try {
                    while (source.read(frame, 0, FRAME_BYTES) != -1) {
                        if (frames++ == 0) {
                            player.firstFrame(this);
                        }
                        // A fixed 40 ms per 4096 bytes; Media3 times frames by their timestamps.
                        Thread.sleep(40);
                        if (!player.await(this)) {
                            return;
                        }
                    }
                } finally {
                    source.close();
                }
            } while (frames > 0);
        } catch (IOException | InterruptedException e) {
            // The video can't be read: it stops, as a player does on an error.
            e.printStackTrace();
        }
    }
}
