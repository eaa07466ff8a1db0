package com.sylabex.ofo.business.change;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseCompatActivity;

import hilt.ChangeLanguageContextListener;

/**
 * Base for the change-language activity; the constructor registers the listener that injects it.
 */
public abstract class Hilt_ChangeLanguageActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseCompatActivity<VB> implements cv.b_2 {

    public Hilt_ChangeLanguageActivity() {
        // Added in the constructor so the listener is in place before onCreate makes the context
        // available.
        addOnContextAvailableListener(new ChangeLanguageContextListener(this));
    }

    public volatile zu.a_2 cachedComponentManager;

    public final Object componentManagerLock = new Object();

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return yu.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The volatile field and the lock together ensure only one instance is built, even if several
     * threads call this at once.
     */
    public final zu.a_2 componentManager() {
        if (cachedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = new zu.a_2(this);
                }
            }
        }
        return cachedComponentManager;
    }

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public zu.g_2 extrasHolder;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        // When the application is not a cv.b_2, extrasHolder stays null, which onDestroy allows
        // for.
        if (getApplication() instanceof cv.b_2) {
            extrasHolder = componentManager().b();
            if (extrasHolder.a()) {
                extrasHolder.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    /**
     * Final here, so subclasses cannot skip clearing the extras.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (extrasHolder != null) {
            extrasHolder.a = null;
        }
    }
}
