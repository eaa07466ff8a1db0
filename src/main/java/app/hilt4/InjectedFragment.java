package app.hilt4;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.ext.BaseFragment;
import app.hilt.components.ComponentContextWrapper;
import app.hilt.components.ComponentManager;
import app.hilt.context.ContextUtils;
import app.hilt.core.GeneratedComponentOwner;
import app.util.PartyMessageHelper;
import app.viewmodel.hilt.HiltViewModelFactories;

/**
 * Fragment base that wraps its context in a component-aware wrapper and injects once on attach.
 */
public abstract class InjectedFragment extends BaseFragment implements GeneratedComponentOwner {
    public ComponentContextWrapper componentManager;
    public boolean disableGetContext;
    public boolean injected;
    public final Object componentLock = new Object();
    /**
     * Volatile, so the unlocked read in generatedComponent sees a fully built manager.
     */
    public volatile ComponentManager component = null;


    // Creates the component manager lazily with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = new ComponentManager(this);
                }
            }
        }
        return component.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null before attach unless getContext was disabled for the host context.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initComponentManager();
        return componentManager;
    }

    public final void initComponentManager() {
        // Built once; later calls keep the first wrapper and the first disable flag.
        if (componentManager == null) {
            componentManager = new ComponentContextWrapper(super.getContext(), this);
            disableGetContext = ContextUtils.isGetContextDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get the component-aware context instead of the plain
        // one.
        return onGetLayoutInflater.cloneInContext(new ComponentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A fragment reattached to a different activity fails this check, since the wrapper is
        // tied to the first one.
        PartyMessageHelper.checkState(componentManager == null || ComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        // Both attach overloads may run; the flag keeps injection to a single pass.
        if (!injected) {
            injected = true;
            SettingsFragmentInjector injector = (SettingsFragmentInjector) generatedComponent();
            // The cast fails at runtime if this fragment is not a SettingsFragment.
            SettingsFragment settingsFragment = (SettingsFragment) this;
            // Fails fast with NullPointerException when the component is null.
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        // Both attach overloads may run; the flag keeps injection to a single pass.
        if (!injected) {
            injected = true;
            SettingsFragmentInjector injector = (SettingsFragmentInjector) generatedComponent();
            SettingsFragment settingsFragment = (SettingsFragment) this;
            // Fails fast with NullPointerException when the component is null.
            injector.getClass();
        }
    }
}
