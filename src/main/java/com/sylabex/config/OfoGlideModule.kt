package com.sylabex.config

import android.content.Context
import b9.n_2
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import app.config3.ConfigCache
import app.config3.RequestMetricsInterceptor
import f9.i_2
import i9.a_2
import k9.h_2
import okhttp3.OkHttpClient
import s8.b_2
import w8.f_2
import y8.j_2

class OfoGlideModule : a_2() {
    val client: OkHttpClient

    /**
     * Built once per module instance, so every load registered below shares one client and its
     * RequestMetricsInterceptor.
     */
    init {
        val clientBuilder = OkHttpClient.Builder()
        clientBuilder.a(RequestMetricsInterceptor())
        client = OkHttpClient(clientBuilder)
    }

    override fun a(context: Context, builder: d_2) {
        // Falls back to 209715200 bytes, which is 200 * 1024 * 1024, when the config holds no
        // value.
        val glide_cache_size = ConfigCache.getLong(
            "glide_cache_size",
            209715200L // 200MB
        )

        val mCacheSizeBytes = glide_cache_size
        builder.i = f_2(context, mCacheSizeBytes)

        // decode as RGB_565, then disallowHardwareConfig
        val options = h_2()
            .F(n_2.f, b_2.PREFER_RGB_565)
            .F(i_2.a, b_2.PREFER_RGB_565)
            .i()
        builder.m = e_2(options)
    }

    override fun registerComponents(context: Context, glide: c_2, registry: com.bumptech.glide.i_2) {
        super.registerComponents(context, glide, registry)
        registry.n(j_2::class.java, com.bumptech.glide.integration.okhttp3.b_2.a_2(client))
    }
}
