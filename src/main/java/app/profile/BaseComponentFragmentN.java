/*
 * Hilt wiring for a BaseBottomSheetDialog: the host context is wrapped once and handed out by
 * getContext, a FragmentComponentManager is made on demand and yields the generated component, and
 * ViewModel factory lookup and view inflation both pass through Hilt helpers. Both onAttach
 * overloads follow the same order: superclass attach, the activity check in the Activity overload,
 * wrapper creation, then a once-only component fetch and type casts.
 */
package app.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import app.base.third.BaseBottomSheetDialog;
import dagger.hilt.internal.GeneratedComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.util.PartyMessageHelper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base for EditRelationshipDialog only: both attach paths cast to it and the component to
 * ComponentEntryPointFragmentN, throwing ClassCastException on a mismatch.
 */
public abstract class BaseComponentFragmentN extends BaseBottomSheetDialog implements GeneratedComponentManager {
    /**
     * Not reset in this class, so a re-attach keeps the wrapper made on the first attach.
     */
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    /**
     * Read once, from the same host context used to build the wrapper.
     */
    public boolean disableGetContextFix;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final void initComponentContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // Double-checked: the volatile read skips the lock after the build, and the recheck
            // inside it keeps a single FragmentComponentManager.
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // Delegates to the manager, which this class creates but does not reset.
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // If the fragment has no host and the flag is false, callers get null and no wrapper is
        // created.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's DefaultViewModelFactories receives this fragment and the superclass factory and
        // returns the factory used by default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!this.injected) {
            // Setting the flag before the casts means a thrown cast leaves it set and the block is
            // never retried.
            this.injected = true;
            // Checks the component and fragment types; nothing is injected.
            ComponentEntryPointFragmentN entryPoint = (ComponentEntryPointFragmentN) generatedComponent();
            EditRelationshipDialog fragment = (EditRelationshipDialog) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.contextWrapper;
        // The first attach always passes because the wrapper is still null; a later attach to a
        // different activity makes the condition false.
        PartyMessageHelper.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            // Checks the component and fragment types; nothing is injected.
            ComponentEntryPointFragmentN entryPoint = (ComponentEntryPointFragmentN) generatedComponent();
            EditRelationshipDialog fragment = (EditRelationshipDialog) this;
            entryPoint.getClass();
        }
    }
}
