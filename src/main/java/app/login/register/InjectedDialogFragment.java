/*
 * Connects a BioFragment to a Hilt component of type BioComponent, created on first request. It
 * replaces the fragment's context and inflater context with wrappers tied to that component.
 * Attach is where the wrapper is first built and where the one-time cast block runs. The activity
 * overload also checks that an existing wrapper belongs to the same activity.
 */
package app.login.register;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.ext.BaseFragment;

public abstract class InjectedDialogFragment extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManager {

    public final void ensureComponent() {
        if (componentContext == null) {
            Context ctx = super.getContext();
            // The wrapper is built from the superclass context, not the overridden getContext(),
            // which calls back into this method and would recurse.
            componentContext = FragmentComponentManager.createContextWrapper(ctx, this);
            hasHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponent();
        if (!injected) {
            injected = true;
            BioComponent injector = (BioComponent) generatedComponent();
            // Nothing is injected; only the type checks remain.
            BioFragment fragment = (BioFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails only when componentContext was already built under another activity.
        dagger.hilt.internal.Preconditions.checkState(
                componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureComponent();
        if (!injected) {
            injected = true;
            BioComponent injector = (BioComponent) generatedComponent();
            BioFragment fragment = (BioFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is handed to Hilt's helper rather than returned directly.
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
        // Checking before taking the lock means only the first calls pay for synchronization; the
        // repeat check inside covers a race between them.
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

    /**
     * Flipped once by the first onAttach and never cleared here, so a detach and reattach skips
     * the cast block.
     */
    public boolean injected = false;

    public android.content.ContextWrapper componentContext;

    public boolean hasHiltContext;

}
