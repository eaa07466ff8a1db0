package com.sylabex.config;

import glidemodule.BaseGlideModule;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

import http.HttpClient;

import model.ImageUrl;

public final class OkHttpLibraryGlideModule extends BaseGlideModule {
    public final HttpClient client;

    /**
     * The client is built once per module instance from default builder settings, so every image
     * URL load routed through the registered factory shares it.
     */
    public OkHttpLibraryGlideModule() {
        HttpClient.Builder builder = new HttpClient.Builder();
        client = new HttpClient(builder);
    }

    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        // Image URLs are loaded through this module's HTTP client
        registry.n(ImageUrl.class, new OkHttpUrlLoader.Factory(client));
    }

    @Override
    public final void configure() {
        throw null;
    }
}
