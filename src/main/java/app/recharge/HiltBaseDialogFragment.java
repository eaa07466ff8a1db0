package app.recharge;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.ext.BaseDialogFragment;

import componentmanager.ComponentContextWrapper;
import componentmanager.ComponentManager;

import contextutil.ContextUtils;

import generated.GeneratedComponentOwner;

import app.util.PartyMessageHelper;

import app.viewmodel.hilt.HiltViewModelFactories;

public abstract class HiltBaseDialogFragment extends BaseDialogFragment implements GeneratedComponentOwner {
    public ComponentContextWrapper componentManager;
    public boolean disableGetContext;
    public volatile ComponentManager componentManagerCache;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // A volatile field with a recheck under the lock means only one ComponentManager is ever
        // stored, even when called concurrently.
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = new ComponentManager(this);
                }
            }
        }
        return componentManagerCache.generatedComponent();
    }

    public final void initComponentManager() {
        if (componentManager == null) {
            // disableGetContext is set only alongside the first wrapper; later attaches reuse both
            // values unchanged.
            componentManager = new ComponentContextWrapper(super.getContext(), this);
            disableGetContext = ContextUtils.shouldDisableGetContext(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // A null base context yields null unless the stored flag is set, in which case the wrapper
        // is still returned.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        // Guards against running the lookup twice when both onAttach overloads fire for one
        // attach.
        if (!injected) {
            injected = true;
            DialogComponent component = (DialogComponent) generatedComponent();
            BillDialogFragment dialog = (BillDialogFragment) this;
            // The casts fail fast if this is not a BillDialogFragment; getClass() merely
            // dereferences the component.
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // A fresh wrapper around the base inflater is made on each call, so inflated views can
        // reach the component.
        return baseInflater.cloneInContext(new ComponentContextWrapper(baseInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper componentContextWrapper = componentManager;
        // Rejects attaching to an activity other than the one already wrapped; the first attach
        // passes because the wrapper is still null.
        PartyMessageHelper.checkState(componentContextWrapper == null || ComponentManager.unwrapActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        initComponentManager();
        if (!injected) {
            injected = true;
            DialogComponent component = (DialogComponent) generatedComponent();
            BillDialogFragment dialog = (BillDialogFragment) this;
            component.getClass();
        }
    }
}
