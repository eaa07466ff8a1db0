/*
 * Supplies the Hilt wiring for PartyGiftFragment. The first onAttach builds a ContextWrapper
 * around the base context and runs the one injection step, guarded by the injected flag.
 * getContext returns that cached wrapper, onGetLayoutInflater clones the inflater onto a fresh
 * wrapper, and generatedComponent lazily builds a single FragmentComponentManager whose component
 * the injection step casts.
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
 * Hilt base for PartyGiftFragment. Every context it hands out is a ContextWrapper tied to
 * this fragment.
 */
public abstract class GiftFragmentHilt extends GiftListFragment implements GeneratedComponentManager {
    /**
     * Assigned only inside initComponent and only while null, so it is never replaced.
     */
    public ContextWrapper componentContext;
    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean injected = false;
    public final Object componentLock = new Object();
    /**
     * Copied from FragmentGetContextFix when the wrapper is built; getContext reads it to decide
     * whether a fragment without a base context still gets the wrapper.
     */
    public boolean contextReady = false;

    public final void initComponent() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // The lock is taken only while no manager exists; the second check inside it keeps two
        // racing threads from each creating one.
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
        // Null is returned only when both the base context is missing and the flag is off.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initComponent();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    @NonNull
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public final void onAttach(Context context) {
        // In androidx, super.onAttach(context) itself calls onAttach(Activity) when the host has
        // an activity, so the block below usually finds injected already true.
        super.onAttach(context);
        initComponent();
        if (!this.injected) {
            this.injected = true;
            ((GiftFragmentInjector) generatedComponent()).getClass();
            PartyGiftFragment fragment = (PartyGiftFragment) this;
        }
    }

    @Override // androidx.fragment.app.Fragment
    @NonNull
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // A new wrapper is made per call from the inflater's context rather than reusing
        // componentContext.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.componentContext;
        // Allows a repeat attach only from the activity behind the cached wrapper; a first attach
        // passes because the wrapper is null.
        PartyMessageHelper.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponent();
        if (!this.injected) {
            this.injected = true;
            ((GiftFragmentInjector) generatedComponent()).getClass();
            PartyGiftFragment fragment = (PartyGiftFragment) this;
        }
    }
}
