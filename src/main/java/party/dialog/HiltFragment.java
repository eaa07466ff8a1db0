/*
 * Base for a bottom sheet dialog whose Hilt component is built on first use and whose context and
 * layout inflater are wrapped around that component. Attaching builds the wrapped context once and
 * runs one injection step. After that, getContext returns the wrapper instead of the host context.
 * The default view model factory comes from Hilt, with the parent's factory as fallback.
 */
package party.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.util.PartyMessageHelper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.base.third.BaseBottomSheetDialog;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Hilt base for a fragment: creates its component lazily and wraps its context and layout inflater.
 */
public abstract class HiltFragment extends BaseBottomSheetDialog implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    public boolean fallbackEnabled;

    /**
     * Volatile so the double-checked lock in generatedComponent publishes the manager fully built.
     * The lock object makes sure only one manager is created.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null before attach unless the fallback flag is set. With the flag set, the kept
        // wrapper is returned even after the host context is gone. The flag is set only inside
        // initContext, so the first wrapper always needs a host context.
        if (super.getContext() == null && !fallbackEnabled) {
            return null;
        }
        initContext();
        return componentContext;
    }

    public final void initContext() {
        // The wrapper and flag are created once and kept for the fragment's life, so later calls
        // reuse them.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            fallbackEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Wrap the inflater's context so inflated views see the component context.
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A later attach must come from the same activity the kept wrapper was built for;
        // otherwise checkState is given false.
        PartyMessageHelper.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        // Both attach overloads call inject, and the injected flag limits it to one run per
        // instance.
        inject();
    }

    private void inject() {
        if (!injected) {
            injected = true;
            // Verifies the component and fragment types.
            FragmentEntryPointDogwood entryPoint = (FragmentEntryPointDogwood) generatedComponent();
            // Works only when this instance is a PartyBackgroundDialog and the component is a
            // FragmentEntryPointDogwood; otherwise the casts throw ClassCastException.
            PartyBackgroundDialog dialog = (PartyBackgroundDialog) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models requested without a factory go through Hilt's fragment factory, which falls
        // back to the parent's factory.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
