/*
 * Gives a dialog fragment its own Hilt fragment component plus a context wrapper that points at
 * it. Attaching through either onAttach overload builds the wrapper from the host context and
 * injects once. After that, getContext and onGetLayoutInflater return that wrapper, and
 * generatedComponent lazily creates the component manager under componentLock.
 */
package app.hilt6;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.ext.BaseDialogFragment;

import dagger.hilt.internal.Preconditions;

public abstract class HiltFragment extends BaseDialogFragment implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Created once, on the first attach or on a getContext call after attach, and kept after
     * detach.
     */
    public android.content.ContextWrapper contextWrapper;
    public boolean disableGetContext;
    /**
     * Volatile because generatedComponent reads it outside the lock; the second check inside the
     * lock stops two threads from each creating a manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Until the first attach the flag is false, so a fragment without a host returns null
        // here.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited default factory in Hilt's fragment factory, which then serves this
        // fragment's view models.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects reuse of one instance across activities: an existing wrapper must belong to the
        // activity now attaching.
        Preconditions.checkState(this.contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        hilt_inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        hilt_inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    private void hilt_inject() {
        if (this.injected) {
            return;
        }
        // The flag is set first, so a repeated onAttach returns early and injection runs at most
        // once per instance.
        this.injected = true;
        // Injection point: the component is cast to this fragment's injector and checked for null
        InjectedDialogFragment_GeneratedInjector injector = (InjectedDialogFragment_GeneratedInjector) generatedComponent();
        // Several dialogs (PartySendSuitConfirmDialog, SuitGiftDialog) share this base, so the local names the base.
        HiltFragment fragment = this;
        // Injects no members; the call makes a null component fail right here.
        injector.getClass();
    }
}
