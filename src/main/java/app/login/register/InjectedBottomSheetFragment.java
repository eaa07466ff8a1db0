/*
 * Supplies a fragment with a lazily created Hilt component and a context wrapper bound to it. The
 * wrapper and the get-context flag are set together in ensureComponent() and are never reset here.
 * getContext() and onGetLayoutInflater() both hand out wrapped contexts, and onAttach runs its
 * component block a single time.
 */
package app.login.register;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.ext.BaseFragment;

/**
 * Injection base; the casts expect a BioStepFragment with a BioStepFragmentInjector component.
 */
public abstract class InjectedBottomSheetFragment extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManager {

    public final void ensureComponent() {
        if (componentContext == null) {
            Context ctx = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(ctx, this);
            // Set in the same step as componentContext, so it stays false until the first wrap;
            // getContext() relies on that to return null for a fragment that was never attached.
            hasHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponent();
        // Guards against a second run when both onAttach overloads fire for the same attach.
        if (!injected) {
            injected = true;
            BioStepFragmentInjector injector = (BioStepFragmentInjector) generatedComponent();
            // Nothing is injected; only the type checks remain.
            BioStepFragment fragment = (BioStepFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes when no wrapper exists yet or the existing wrapper's activity is the one being
        // attached; any other activity fails the check with the shown message.
        dagger.hilt.internal.Preconditions.checkState(
                componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureComponent();
        if (!injected) {
            injected = true;
            BioStepFragmentInjector injector = (BioStepFragmentInjector) generatedComponent();
            BioStepFragment fragment = (BioStepFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Example: attached once, then detached with the flag true, super.getContext() is null,
        // yet the wrapper stored at the first attach is still returned.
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
        // Only the clone gets the wrapped context; the inflater from the superclass is left as it
        // was.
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
        return componentManager.generatedComponent();
    }

    /**
     * Volatile, so a thread that skips the lock in generatedComponent() still sees a fully built
     * manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    public final Object lock = new Object();

    public boolean injected = false;

    public android.content.ContextWrapper componentContext;

    public boolean hasHiltContext;

}
