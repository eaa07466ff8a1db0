/*
 * Gives FrameGiftFragment its Hilt wiring. Contexts come from one cached wrapper made in
 * initComponent, layout inflaters are cloned onto fresh wrappers, and the component is fetched
 * from a lazily built FragmentComponentManager. The two onAttach overloads cooperate through
 * componentContext and injected, so only the first one to run builds the wrapper and performs the
 * injection casts. getContext depends on contextReady, which initComponent sets, to decide whether
 * a detached fragment still gets a context.
 */
package party.gift3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import app.util.PartyMessageHelper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base for FrameGiftFragment. Contexts and inflaters it returns are wrapped in a
 * ContextWrapper bound to this fragment.
 */
public abstract class FrameFragmentHilt extends GiftListFragment implements GeneratedComponentManager {
    /**
     * Built once from the base context and kept; getContext returns this same instance every time
     * it returns a context.
     */
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public boolean injected = false;
    /**
     * Guards only the first creation of componentManager; later calls never lock.
     */
    public final Object componentLock = new Object();
    /**
     * Mirrors the FragmentGetContextFix flag: true means the fix is disabled, so getContext
     * returns the cached wrapper even with no base context.
     */
    public boolean contextReady = false;

    /**
     * Does nothing once the wrapper exists, so it is safe to call from getContext and from both
     * onAttach overloads.
     */
    public final void initComponent() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // The volatile field with double-checked locking guarantees a single FragmentComponentManager
        // under concurrent calls.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    @Nullable
    public final Context getContext() {
        // Example: before any attach, with the base context null and contextReady false, the
        // result is null and no wrapper is built.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initComponent();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    @NonNull
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is handed to DefaultViewModelFactories, and the factory it
        // returns is the one ViewModelProvider uses for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponent();
        // The flag is set before the component is fetched, so a repeat onAttach skips this block
        // even if the cast below throws.
        if (!this.injected) {
            this.injected = true;
            ((AccostBubbleRunnable) generatedComponent()).getClass();
            // The component must be an AccostBubbleRunnable and this a FrameGiftFragment, or the
            // casts throw ClassCastException.
            FrameGiftFragment fragment = (FrameGiftFragment) this;
        }
    }

    @Override // androidx.fragment.app.Fragment
    @NonNull
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each call wraps the inflater in a new ContextWrapper instead of componentContext, then
        // clones the inflater onto it.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.componentContext;
        // Compares the activity found behind the cached wrapper with the one now attaching; on a
        // first attach the wrapper is null and the check passes.
        PartyMessageHelper.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponent();
        if (!this.injected) {
            this.injected = true;
            ((AccostBubbleRunnable) generatedComponent()).getClass();
            FrameGiftFragment fragment = (FrameGiftFragment) this;
        }
    }
}
