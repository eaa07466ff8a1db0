// Stand-in for com.common.base (a private base library no registry serves): the helpers the callers use.
package com.common.base.utils;

import android.content.Context;
import android.widget.Toast;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public final class CommonUtils {
    private CommonUtils() {}

    /** Observes the data for as long as the owner lives. */
    public static <T> void observe(LifecycleOwner owner, LiveData<T> data, Observer<T> observer) {
        data.observe(owner, observer);
    }

    /** Shows a short toast of the message; the icon resource is not drawn in a plain toast. */
    public static void showToast(String message, int iconRes) {
        Context context = application();
        if (context != null && message != null) Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
