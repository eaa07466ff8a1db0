/*
 * Base for a Hilt-managed bottom-sheet dialog. It lazily creates a fragment component manager and
 * wraps both the fragment's context and its layout inflater in Hilt context wrappers. It also
 * sends default ViewModel creation through Hilt's fragment factory. Either onAttach overload
 * builds the wrapper before the injection step. That step runs once per instance because the
 * injected flag is set first, and it casts the component to ComponentEntryPointFragmentH and the
 * instance to GiftDialog.
 */
package party.gift2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.third.BaseBottomSheetDialog;

import dagger.hilt.internal.Preconditions;

public abstract class HiltFragment extends BaseBottomSheetDialog implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Read from Hilt's flags when the wrapper is created. When true, getContext skips the null
     * return for a detached fragment and goes on to the wrapper.
     */
    public boolean disableGetContext;
    public boolean injected = false;
    /**
     * Volatile so the unsynchronized first check in generatedComponent sees a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager component;
    public final Object lock = new Object();
    public android.content.ContextWrapper componentManager;

    public final void initComponentManager() {
        // Only the first call creates the wrapper. Later calls keep it, and onAttach(Activity)
        // compares it against the new activity.
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // The second check under the lock stops two threads that both saw null from each creating
        // a manager.
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return component.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Mirrors the plain fragment contract of returning null while detached, unless Hilt's flag
        // disables that.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        if (!injected) {
            injected = true;
            // Nothing is injected; only the component and dialog type checks remain.
            ComponentEntryPointFragmentH entryPoint = (ComponentEntryPointFragmentH) generatedComponent();
            GiftDialog dialog = (GiftDialog) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this clone get the Hilt wrapper as their context instead of the
        // raw one.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper componentContextWrapper = componentManager;
        // A wrapper that is already bound to a different activity would hand out a stale context,
        // so reattaching with another activity fails here.
        Preconditions.checkState(componentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        if (!injected) {
            injected = true;
            ComponentEntryPointFragmentH entryPoint = (ComponentEntryPointFragmentH) generatedComponent();
            GiftDialog dialog = (GiftDialog) this;
            entryPoint.getClass();
        }
    }
}
