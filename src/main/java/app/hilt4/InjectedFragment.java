/*
 * Abstract fragment base that supplies an injection component and a wrapped context. The component
 * comes from a lazily built FragmentComponentManager. getContext and onGetLayoutInflater hand out
 * context wrappers built through that manager, so callers and inflated views see the
 * fragment-scoped context. Both onAttach overloads set up the wrapper first and then run a
 * once-only injection step guarded by the injected flag. That step casts the component to the
 * settings-fragment injector and this to SettingsFragment.
 */
package app.hilt4;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.ext.BaseFragment;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import app.util.PartyMessageHelper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectedFragment extends BaseFragment implements GeneratedComponentManager {
    /**
     * Wrapper around the host context. It stays null until initComponentManager runs during
     * attach, or during a getContext call that gets past the null check.
     */
    public ContextWrapper componentManager;
    /**
     * Read from the library flag when the wrapper is built. When true, getContext keeps returning
     * the wrapper even after the host context is gone.
     */
    public boolean disableGetContext;
    /**
     * Makes the injection step in onAttach run once per instance, even if attach happens again.
     */
    public boolean injected;
    public final Object componentLock = new Object();
    /**
     * Volatile so that the double-checked read in generatedComponent sees a fully built manager on
     * other threads.
     */
    public volatile FragmentComponentManager component = null;


    // Creates the component manager lazily with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = new FragmentComponentManager(this);
                }
            }
        }
        return component.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that view models obtained from this fragment go through the
        // injection library's factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // While there is no host context and the fix flag is off, returns null instead of building
        // a wrapper over a null context.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initComponentManager();
        return componentManager;
    }

    public final void initComponentManager() {
        if (componentManager == null) {
            // Built once only. Later calls keep the first wrapper, which is why onAttach checks
            // that the activity has not changed.
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater into a wrapped context, so views inflated for this fragment resolve
        // through the component manager.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails when an existing wrapper belongs to a different activity, meaning this fragment
        // instance was attached to a new host.
        PartyMessageHelper.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        if (!injected) {
            injected = true;
            SettingsFragmentInjector injector = (SettingsFragmentInjector) generatedComponent();
            SettingsFragment settingsFragment = (SettingsFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        if (!injected) {
            injected = true;
            // Same once-only step as the Activity overload. Whichever attach callback runs first
            // performs it, and the other one skips it.
            SettingsFragmentInjector injector = (SettingsFragmentInjector) generatedComponent();
            SettingsFragment settingsFragment = (SettingsFragment) this;
            injector.getClass();
        }
    }
}
