/*
 * Configures Glide: the disk and memory caches are each capped at 10 MiB, and network loads go
 * through an OkHttp client with 30-second connect and write timeouts and a 60-second read timeout.
 */
package com.talvilin.wallpaper;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.google.android.gms.internal.ads.j31;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class myAppGlideModule extends j31 {

    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        // 10 * 1024 * 1024 = 10,485,760 bytes, used for both caches.
        long maxSize = 10 * 1024 * 1024;
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, maxSize));
        builder.setMemoryCache(new LruResourceCache(maxSize));
    }
    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        clientBuilder.readTimeout(60L, unit);
        clientBuilder.connectTimeout(30L, unit);
        clientBuilder.writeTimeout(30L, unit);
        OkHttpClient client = clientBuilder.build();
        // Wraps the configured client in a URL loader factory, so Glide's HTTP fetches use these
        // timeouts.
        OkHttpUrlLoader.Factory factory = new OkHttpUrlLoader.Factory(client);
        registry.j(factory);
    }
}
