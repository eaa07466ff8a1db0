package app.inject;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import components.GeneratedComponentOwner;
import contexts.ContextUtils;
import fragment.BaseFragment;
import app.util.PartyMessageHelper;
import app.viewmodel.hilt.HiltViewModelFactories;

import managers.ComponentContextWrapper;
import managers.ComponentManager;

/**
 * Fragment base that wraps its context in a ComponentContextWrapper and builds its component
 * lazily.
 */
public abstract class BaseHiltFragment extends BaseFragment implements GeneratedComponentOwner {
    public ComponentContextWrapper componentContext;
    public boolean contextInjected;
    public volatile ComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    /**
     * The wrapper is built once. contextInjected records whether the base context was valid then;
     * if so, getContext keeps returning the wrapper even after the base context is gone.
     */
    public final void ensureContextWrapper() {
        if (this.componentContext == null) {
            this.componentContext = new ComponentContextWrapper(super.getContext(), this);
            this.contextInjected = ContextUtils.isValid(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field makes a manager created by one thread fully
        // visible to others.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models are created through the Hilt factory, which receives the default factory.
        return HiltViewModelFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Both onAttach overloads share this flag, so the block runs only once per fragment.
        if (!this.injected) {
            this.injected = true;
            // Nothing to inject; the casts only check the component and fragment types.
            FragmentComponentInterface component = (FragmentComponentInterface) generatedComponent();
            DailyRecommendDialog dialog = (DailyRecommendDialog) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment get a context that is wrapped with this fragment.
        return onGetLayoutInflater.cloneInContext(new ComponentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper componentContextWrapper = this.componentContext;
        // This throws if a later attach brings a different activity than the one first wrapped,
        // which rejects retained instances.
        PartyMessageHelper.checkState(componentContextWrapper == null || ComponentManager.unwrap(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // Nothing to inject; the casts only check the component and fragment types.
            FragmentComponentInterface component = (FragmentComponentInterface) generatedComponent();
            DailyRecommendDialog dialog = (DailyRecommendDialog) this;
        }
    }
}
