/*
 * Hilt base for a bottom-sheet dialog fragment whose one-time injection step casts the component
 * to EditNameDialogInjector. Its methods share a lazily built FragmentComponentManager, a context
 * wrapper made once from the host context, and an injected flag. The wrapper is created on the
 * first attach or on the first getContext call with a host context, whichever comes first, and
 * every later context request returns that same wrapper.
 */
package app.party.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.third.BaseBottomSheetDialog;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.util.PartyMessageHelper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltFragmentBaseSecond extends BaseBottomSheetDialog implements GeneratedComponentManager {

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public ContextWrapper componentContext;
    public boolean disableGetContextFix;

    /**
     * Builds only while componentContext is null, so the first caller fixes both the wrapper and
     * disableGetContextFix for the rest of the fragment's life.
     */
    public final void initializeComponentContext() {

        if (this.componentContext == null) {

            Context context = super.getContext();

            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);

            // super.getContext() is used here because this class's own getContext returns the
            // wrapper.
            this.disableGetContextFix = (FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext()));
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {

            // Creation is serialized on componentLock; later calls skip the lock once the volatile
            // field is set.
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
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }

        this.initializeComponentContext();

        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        this.initializeComponentContext();

        if (!this.injected) {
            this.injected = true;

            ((EditNameDialogInjector) this.generatedComponent()).getClass();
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

        // Read before initializeComponentContext so the check sees the wrapper from an earlier
        // attach, or null on the first attach, which always passes.
        ContextWrapper contextWrapper = this.componentContext;
        PartyMessageHelper.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initializeComponentContext();

        if (!this.injected) {
            this.injected = true;

            ((EditNameDialogInjector) this.generatedComponent()).getClass();
        }
    }
}
