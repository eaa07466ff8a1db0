/*
 * Runnable holding five arguments and a kind that selects the static call receiving them: kind 0
 * forwards them to m_2.a as Sdk$SDKError.b_2 and four strings, and any other kind forwards them to
 * FlutterLoader.a as loader, context, string array, handler and callback. The arguments must match
 * the kind, or a cast throws ClassCastException.
 */
package com.vungle.ads;

import android.content.Context;
import android.os.Handler;

import com.vungle.ads.internal.protos.Sdk$SDKError;

import io.flutter.embedding.engine.loader.FlutterLoader;

import java.io.Serializable;

public final class MultiTaskRunnable extends Object implements Runnable {
    public final Object arg1;

    public final int kind;
    public final Object arg4;
    /**
     * Typed Serializable because it carries a String for kind 0 and a String[] otherwise, and both
     * implement it.
     */
    public final Serializable arg3;
    public final Object arg2;
    public final Object arg5;

    public MultiTaskRunnable(Object arg1, Object arg2, Serializable arg3, Object arg4, Object arg5, int kind) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                m_2.a((Sdk$SDKError.b_2) this.arg1, (String) this.arg2, (String) this.arg3, (String) this.arg4, (String) this.arg5);
                return;
            default:
                FlutterLoader.a((FlutterLoader) this.arg1, (Context) this.arg2, (String[]) this.arg3, (Handler) this.arg4, (Runnable) this.arg5);
                return;
        }
    }
}
