package com.bumptech.glide;

/**
 * Stands in for Glide's Registry: holds the loader that fetches http URLs.
 */
public final class j_2 {
    public q4.b_2 network;

    public final void j(q4.b_2 factory) {
        network = factory;
    }
}
