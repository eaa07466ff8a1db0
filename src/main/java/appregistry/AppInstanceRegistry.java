/*
 * Caches one registry per package name, built on first request as a PackageInstance from the
 * application context.
 */
package appregistry;

import android.content.Context;

import app.core.Environment2;
import config.PackageInstance;

import java.util.HashMap;

@Deprecated
public abstract class AppInstanceRegistry implements Environment2 {
    public static final HashMap instances;
    public static final Object lock;

    static {
        lock = new Object();
        instances = new HashMap();
    }

    public static AppInstanceRegistry getInstance(Context context) {
        Context applicationContext = context.getApplicationContext();
        // Uses the given context when no application context is available; the key is then that
        // context's package name.
        if (applicationContext == null) {
            applicationContext = context;
        }
        String packageName = applicationContext.getPackageName();
        AppInstanceRegistry registry;
        // The lock makes lookup and insert one step, so racing callers get the same instance.
        synchronized (lock) {
            registry = (AppInstanceRegistry) instances.get(packageName);
            if (registry == null) {
                registry = new PackageInstance(applicationContext, packageName);
                instances.put(packageName, registry);
            }
        }
        return registry;
    }
}
