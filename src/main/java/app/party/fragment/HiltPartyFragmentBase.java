/*
 * Gives dialog fragments built on BaseDialogFragment a Hilt fragment component and a context bound
 * to it. ensureContextWrapper wraps the host context once. The first onAttach, from either
 * overload, fetches the component through the lazily created FragmentComponentManager, casts it to
 * BaseBottomSheetFragment and casts this instance to PartyCoinsRainDialog. getContext and
 * onGetLayoutInflater serve wrapped contexts, and view models are created through Hilt's default
 * factory.
 */
package app.party.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.ext.BaseDialogFragment;
import app.util.PartyMessageHelper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import com.sylabex.party.redpacket.PartyCoinsRainDialog;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltPartyFragmentBase extends BaseDialogFragment implements GeneratedComponentManager {

    /**
     * Set once by ensureContextWrapper and kept afterwards, tying this dialog to its first host.
     */
    public ContextWrapper componentContext;

    /**
     * False until the wrapper is made; getContext consults it when the host context is null.
     */
    public boolean disableGetContextFix;

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();
    /**
     * Turned on before the casts run, so a failing cast is not repeated on a later attach.
     */
    public boolean injected = false;

    public final void ensureContextWrapper() {
        if (this.componentContext == null) {
            // The unwrapped context comes from super.getContext(), because getContext here would
            // re-enter this method.
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // GeneratedComponentManager
    public final Object generatedComponent() {
        // The volatile read plus the locked re-check create exactly one FragmentComponentManager.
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
        // Example: a null host context with the flag false returns null. With the flag true it
        // returns the earlier wrapper, since the flag is only set together with it.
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
            // Requires the generated component to be a BaseBottomSheetFragment.
            BaseBottomSheetFragment component = (BaseBottomSheetFragment) generatedComponent();
            // Requires this dialog to be a PartyCoinsRainDialog; if either cast fails, it throws
            // ClassCastException.
            PartyCoinsRainDialog dialog = (PartyCoinsRainDialog) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each call makes a new wrapper around the inflater's context, separate from
        // componentContext.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.componentContext;
        // Must come before ensureContextWrapper, or an existing wrapper for another activity would
        // be kept silently. With no wrapper yet, the check passes.
        PartyMessageHelper.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            BaseBottomSheetFragment component = (BaseBottomSheetFragment) generatedComponent();
            PartyCoinsRainDialog dialog = (PartyCoinsRainDialog) this;
            component.getClass();
        }
    }
}
