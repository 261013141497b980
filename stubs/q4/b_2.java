package q4;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stands in for Glide's OkHttp loader factory: the image loader fetches http URLs through this
 * OkHttp client.
 */
public final class b_2 {
    public final OkHttpClient client;

    public b_2(OkHttpClient client) {
        this.client = client;
    }

    public byte[] load(String url) throws IOException {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            return response.body().bytes();
        }
    }
}
