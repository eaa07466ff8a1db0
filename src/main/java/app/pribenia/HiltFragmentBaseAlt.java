/*
 * An abstract dialog-fragment base that connects the fragment to Hilt. It wraps the fragment's
 * context in a component context wrapper, lazily creates a FragmentComponentManager and returns
 * its component, and routes the default ViewModel factory and the layout inflater through Hilt.
 * Both onAttach overloads build the wrapper and run a one-time injection step guarded by the
 * injected flag. The Activity overload also rejects attachment to a different activity, and the
 * cast in both overloads requires the instance to be a DailyBenefitsDialog.
 */
package app.pribenia;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.ext.BaseDialogFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltFragmentBaseAlt extends BaseDialogFragment implements GeneratedComponentManager {
    /**
     * Created by the first initComponentManager call and never reset, so it stays tied to the
     * first host context.
     */
    public ContextWrapper componentManager;
    public volatile FragmentComponentManager component;
    /**
     * Read when the wrapper is created. When true, getContext still returns the wrapper after the
     * base context is gone.
     */
    public boolean contextDisabled;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Does nothing once the wrapper exists. The onAttach overloads call it after super.onAttach,
     * when the base context is set.
     */
    public final void initComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The volatile field and componentLock give double-checked locking, so one manager is created
     * per fragment.
     */
    @Override
    public final Object generatedComponent() {
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // With no base context and the flag false, this returns null, as a detached fragment
        // would. Otherwise the Hilt wrapper is returned in place of the plain context.
        if (super.getContext() == null && !this.contextDisabled) {
            return null;
        }
        initComponentManager();
        return this.componentManager;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt can supply view models for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        // super.onAttach may already have run the Activity overload, which sets the flag, so in
        // that case this block does nothing.
        if (!this.injected) {
            this.injected = true;
            HiltFragmentComponentAlt ignore = (HiltFragmentComponentAlt) generatedComponent();
            DailyBenefitsDialog ignore2 = (DailyBenefitsDialog) this;
            ignore.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater see the Hilt wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.componentManager;
        boolean sameActivity = true;
        // An earlier wrapper must resolve to this same activity; a first attach, with no wrapper
        // yet, always passes. checkState throws IllegalStateException with the message otherwise.
        if (componentContextWrapper != null && FragmentComponentManager.findActivity(componentContextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(
                sameActivity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initComponentManager();
        if (!this.injected) {
            this.injected = true;
            HiltFragmentComponentAlt ignore = (HiltFragmentComponentAlt) generatedComponent();
            DailyBenefitsDialog ignore2 = (DailyBenefitsDialog) this;
            ignore.getClass();
        }
    }
}
