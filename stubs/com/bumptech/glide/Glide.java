package com.bumptech.glide;

import android.content.Context;

import com.talvilin.wallpaper.myAppGlideModule;

import images.ImageRequests;

/**
 * Stands in for Glide (the loader): made once per application, it applies the app's image module
 * as Glide applies an app module (caches on the builder, the network loader on the registry).
 */
public final class Glide {

    static Glide loader;

    public final Context context;
    public final GlideBuilder builder = new GlideBuilder();
    public final Registry registry = new Registry();
    /** The request manager; its c(Context) gives the manager for that context. */
    public final ImageRequests r;

    Glide(Context context) {
        this.context = context;
        myAppGlideModule module = new myAppGlideModule();
        module.L0(context, builder);
        module.X(context, this, registry);
        r = new ImageRequests(this);
    }

    // A new application (as in each Robolectric test) gets a new loader.
    public static synchronized Glide a(Context context) {
        Context app = context.getApplicationContext();
        if (loader == null || loader.context != app) {
            loader = new Glide(app);
        }
        return loader;
    }
}
