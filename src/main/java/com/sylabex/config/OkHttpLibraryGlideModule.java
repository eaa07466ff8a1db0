/*
 * Registers an OkHttp-based loader with Glide so that image URLs are fetched as input streams
 * through one OkHttpClient, which is built with default settings when the module is constructed.
 */
package com.sylabex.config;

import com.bumptech.glide.module.LibraryGlideModule;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

import okhttp3.OkHttpClient;

import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;

public final class OkHttpLibraryGlideModule extends LibraryGlideModule {
    public final OkHttpClient client;

    public OkHttpLibraryGlideModule() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        client = builder.build();
    }

    /**
     * Replace swaps out Glide's existing GlideUrl-to-InputStream loader rather than adding a
     * second one beside it.
     */
    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        // Image URLs are loaded through this module's HTTP client
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }

    public final void configure() {
        throw null;
    }
}
