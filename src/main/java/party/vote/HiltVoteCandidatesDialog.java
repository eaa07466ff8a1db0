/*
 * Base for a bottom-sheet dialog fragment that gets its dependencies from a Hilt fragment
 * component. Lazy creation of the component manager is guarded by a lock, and a context wrapper
 * built on first attach or first getContext replaces the raw context and backs the cloned layout
 * inflater. Both onAttach overloads run one guarded block that casts the component and this
 * fragment to their concrete types.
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

public abstract class HiltVoteCandidatesDialog extends BaseBottomSheetDialog implements GeneratedComponentManager {
    public final Object componentLock = new Object();
    public ContextWrapper componentContext;
    /**
     * Set when the Hilt getContext fix is disabled; lets getContext return the wrapper after the
     * base context goes null.
     */
    public boolean contextAllowed;
    public volatile FragmentComponentManager componentManager;
    /**
     * Prevents the cast block from running twice when both onAttach overloads are invoked.
     */
    public boolean injected = false;

    /**
     * Wrapper is fixed after the first call; a later different host is caught in
     * onAttach(Activity).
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
        // Double-checked creation; the volatile read avoids locking once the manager exists.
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
        // When detached and the flag is unset, null is returned instead of the kept wrapper.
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
            // The casts throw ClassCastException if the component or this fragment is of another
            // type; getClass dereferences the component.
            VoteCandidatesDialogInjector injector = (VoteCandidatesDialogInjector) generatedComponent();
            VoteCandidatesDialog dialog = (VoteCandidatesDialog) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.componentContext;
        boolean contextMatches = true;
        // Mismatch only if a wrapper exists and points at another activity; the first attach
        // always passes.
        if (!(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity)) {
            contextMatches = false;
        }
        PartyMessageHelper.checkState(contextMatches, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            VoteCandidatesDialogInjector injector = (VoteCandidatesDialogInjector) generatedComponent();
            VoteCandidatesDialog dialog = (VoteCandidatesDialog) this;
            injector.getClass();
        }
    }
}
