package offline;

import android.net.Uri;

import java.util.List;

/**
 * Stands in for Media3's DownloadRequest: what to download, and the cache key to keep it under
 * (null: its uri).
 */
public final class DownloadRequest {

    public final String id;
    public final Uri uri;
    public final String customCacheKey;

    // The mime type, stream keys, key set id and data are not used by the stand-in.
    public DownloadRequest(String id, Uri uri, String mimeType, List<?> streamKeys, byte[] keySetId,
            String customCacheKey, byte[] data) {
        this.id = id;
        this.uri = uri;
        this.customCacheKey = customCacheKey;
    }
}
