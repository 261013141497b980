package com.bumptech.glide;

import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

/**
 * Stands in for Glide's Registry: holds the loader that fetches http URLs.
 */
public final class Registry {
    public OkHttpUrlLoader.Factory network;

    public final void j(OkHttpUrlLoader.Factory factory) {
        network = factory;
    }
}
