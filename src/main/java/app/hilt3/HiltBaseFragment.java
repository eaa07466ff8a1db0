package app.hilt3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import componentmanager.ComponentContextWrapper;
import componentmanager.ComponentManager;
import contexts.ContextUtils;
import app.base.ext.BaseFragment;
import hilt.GeneratedComponentOwner;
import app.util.PartyMessageHelper;
import app.viewmodel.hilt.HiltViewModelFactories;

public abstract class HiltBaseFragment extends BaseFragment implements GeneratedComponentOwner {
    public ComponentContextWrapper componentContext;
    public boolean contextInjected;
    /**
     * Volatile field plus componentLock (double-checked locking) means only one ComponentManager
     * is ever created, even with concurrent callers.
     */
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final void initComponentContext() {
        if (componentContext == null) {
            componentContext = new ComponentContextWrapper(super.getContext(), this);
            // getContext depends on this flag to decide whether to answer while detached.
            contextInjected = ContextUtils.keepsContextWhenDetached(super.getContext());
        }
    }

    @Override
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
        // Returns null while detached unless the base context survives detach; in that case the
        // wrapper is still returned.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // Both onAttach overloads share the injected flag, so the component is resolved once per
        // instance whichever runs first.
        if (!injected) {
            injected = true;
            HeartbeatFootprintsFragmentComponent component = (HeartbeatFootprintsFragmentComponent) generatedComponent();
            HeartbeatFootprintsFragment heartbeatFootprintsFragment = (HeartbeatFootprintsFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned over a component-aware context so inflated views can reach this
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(new ComponentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        boolean z = false;
        super.onAttach(activity);
        ComponentContextWrapper componentContextWrapper = componentContext;
        // A fragment that already holds a wrapper must come back to the same activity; attaching
        // to a different one fails the check.
        if (componentContextWrapper == null || ComponentManager.findActivity(componentContextWrapper) == activity) {
            z = true;
        }
        PartyMessageHelper.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            HeartbeatFootprintsFragmentComponent component = (HeartbeatFootprintsFragmentComponent) generatedComponent();
            HeartbeatFootprintsFragment heartbeatFootprintsFragment = (HeartbeatFootprintsFragment) this;
            component.getClass();
        }
    }
}
