/*
 * Hilt-style base over BaseDialogFragment. It keeps one context wrapper from
 * FragmentComponentManager, serves it from getContext and the layout inflater, and builds the
 * component on first request. The first attach sets injected and casts the component and this
 * object, so a subclass other than DailyRecommendDialog fails with a ClassCastException.
 */
package app.inject;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.base.ext.BaseDialogFragment;
import app.util.PartyMessageHelper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Fragment base that wraps its context in a ContextWrapper and builds its component
 * lazily.
 */
public abstract class BaseHiltFragment extends BaseDialogFragment implements GeneratedComponentManager {
    /**
     * Stays null until the first attach or getContext call, then is never replaced.
     */
    public ContextWrapper componentContext;
    public boolean contextInjected;
    /**
     * Published through a volatile field so the unlocked first check in generatedComponent never
     * sees a half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public final void ensureContextWrapper() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Stored together with the wrapper and never refreshed afterwards.
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Second null check under the lock; without it two racing threads could each build
                // a manager.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // When the fragment has no base context and the flag is false, null is returned instead of
        // the wrapper.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        // injected is never reset, so the block below runs at most once per instance, even if both
        // onAttach overloads fire on one attach.
        super.onAttach(context);
        ensureContextWrapper();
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
        // Cloning with the wrapper gives inflated views the component context rather than the bare
        // activity.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.componentContext;
        // Passes checkState whether an existing wrapper belongs to this same activity; a first
        // attach has no wrapper and passes.
        PartyMessageHelper.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // Nothing to inject; the casts only check the component and fragment types.
            FragmentComponentInterface component = (FragmentComponentInterface) generatedComponent();
            DailyRecommendDialog dialog = (DailyRecommendDialog) this;
        }
    }
}
