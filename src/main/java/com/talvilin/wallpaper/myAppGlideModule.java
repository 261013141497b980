package com.talvilin.wallpaper;

import android.content.Context;

import com.bumptech.glide.b_2;
import com.bumptech.glide.e_2;
import com.bumptech.glide.j_2;
import com.google.android.gms.internal.ads.j31;

import java.util.concurrent.TimeUnit;

import m9.v_2;
import m9.w_2;

import v4.f_2;

import w7.l_2;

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
        v_2 clientBuilder = new v_2();
        TimeUnit unit = TimeUnit.SECONDS;
        l_2.t(unit, "unit");
        // The three timeouts are set in seconds: 60 for this one and 30 for each of the other two.
        clientBuilder.s = n9.b_2.b(60L, unit);
        clientBuilder.r = n9.b_2.b(30L, unit);
        clientBuilder.t = n9.b_2.b(30L, unit);
        w_2 client = new w_2(clientBuilder);
        q4.b_2 factory = new q4.b_2(client);
        // Registers the loader built from the client, so Glide network loads use these timeouts.
        registry.j(factory);
    }
}
