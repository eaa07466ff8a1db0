/*
 * Gives bottom-sheet dialogs built on BaseBottomSheetDialog a Hilt fragment component and a
 * context bound to it. ensureContextWrapper wraps the host context once. The first attach fetches
 * the component from a FragmentComponentManager made lazily under componentManagerLock. Wrapped
 * contexts come back from getContext and onGetLayoutInflater, and view models go through Hilt's
 * default factory with the inherited one as fallback.
 */
package app.party.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.third.BaseBottomSheetDialog;
import app.util.PartyMessageHelper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltSupportFragmentBase extends BaseBottomSheetDialog implements GeneratedComponentManager {

    /**
     * Only ensureContextWrapper assigns it, and only while null, so later attaches reuse the first
     * wrapper.
     */
    public ContextWrapper componentContext;

    public boolean disableGetContextFix;
    /**
     * Volatile, so the unlocked first null check sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();
    /**
     * Flag shared by both onAttach overloads. It is set before the casts, so a cast failure is not
     * retried.
     */
    public boolean injected = false;

    public final void ensureContextWrapper() {
        if (this.componentContext == null) {
            // super.getContext() gives the unwrapped host; calling this class's getContext would
            // loop back here.
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking keeps the FragmentComponentManager single per instance across threads.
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
        // Only a null host context with the flag still false yields null. Otherwise the wrapper is
        // returned, created now if needed.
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
            // The cast requires the component to implement RedPacketFragmentInjector.
            RedPacketFragmentInjector component = (RedPacketFragmentInjector) generatedComponent();
            // Subclasses must be RedPacketFragment, or the first attach throws
            // ClassCastException.
            RedPacketFragment dialog = (RedPacketFragment) this;
            // getClass() dereferences the component, so a null one throws NullPointerException.
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // A new wrapper per call, around the inflater's context rather than componentContext.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.componentContext;
        // Checked before ensureContextWrapper, which would otherwise keep a wrapper bound to an
        // earlier activity. It passes when no wrapper exists yet.
        PartyMessageHelper.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            RedPacketFragmentInjector component = (RedPacketFragmentInjector) generatedComponent();
            RedPacketFragment dialog = (RedPacketFragment) this;
            component.getClass();
        }
    }
}
