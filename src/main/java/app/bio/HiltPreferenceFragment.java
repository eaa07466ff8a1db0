package app.bio;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.third.BaseBottomSheetDialog;
import app.util.PartyMessageHelper;
import app.viewmodel.hilt.HiltViewModelFactories;

import components.ComponentContextWrapper;
import components.ComponentManager;

import contextfix.ContextUtils;

import generated.GeneratedComponentOwner;

public abstract class HiltPreferenceFragment extends BaseBottomSheetDialog implements GeneratedComponentOwner {

    public ComponentContextWrapper componentContext;
    public boolean contextInjected;
    public final Object componentLock = new Object();
    public volatile ComponentManager componentManager;
    public boolean injected = false;

    public final void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = new ComponentContextWrapper(super.getContext(), this);
            contextInjected = ContextUtils.isContextFixDisabled(super.getContext());
        }
    }

    @Override // generated.GeneratedComponentOwner
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            SwipeHomeFragment entryPoint = (SwipeHomeFragment) generatedComponent();
            ComponentEntryPointFragmentH fragment = (ComponentEntryPointFragmentH) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return onGetLayoutInflater.cloneInContext(new ComponentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper componentContextWraper = componentContext;
        PartyMessageHelper.checkState(componentContextWraper == null || ComponentManager.findActivity(componentContextWraper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!injected) {
            injected = true;
            SwipeHomeFragment entryPoint = (SwipeHomeFragment) generatedComponent();
            ComponentEntryPointFragmentH fragment = (ComponentEntryPointFragmentH) this;
            entryPoint.getClass();
        }
    }
}
