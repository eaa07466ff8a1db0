/*
 * Provides a StepCardFragment with a Hilt component, typed as ListComponent, plus wrapped contexts
 * for lookups and layout inflation. One manager and one context wrapper exist per instance. The
 * manager appears on the first generatedComponent() call and the wrapper on the first attach or
 * getContext() with a host context. Neither is replaced afterwards.
 */
package app.login.register;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.ext.BaseFragment;

public abstract class InjectedListFragment extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManager {

    public final void ensureComponent() {
        if (componentContext == null) {
            // Uses super.getContext() because this class's getContext() calls ensureComponent(),
            // so calling it here would recurse.
            Context ctx = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(ctx, this);
            hasHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponent();
        // Whichever of the two onAttach methods runs first does the cast block; the other then
        // finds injected true and skips it.
        if (!injected) {
            injected = true;
            ListComponent listComponent = (ListComponent) generatedComponent();
            // Nothing is injected; only the type checks remain.
            StepCardFragment fragment = (StepCardFragment) this;
            listComponent.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Example: attached to activity A, detached, then attached to activity B; the kept wrapper
        // resolves to A, not B, so the check throws.
        dagger.hilt.internal.Preconditions.checkState(
                componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not" +
                        " be retained.");
        ensureComponent();
        if (!injected) {
            injected = true;
            ListComponent listComponent = (ListComponent) generatedComponent();
            StepCardFragment fragment = (StepCardFragment) this;
            listComponent.getClass();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // With no host context and the flag still false, null is returned before ensureComponent()
        // could try to wrap a missing context.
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
        if (componentManager == null) {
            obj = lock;
            synchronized (obj) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        // Each call asks the manager again; this method itself does not cache the returned
        // component.
        return componentManager.generatedComponent();
    }

    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    public final Object lock = new Object();

    public boolean injected = false;

    public android.content.ContextWrapper componentContext;

    public boolean hasHiltContext;

}
