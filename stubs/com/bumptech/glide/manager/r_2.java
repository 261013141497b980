package com.bumptech.glide.manager;

/**
 * Stands in for Glide's request tracker that a download display keeps: it only holds its owner.
 */
public final class r_2 {
    public final Object owner;

    public r_2(Object owner) {
        this.owner = owner;
    }
}
