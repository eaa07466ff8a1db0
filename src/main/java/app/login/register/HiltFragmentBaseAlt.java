/*
 * Gives BaseFragment subclasses a Hilt fragment component and a context bound to it. The first
 * attach wraps the host context once through ensureContextWrapper. It then fetches the component
 * from the lazily built FragmentComponentManager and casts both the component and this fragment to
 * their expected types. getContext and onGetLayoutInflater return wrapped contexts, and the view
 * model factory passes through Hilt's default factories.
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

/**
 * Same contract as the other fragment bases, bound to FragmentComponentMarkerAlt and
 * PreferStepFragment.
 */
public abstract class HiltFragmentBaseAlt extends BaseFragment implements GeneratedComponentManager {

    /**
     * Null until ensureContextWrapper first runs; that method leaves it alone once set, so it
     * stays bound to the first host.
     */
    public ContextWrapper componentContext;

    /**
     * Recorded from the unwrapped context at the same moment the wrapper is made.
     */
    public boolean disableGetContextFix;

    /**
     * Volatile, so a thread that sees it non-null also sees the finished manager without taking
     * the lock.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();
    /**
     * Shared by both onAttach overloads. It turns true before the casts, so a cast failure is not
     * retried on a later attach.
     */
    public boolean injected = false;

    public final void ensureContextWrapper() {
        if (this.componentContext == null) {
            // Uses super.getContext() because this class's getContext calls back into
            // ensureContextWrapper.
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // GeneratedComponentManager
    public final Object generatedComponent() {
        // The volatile field and the lock together ensure a single FragmentComponentManager per fragment.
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
        // Only a null host context with the flag false gives null. Every other case goes through
        // ensureContextWrapper and returns the wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory handles Hilt view models and falls back to the inherited factory for the
        // rest.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Injection through the generated component runs once per instance.
        if (!this.injected) {
            this.injected = true;
            // The cast requires the component to implement FragmentComponentMarkerAlt.
            FragmentComponentMarkerAlt component = (FragmentComponentMarkerAlt) generatedComponent();
            // Subclasses must be PreferStepFragment, or the first attach throws
            // ClassCastException.
            PreferStepFragment fragment = (PreferStepFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater into a new wrapper on every call, independent of componentContext.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.componentContext;
        // Checked before ensureContextWrapper, which would keep a wrapper for an earlier activity,
        // so a second attach to a different activity fails here.
        PartyMessageHelper.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            FragmentComponentMarkerAlt component = (FragmentComponentMarkerAlt) generatedComponent();
            PreferStepFragment fragment = (PreferStepFragment) this;
            component.getClass();
        }
    }
}
