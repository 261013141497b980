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
    /** The request manager: one serves the whole app, whatever the context. */
    public final ImageRequests requestManager;

    Glide(Context context) {
        this.context = context;
        myAppGlideModule module = new myAppGlideModule();
        module.applyOptions(context, builder);
        module.registerComponents(context, this, registry);
        requestManager = new ImageRequests(this);
    }

    // A new application (as in each Robolectric test) gets a new loader.
    public static synchronized Glide get(Context context) {
        Context app = context.getApplicationContext();
        if (loader == null || loader.context != app) {
            loader = new Glide(app);
        }
        return loader;
    }

    public static ImageRequests with(Context context) {
        // Glide gives an activity context a manager bound to its lifecycle.
        return get(context).requestManager;
    }
}
