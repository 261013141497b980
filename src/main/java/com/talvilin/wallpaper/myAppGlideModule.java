package com.talvilin.wallpaper;

import android.content.Context;

import com.bumptech.glide.b_2;
import com.bumptech.glide.e_2;
import com.bumptech.glide.j_2;
import com.google.android.gms.internal.ads.j31;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import v4.f_2;

public class myAppGlideModule extends j31 {

    @Override
    public final void L0(Context context, e_2 builder) {
        // 10 * 1024 * 1024 = 10,485,760 bytes, so the same 10 MiB limit is given to both caches
        // below.
        long maxSize = 10 * 1024 * 1024;
        builder.i = new v4.e_2(context, maxSize);
        builder.f = new f_2(maxSize);
    }
    @Override
    public final void X(Context context, b_2 glide, j_2 registry) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        java.util.Objects.requireNonNull(unit, "unit");
        // The three timeouts are set in seconds: 60 for this one and 30 for each of the other two.
        clientBuilder.readTimeout(60L, unit);
        clientBuilder.connectTimeout(30L, unit);
        clientBuilder.writeTimeout(30L, unit);
        OkHttpClient client = clientBuilder.build();
        q4.b_2 factory = new q4.b_2(client);
        // Registers the loader built from the client, so Glide network loads use these timeouts.
        registry.j(factory);
    }
}
