/*
 * Supplies Hilt plumbing for a dialog fragment whose concrete class must be SuperLikeTipDialog. On
 * the first attach, initializeContext wraps the base context once, and generatedComponent builds
 * the fragment component manager lazily under a lock. getContext, the layout inflater and the
 * view-model factory all hand out these Hilt wrappers instead of the raw host objects.
 */
package app.superlike;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.base.ext.BaseDialogFragment;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class ComponentViewFragment extends BaseDialogFragment implements GeneratedComponentManager {

    /**
     * Null until the first initializeContext call and never cleared, so every later attach and
     * getContext call reuses this one wrapper.
     */
    public ContextWrapper injectedContext;
    public boolean contextValid;

    public final Object componentLock = new Object();

    /**
     * Volatile so that a thread seeing a non-null manager outside the lock also sees it fully
     * built.
     */
    public volatile FragmentComponentManager componentManager;

    public final void initializeContext() {
        if (injectedContext == null) {
            injectedContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextValid = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check keeps later calls lock-free, and the inner check
        // stops two threads from both creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach, this returns null like a plain fragment. If contextValid was set true and
        // a wrapper exists, that wrapper is still returned once the base context is gone.
        if (super.getContext() == null && !contextValid) {
            return null;
        }
        initializeContext();
        return injectedContext;
    }

    public boolean injectionDone = false;

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory superFactory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getFragmentFactory(this, superFactory);
    }


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        // Both onAttach overloads can run during one attach, and the flag is never reset, so the
        // block below runs once per instance.
        if (!injectionDone) {
            injectionDone = true;
            // The component and this fragment are only type-checked; no members are injected.
            ComponentViewInjector injector = (ComponentViewInjector) generatedComponent();
            // A ClassCastException here means the concrete subclass is not SuperLikeTipDialog, or
            // the component lacks ComponentViewInjector.
            SuperLikeTipDialog dialog = (SuperLikeTipDialog) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone wraps the inflater's own context, so views it inflates see a context tied to
        // this fragment's component manager.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The fragment must not be attached again to a different activity.
        Preconditions.checkState(
            injectedContext == null
            ||  FragmentComponentManager.findActivity(injectedContext) == activity,
            "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        // This must come after the check, because the first attach passes the check only while
        // injectedContext is still null.
        initializeContext();
        if (!injectionDone) {
            injectionDone = true;
            // The component and this fragment are only type-checked; no members are injected.
            ComponentViewInjector injector = (ComponentViewInjector) generatedComponent();
            SuperLikeTipDialog dialog = (SuperLikeTipDialog) this;
        }
    }

}
