/*
 * Base for a BaseDialogFragment wired into Hilt. Through a lazily built FragmentComponentManager
 * and a wrapped host context it serves getContext, layout inflation and the default ViewModel
 * factory. When the fragment attaches, the wrapper is created from the host context, and the
 * component is fetched once and cast to ComponentBuilderA. Because every method is final,
 * subclasses inherit this wiring unchanged.
 */
package party.ui;

import app.base.ext.BaseDialogFragment;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.util.PartyMessageHelper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class ComponentDialogFragmentA extends BaseDialogFragment implements GeneratedComponentManager {
    /**
     * Created on first attach and reused for good; attaching later to a different activity fails
     * the check in onAttach(Activity).
     */
    public ContextWrapper componentContext;
    /**
     * Mirrors the get-context fix flag. When true, getContext returns the wrapper even after
     * detach has made the host context null.
     */
    public boolean componentContextReady;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Ensures the component fetch happens once, although both onAttach overloads call it.
     */
    public boolean injected = false;

    public final void ensureComponentManager() {
        // Runs its body only once. Both onAttach overloads call super first, so there is a host
        // context to wrap.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.componentContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field: once the manager exists no lock is taken,
        // and the inner check stops a second manager under contention.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no prior attach this returns null. Attached, it returns the wrapper; detached, it
        // returns the wrapper only if componentContextReady is true.
        if (super.getContext() == null && !this.componentContextReady) {
            return null;
        }
        ensureComponentManager();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's wrapper around the inherited factory lets default ViewModels be injected from
        // this fragment's component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        // The component must be a ComponentBuilderA or the cast throws ClassCastException;
        // getClass is called only to perform the cast.
        if (!this.injected) {
            this.injected = true;
            ((ComponentBuilderA) generatedComponent()).getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater uses a component-aware wrapper, so views it inflates can reach this
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any wrapper from an earlier attach must resolve to this activity, because it is never
        // rebuilt.
        PartyMessageHelper.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            ((ComponentBuilderA) generatedComponent()).getClass();
        }
    }
}
