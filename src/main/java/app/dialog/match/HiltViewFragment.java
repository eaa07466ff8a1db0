/*
 * Supplies Hilt integration for a BaseFragment subclass. It covers lazy component creation, a
 * single context wrapper returned by getContext, a Hilt-wrapped inflater and a Hilt view-model
 * factory. Both onAttach overloads build the wrapper, and the injection step runs only once across
 * them. The Activity overload also refuses a different host activity. The injection step casts the
 * component to HiltViewComponent and the fragment to MatchingFragment.
 */
package app.dialog.match;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.base.ext.BaseFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;

/**
 * Base fragment for Hilt injection.
 */
public abstract class HiltViewFragment extends BaseFragment implements GeneratedComponentManager {
    /**
     * Volatile so the lazy creation in generatedComponent can skip the lock once another thread
     * has published the manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;

    /**
     * Records FragmentGetContextFix.isFragmentGetContextFixDisabled once, at wrapper creation. It
     * decides whether getContext may answer without a host context.
     */
    public boolean hiltContextReady;
    /**
     * Guards the injection block shared by both onAttach overloads, which can both fire during one
     * attach.
     */
    public boolean injectionDone = false;

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hiltContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns the generated component, creating its manager on first use.
     */
    @Override
    public final Object generatedComponent() {
        // Double-check locking
        if (componentManager == null) {
            // Rechecking inside the lock prevents a second manager when two threads pass the outer
            // check together.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Nullable
    @Override
    public final Context getContext() {
        // Returns null only when the host context is missing and the flag is false. The flag is
        // never true before the wrapper exists, so any other case returns the stored wrapper.
        if (super.getContext() == null && !hiltContextReady) {
            return null;
        } else {
            initContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt-known view models are built by Hilt and the rest by
        // the base factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        initContextWrapper();
        // Marked done before casting, so an exception from a cast is not retried on a later attach
        // callback.
        if (!injectionDone) {
            injectionDone = true;
            // checks the component and fragment types
            HiltViewComponent component = (HiltViewComponent) generatedComponent();
            MatchingFragment fragment = (MatchingFragment) this;
            component.getClass();
        }
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call clones the inflater around a fresh Hilt wrapper for this fragment, so inflated
        // views can reach its component through their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);

        // If the wrapper was already made for another activity, this throws IllegalStateException
        // before any injection runs.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initContextWrapper();
        if (!injectionDone) {
            injectionDone = true;
            // checks the component and fragment types
            HiltViewComponent component = (HiltViewComponent) generatedComponent();
            MatchingFragment fragment = (MatchingFragment) this;
            component.getClass();
        }
    }
}
