package com.bumptech.glide;

import android.content.Context;

import com.talvilin.wallpaper.myAppGlideModule;

import images.ImageRequests;

/**
 * Stands in for Glide (the loader): made once per application, it applies the app's image module
 * as Glide applies an app module (caches on the builder, the network loader on the registry).
 */
public final class b_2 {

    static b_2 loader;

    public final Context context;
    public final e_2 builder = new e_2();
    public final j_2 registry = new j_2();
    /** The request manager; its c(Context) gives the manager for that context. */
    public final ImageRequests r;

    b_2(Context context) {
        this.context = context;
        myAppGlideModule module = new myAppGlideModule();
        module.L0(context, builder);
        module.X(context, this, registry);
        r = new ImageRequests(this);
    }

    // A new application (as in each Robolectric test) gets a new loader.
    public static synchronized b_2 a(Context context) {
        Context app = context.getApplicationContext();
        if (loader == null || loader.context != app) {
            loader = new b_2(app);
        }
        return loader;
    }
}
