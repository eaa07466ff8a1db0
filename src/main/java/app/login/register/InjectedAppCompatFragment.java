/*
 * Gives a fragment a Hilt component and routes its context, layout inflater and view-model factory
 * through it. generatedComponent() creates the component manager once under a lock.
 * ensureComponent() wraps the host context once and records the get-context flag. Either onAttach
 * overload wraps the context after the superclass call, then runs a one-time block whose casts
 * require this to be a ChooseCountryFragment and the component a FragmentComponentMarker.
 */
package app.login.register;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.ext.BaseFragment;

public abstract class InjectedAppCompatFragment extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Runs only while componentContext is null, so later calls keep the first wrapper and flag;
     * getContext() reaches this with componentContext null only when super.getContext() is
     * non-null.
     */
    public final void ensureComponent() {
        if (componentContext == null) {
            Context ctx = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(ctx, this);
            hasHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponent();
        // Both overloads can run during one attach; this flag limits the block to one run per
        // instance, whichever overload arrives first.
        if (!injected) {
            injected = true;
            FragmentComponentMarker fragmentComp = (FragmentComponentMarker) generatedComponent();
            // Nothing is injected; only the type checks remain.
            ChooseCountryFragment fragment = (ChooseCountryFragment) this;
            fragmentComp.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Since ensureComponent() never rebuilds the wrapper, a fragment re-attached to a
        // different activity would keep the old one; this check fails in that case instead.
        dagger.hilt.internal.Preconditions.checkState(
                componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureComponent();
        if (!injected) {
            injected = true;
            FragmentComponentMarker fragmentComp = (FragmentComponentMarker) generatedComponent();
            ChooseCountryFragment fragment = (ChooseCountryFragment) this;
            fragmentComp.getClass();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        ensureComponent();
        return componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(
            Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        Object obj;
        // The outer null test skips the lock once the volatile field is set; the inner test stops
        // two threads that both saw null from each creating a manager.
        if (componentManager == null) {
            obj = lock;
            synchronized (obj) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    public final Object lock = new Object();

    public boolean injected = false;

    public android.content.ContextWrapper componentContext;

    public boolean hasHiltContext;

}
