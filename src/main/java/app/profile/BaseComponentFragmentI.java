/*
 * Hilt plumbing for LocationConfigFragment as a bottom sheet dialog: a context wrapper made on
 * attach, a lazily created FragmentComponentManager, a Hilt ViewModel factory and an inflater
 * bound to a wrapper. On first attach the generated component is cast to ComponentEntryPointQ and
 * this object to LocationConfigFragment, throwing ClassCastException if either type does not
 * match. getContext hands out the wrapper, not the host context.
 */
package app.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import app.base.third.BaseBottomSheetDialog;
import dagger.hilt.internal.GeneratedComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.util.PartyMessageHelper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseComponentFragmentI extends BaseBottomSheetDialog implements GeneratedComponentManager {
    /**
     * Stays null until initComponentContext runs; once set it is kept for the life of the
     * instance.
     */
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public boolean disableGetContextFix;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final void initComponentContext() {
        if (this.contextWrapper == null) {
            // Wrapper and flag are set together and only while the wrapper is null, so neither
            // changes after the first call.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // Double-checked locking: the volatile field lets the outer test skip the lock after
            // creation, and the inner test stops two threads from each building a manager.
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
        // Before attach the flag is still false and super.getContext() is null, so this returns
        // null rather than creating a wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            // Checks the component and fragment types; nothing is injected.
            ComponentEntryPointQ entryPoint = (ComponentEntryPointQ) generatedComponent();
            LocationConfigFragment fragment = (LocationConfigFragment) this;
            // Calling getClass() dereferences the component, so a null component fails here with
            // NullPointerException.
            entryPoint.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.contextWrapper;
        // Compares against the wrapper left by an earlier attach, before initComponentContext
        // could create one for this call.
        PartyMessageHelper.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            // Checks the component and fragment types; nothing is injected.
            ComponentEntryPointQ entryPoint = (ComponentEntryPointQ) generatedComponent();
            LocationConfigFragment fragment = (LocationConfigFragment) this;
            entryPoint.getClass();
        }
    }
}
