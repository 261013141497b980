package com.bumptech.glide.integration.okhttp3;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Stands in for Glide's OkHttp loader. */
public final class OkHttpUrlLoader {

    /** The loader's factory: the image loader fetches http URLs through this OkHttp client. */
    public static final class Factory {
        public final OkHttpClient client;

        public Factory(OkHttpClient client) {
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
}
