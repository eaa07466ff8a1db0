/*
 * Attaches a Hilt fragment component and a component-bound context to fragments built on
 * BaseFragment. On attach, ensureContextWrapper wraps the host context once. The first attach then
 * fetches the component from generatedComponent, which builds the FragmentComponentManager lazily.
 * getContext and onGetLayoutInflater hand out wrapped contexts. Both onAttach overloads share the
 * wrapper and the injected flag, so whichever runs first does the work.
 */
package app.login.register;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.ext.BaseFragment;
import app.util.PartyMessageHelper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltFragmentBase extends BaseFragment implements GeneratedComponentManager {

    /**
     * Assigned only by ensureContextWrapper, and only while null, so the first host's wrapper is
     * kept.
     */
    public ContextWrapper componentContext;

    /**
     * Stays false until the wrapper is made, so getContext returns null for a fragment that was
     * never wrapped and has no host context.
     */
    public boolean disableGetContextFix;

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();
    /**
     * Set before the component is fetched, so a failing cast still marks the fragment and the
     * block is not retried.
     */
    public boolean injected = false;

    /**
     * Uses super.getContext(), the unwrapped host context, because this class's getContext would
     * call back into this method.
     */
    public final void ensureContextWrapper() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field means only one FragmentComponentManager is ever
        // created, even when several threads ask at once.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Example: a null host context with the flag false gives null. With the flag true the
        // earlier wrapper comes back, because the flag is only set alongside it.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Injection through the generated component runs once per instance.
        if (!this.injected) {
            this.injected = true;
            // Throws ClassCastException if the component does not implement
            // HiltFragmentBaseInjector.
            HiltFragmentBaseInjector component = (HiltFragmentBaseInjector) generatedComponent();
            // Injection takes the instance as it is: the registration steps without a base of
            // their own (RegisterStepBases.kt) all come here.
            HiltFragmentBase fragment = this;
            // Dereferences the component, so a null component throws NullPointerException.
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Wraps the inflater's own context afresh on each call, apart from componentContext.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.componentContext;
        // Runs before ensureContextWrapper, so a kept wrapper bound to another activity fails here
        // rather than being reused. With no wrapper yet, the check passes.
        PartyMessageHelper.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            HiltFragmentBaseInjector component = (HiltFragmentBaseInjector) generatedComponent();
            HiltFragmentBase fragment = this;
            component.getClass();
        }
    }
}
