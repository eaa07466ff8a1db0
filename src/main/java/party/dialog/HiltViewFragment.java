/*
 * Plugs a dialog fragment into Hilt: a FragmentComponentManager is built on first request and
 * supplies the component, and after attach the host context is wrapped once and returned by
 * getContext and the layout inflater. Each onAttach overload calls super, then
 * ensureComponentManager, then runs the component step a single time, guarded by injected.
 * ViewModels come from Hilt's fragment factory over the superclass factory.
 */
package party.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.base.ext.BaseDialogFragment;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.util.PartyMessageHelper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * onAttach casts this to TreasureBoxDialog, so a subclass of another type fails with
 * ClassCastException on first attach.
 */
public abstract class HiltViewFragment extends BaseDialogFragment implements GeneratedComponentManager {
    /**
     * Volatile so the unlocked read in generatedComponent sees a fully constructed manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock;
    /**
     * Set before the component is fetched, so when both overloads run for one attach only the
     * first does the step, and a step that throws is not retried.
     */
    public boolean injected;
    public ContextWrapper componentManager;
    /**
     * If true, getContext returns the wrapper even after super.getContext() has gone null.
     */
    public boolean hasParentContext;

    public HiltViewFragment() {
        componentLock = new Object();
        injected = false;
    }

    // Lazily wraps the host context once it is available.
    public final void ensureComponentManager() {
        if (componentManager == null) {
            // Uses super.getContext(), because this class's getContext would re-enter this method.
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked lock keeps this to one FragmentComponentManager per fragment, even when first
        // calls race.
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        // Super first, so the host context is present when ensureComponentManager wraps it.
        super.onAttach(context);
        ensureComponentManager();
        if (!injected) {
            injected = true;
            // The casts verify the component and host types before injection.
            FragmentEntryPointBirch component = (FragmentEntryPointBirch) generatedComponent();
            TreasureBoxDialog dialog = (TreasureBoxDialog) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before ensureComponentManager, so it comes from an earlier attach, or is null on
        // the first. Example: attached to activity A, then to B, findActivity gives A and the
        // condition is false.
        ContextWrapper wrapper = componentManager;
        PartyMessageHelper.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureComponentManager();
        if (!injected) {
            injected = true;
            FragmentEntryPointBirch component = (FragmentEntryPointBirch) generatedComponent();
            TreasureBoxDialog dialog = (TreasureBoxDialog) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
