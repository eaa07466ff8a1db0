/*
 * Hilt-style base for bottom sheets. It wraps the fragment's context through
 * FragmentComponentManager, returns that wrapper from getContext and gives it to the layout
 * inflater, and builds the fragment component lazily. On first attach it marks itself injected and
 * casts both the component and itself, so a subclass other than NewFriendDialog fails with a
 * ClassCastException there.
 */
package app.inject;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.third.BaseBottomSheetDialog;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.sylabex.ofo.business.home.tipsdialog.NewFriendDialog;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.util.PartyMessageHelper;

/**
 * Bottom sheet base that wraps its context in a ContextWrapper and builds its component
 * lazily.
 */
public abstract class BaseHiltBottomSheetDialog extends BaseBottomSheetDialog implements GeneratedComponentManager {
    /**
     * Created once by ensureContextWrapper and kept after the fragment detaches.
     */
    public ContextWrapper componentContext;
    public boolean contextInjected;
    /**
     * volatile so that a manager built under the lock in generatedComponent is seen fully built by
     * other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public final void ensureContextWrapper() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Taken at the same moment as the wrapper; getContext checks it to decide whether the
            // wrapper is still returned once the base context is gone.
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Checked again inside the lock, so two threads that race here still build only
                // one manager.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Detached with the flag unset gives null, as a plain fragment's getContext would.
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
        // DialogFragment's onAttach(Context) calls onAttach(Activity) when an activity hosts it.
        // That overload therefore runs first and sets injected, so this block is skipped on the
        // same attach.
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // Nothing to inject; the casts only check the component and dialog types.
            FragmentComponent component = (FragmentComponent) generatedComponent();
            NewFriendDialog dialog = (NewFriendDialog) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get the component wrapper as their context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.componentContext;
        // The condition holds on first attach, when no wrapper exists yet, and on a later attach
        // only if the wrapper's activity is this same one.
        PartyMessageHelper.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // Nothing to inject; the casts only check the component and dialog types.
            FragmentComponent component = (FragmentComponent) generatedComponent();
            NewFriendDialog dialog = (NewFriendDialog) this;
        }
    }
}
