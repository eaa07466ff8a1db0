/*
 * Application base class that owns the app's Hilt component manager. The manager is created at
 * field initialization over an InjectedApplicationModule for this application, so it exists before
 * onCreate() runs.
 */
package app.base;

import android.app.Application;

import com.sylabex.OfoApp;

public abstract class InjectedApplication extends Application implements dagger.hilt.internal.GeneratedComponentManager {
    public boolean injected = false;
    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager = new dagger.hilt.android.internal.managers.ApplicationComponentManager(new InjectedApplicationModule(this));

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The flag keeps the component lookup to at most one run, even if onCreate() were called
        // again.
        if (!injected) {
            injected = true;
            // Both casts check the component and application types before the component is touched
            DismissPopupRunnable component = (DismissPopupRunnable) this.componentManager.generatedComponent();
            OfoApp ofoApp = (OfoApp) this;
            // getClass() on a null component throws NullPointerException, so a missing component
            // fails here, before super.onCreate() runs.
            component.getClass();
        }
        super.onCreate();
    }
}
