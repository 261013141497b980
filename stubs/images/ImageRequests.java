package images;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for Glide's RequestManager: starts requests; loads run on a background pool and
 * finish on the main thread.
 */
public class ImageRequests {
    public final Glide glide;
    final ExecutorService executor = Executors.newCachedThreadPool();
    final Handler main = new Handler(Looper.getMainLooper());

    public ImageRequests(Glide glide) {
        this.glide = glide;
    }

    public ImageRequest newRequest() {
        return new ImageRequest(this);
    }

    public ImageRequest load(String path) {
        return newRequest().from(path);
    }

    public ImageRequest load(Drawable drawable) {
        return newRequest().from(drawable);
    }

    // Fetched bytes come from the disk cache when kept there, else from the network.
    byte[] fetch(String url, boolean keep) throws IOException {
        byte[] bytes = keep ? glide.builder.diskCacheFactory.get(url) : null;
        if (bytes == null) {
            bytes = glide.registry.network.load(url);
            if (keep) {
                glide.builder.diskCacheFactory.put(url, bytes);
            }
        }
        return bytes;
    }
}
