package app.chat.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.third.BaseBottomSheetDialog;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Hilt base of EditAliasDialog (a bottom sheet): builds its fragment component once on first
 * attach; the dialog has no injected fields, so nothing is cast. The overrides are final.
 */
public abstract class InjectedDialogFragment extends BaseBottomSheetDialog implements GeneratedComponentManager {
    // Wraps the host context; returned by getContext()
    public ContextWrapper componentManager;

    /**
     * Volatile so the unlocked null check sees a fully built FragmentComponentManager; the lock keeps it
     * to one per fragment.
     */
    public volatile FragmentComponentManager componentHolder;

    public final Object componentLock = new Object();

    /**
     * Never reset, so injection runs once across both onAttach overloads and any later attach.
     */
    public boolean injected = false;

    public boolean contextFixEnabled;

    /**
     * contextFixEnabled is read from the context at first creation only and is not refreshed on
     * later attaches.
     */
    public final void ensureComponentManager() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // A detached fragment has no context unless the flag is set
        if (super.getContext() == null && !contextFixEnabled) {
            return null;
        }
        // Every call returns the same wrapper, holding the context from its creation, which is
        // null if first built while detached.
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return componentHolder.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // An existing wrapper must belong to the same activity
        Preconditions.checkState(
                componentManager == null
                        || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Built after super.onAttach, so the wrapper captures the context of this attach.
        ensureComponentManager();
        if (!injected) {
            // Set first, so a later attach does not build it again.
            injected = true;
            generatedComponent();
        }
    }

    /**
     * Unlike onAttach(Activity), this overload does no same-activity check.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!injected) {
            injected = true;
            generatedComponent();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Inflate views with the component-aware context
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // A fresh wrapper around the inflater on each call, separate from componentManager.
        return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }
}
