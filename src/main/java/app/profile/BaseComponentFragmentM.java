/*
 * Adds Hilt setup to a BaseBottomSheetDialog: getContext returns a fragment-bound context wrapper,
 * generatedComponent builds its FragmentComponentManager on first call, and the ViewModel factory
 * and layout inflater go through Hilt helpers. Attaching in either overload creates the wrapper
 * first, then runs the one-time component and type casts, so the wrapper exists before
 * generatedComponent is reached from onAttach.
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
 * Base for SexualOrientationDialog only: the attach casts throw ClassCastException for another
 * subclass, or if the component lacks SexualOrientationDialogInjector.
 */
public abstract class BaseComponentFragmentM extends BaseBottomSheetDialog implements GeneratedComponentManager {
    /**
     * One wrapper per instance: initComponentContext assigns it only while it is null.
     */
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    /**
     * Stays false until the wrapper is made, and is not read from the host again afterwards.
     */
    public boolean disableGetContextFix;
    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads; whichever runs first does the cast block and the other
     * skips it.
     */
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
            // The volatile field makes the unlocked read safe once the manager is set; the recheck
            // under the lock keeps it to one FragmentComponentManager.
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
        // Three cases: host null and flag false gives null; host present creates the wrapper if
        // needed and returns it; host null with flag true returns the earlier wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return this.contextWrapper;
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
            // Checks the component and fragment types; nothing is injected.
            SexualOrientationDialogInjector entryPoint = (SexualOrientationDialogInjector) generatedComponent();
            SexualOrientationDialog fragment = (SexualOrientationDialog) this;
            // getClass() makes a null component throw NullPointerException instead of passing
            // silently.
            entryPoint.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // A new wrapper is built around the inflater on every call, separate from contextWrapper.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.contextWrapper;
        // Checked before initComponentContext: on first attach the wrapper is null and the
        // condition is true; later it is true only when the stored wrapper resolves to this
        // activity.
        PartyMessageHelper.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            // Checks the component and fragment types; nothing is injected.
            SexualOrientationDialogInjector entryPoint = (SexualOrientationDialogInjector) generatedComponent();
            SexualOrientationDialog fragment = (SexualOrientationDialog) this;
            entryPoint.getClass();
        }
    }
}
