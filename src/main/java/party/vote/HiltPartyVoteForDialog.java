/*
 * Base for a bottom-sheet dialog fragment that draws its dependencies from a Hilt fragment
 * component. The component manager is built lazily under a lock; a context wrapper created on
 * first attach or first getContext stands in for the raw context and is used for the cloned layout
 * inflater. The two onAttach overloads run the same once-only block that casts the generated
 * component and this fragment to concrete types.
 */
package party.vote;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.util.PartyMessageHelper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.base.third.BaseBottomSheetDialog;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Subclasses must be PartyVoteForDialog, or the cast in onAttach throws ClassCastException.
 */
public abstract class HiltPartyVoteForDialog extends BaseBottomSheetDialog implements GeneratedComponentManager {
    public final Object componentLock = new Object();
    public ContextWrapper componentContext;
    /**
     * Taken from the Hilt getContext fix flag when the wrapper is first built; only getContext
     * reads it.
     */
    public boolean contextAllowed;
    public volatile FragmentComponentManager componentManager;
    /**
     * Keeps the cast block to a single run per instance across both onAttach overloads.
     */
    public boolean injected = false;

    /**
     * Builds the wrapper from the current base context only on the first call; later calls keep
     * it.
     */
    public final void initComponentContext() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.contextAllowed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field: the lock is taken only while no manager
        // exists.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Detached and flag unset gives null; otherwise the wrapper built earlier is returned.
        if (super.getContext() == null && !this.contextAllowed) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            // The component cast throws ClassCastException if the generated component has another
            // type; getClass only dereferences it.
            PartyVoteForDialogInjector injector = (PartyVoteForDialogInjector) generatedComponent();
            PartyVoteForDialog dialog = (PartyVoteForDialog) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Cloning with a fragment-bound wrapper makes inflated views use the component-backed
        // context.
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.componentContext;
        boolean contextMatches = true;
        // False only when an existing wrapper's activity differs from the one being attached; no
        // wrapper yet means the check passes.
        if (!(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity)) {
            contextMatches = false;
        }
        PartyMessageHelper.checkState(contextMatches, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            PartyVoteForDialogInjector injector = (PartyVoteForDialogInjector) generatedComponent();
            PartyVoteForDialog dialog = (PartyVoteForDialog) this;
            injector.getClass();
        }
    }
}
