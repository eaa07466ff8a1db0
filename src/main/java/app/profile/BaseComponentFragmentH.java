package app.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import app.base.third.BaseBottomSheetDialog;
import component.GeneratedComponentOwner;
import componentmanager.ComponentContextWrapper;
import componentmanager.ComponentManager;
import contextfix.ContextUtils;
import app.util.PartyMessageHelper;
import viewmodelfactory.FragmentViewModelFactories;

/**
 * Base for ZodiacEditFragment only: both attach paths cast this to it and the component to
 * ComponentEntryPointZ, so any other subclass throws ClassCastException on first attach.
 */
public abstract class BaseComponentFragmentH extends BaseBottomSheetDialog implements GeneratedComponentOwner {
    public ComponentContextWrapper contextWrapper;
    public volatile ComponentManager componentManager;
    public boolean disableGetContextFix;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final void initComponentContext() {
        // Runs once; later calls keep the first wrapper and flag even if the base context changes.
        if (this.contextWrapper == null) {
            this.contextWrapper = new ComponentContextWrapper(super.getContext(), this);
            this.disableGetContextFix = ContextUtils.isHiltWrapper(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // The volatile read skips the lock once the manager is built, and the recheck under
            // the lock keeps it to one ComponentManager.
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null before attach unless the flag is set. The flag is only set after the
        // wrapper exists, so no wrapper is built around null.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return FragmentViewModelFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // Both onAttach overloads can run for one attach; the flag keeps the lookup to the first.
        if (!this.injected) {
            this.injected = true;
            // Checks the component and fragment types; nothing is injected.
            ComponentEntryPointZ entryPoint = (ComponentEntryPointZ) generatedComponent();
            ZodiacEditFragment fragment = (ZodiacEditFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(new ComponentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before initComponentContext, so a first attach sees null and passes, and a later
        // attach to another activity fails.
        ComponentContextWrapper componentContextWrapper = this.contextWrapper;
        PartyMessageHelper.checkState(componentContextWrapper == null || ComponentManager.unwrapActivity(componentContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            // Checks the component and fragment types; nothing is injected.
            ComponentEntryPointZ entryPoint = (ComponentEntryPointZ) generatedComponent();
            ZodiacEditFragment fragment = (ZodiacEditFragment) this;
            entryPoint.getClass();
        }
    }
}
