package datasource;

import android.net.Uri;

import java.util.Map;

/**
 * Stands in for Media3's DataSpec: which resource to read, from which byte, under which cache key
 * (null: the uri is the key).
 */
public final class DataSpec {

    public final Uri uri;
    public final long position;
    public final String key;

    // The HTTP method, body, headers, length, flags and custom data are not used by the stand-ins.
    public DataSpec(Uri uri, long uriPositionOffset, int httpMethod, byte[] httpBody,
            Map<String, String> httpRequestHeaders, long position, long length, String key, int flags,
            Object customData) {
        this(uri, position, key);
    }

    public DataSpec(Uri uri, long position, String key) {
        this.uri = uri;
        this.position = position;
        this.key = key;
    }
}
