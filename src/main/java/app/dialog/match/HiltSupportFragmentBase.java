/*
 * Adds Hilt's fragment wiring to a bottom-sheet dialog. A lazily created component manager backs
 * generatedComponent, and one context wrapper is built on first attach and served by getContext.
 * Inflation and view-model creation are also routed through Hilt helpers. On attach it checks the
 * host activity is unchanged and, once only, casts the component to HiltDialogComponent and itself
 * to MatchMemberProfileDialog.
 */
package app.dialog.match;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.base.third.BaseBottomSheetDialog;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;

/**
 * Base fragment for Hilt injection.
 */
public abstract class HiltSupportFragmentBase extends BaseBottomSheetDialog implements GeneratedComponentManager {
    /**
     * Volatile, paired with componentLock2, so that a manager created on one thread is seen fully
     * built by others.
     */
    public volatile FragmentComponentManager componentManager2;
    public final Object componentLock2 = new Object();
    /**
     * Created once from the first host context and never rebuilt here. onAttach(Activity) compares
     * its activity with each new host.
     */
    public ContextWrapper contextWrapper2;

    public boolean hiltContextReady2;
    /**
     * Flipped to true before the casts, so a cast that throws is not attempted again by the second
     * attach callback.
     */
    public boolean injectionDone2 = false;

    public final void initContextWrapper() {
        if (contextWrapper2 == null) {
            contextWrapper2 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hiltContextReady2 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns the generated component, creating its manager on first use.
     */
    @Override
    public final Object generatedComponent() {
        // Double-check locking
        if (componentManager2 == null) {
            // The second null check inside the lock keeps two racing callers from creating two
            // managers.
            synchronized (componentLock2) {
                if (componentManager2 == null) {
                    componentManager2 = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager2.generatedComponent();
    }

    @Nullable
    @Override
    public final Context getContext() {
        // Trace: with no host and no wrapper yet, hiltContextReady2 is still false, so the result
        // is null. After the wrapper is built with the flag true, the same wrapper is returned
        // even when the host context is null.
        if (super.getContext() == null && !hiltContextReady2) {
            return null;
        } else {
            initContextWrapper();
            return contextWrapper2;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory creates the view models it knows about and hands other requests to the
        // base factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        initContextWrapper();
        if (!injectionDone2) {
            injectionDone2 = true;
            // checks the component and fragment types
            HiltDialogComponent component = (HiltDialogComponent) generatedComponent();
            // Fails with ClassCastException unless the runtime class is MatchMemberProfileDialog.
            // The getClass() call below only null-checks the component.
            MatchMemberProfileDialog fragment = (MatchMemberProfileDialog) this;
            component.getClass();
        }
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater wraps its context for this fragment, so views it inflates can reach
        // Hilt through their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);

        // Stops a fragment instance from being attached to a second activity after its wrapper was
        // made for the first.
        Preconditions.checkState(
                contextWrapper2 == null || FragmentComponentManager.findActivity(contextWrapper2) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initContextWrapper();
        if (!injectionDone2) {
            injectionDone2 = true;
            // checks the component and fragment types
            HiltDialogComponent component = (HiltDialogComponent) generatedComponent();
            MatchMemberProfileDialog fragment = (MatchMemberProfileDialog) this;
            component.getClass();
        }
    }
}
