/*
 * Supplies a Hilt-managed base for a fragment. It wraps the host context in a component-aware
 * wrapper, creates the fragment's component lazily, and runs a one-time step that builds the
 * component the first time either onAttach overload fires. getContext and onGetLayoutInflater hand
 * out wrapped contexts, so lookups and views made through the fragment see the component. The
 * default ViewModel factory is routed through Hilt's fragment factory. The wrapper, the component
 * manager and the injection flag live on the instance and are each set at most once.
 */
package app.hilt8;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class BaseHiltFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Created on first need by ensureContext and reused afterwards; both onAttach overloads and
     * getContext go through ensureContext, so they share this one wrapper.
     */
    public android.content.ContextWrapper contextWrapper;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Holds whether Hilt's fragment getContext fix is disabled for the host context, as read in
     * ensureContext; when true, getContext returns the wrapper even after the fragment has lost
     * its host context.
     */
    public boolean injected = false;
    /**
     * Guards the one-time step in onAttach, so attaching the same fragment again does not repeat
     * it.
     */
    public boolean injectedFlag = false;

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper componentContextWrapper = this.contextWrapper;
        // A second attach is allowed only when the existing wrapper resolves to this same
        // activity; otherwise the wrapper would still be built around an old activity.
        dagger.hilt.internal.Preconditions.checkState(componentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        if (!this.injectedFlag) {
            this.injectedFlag = true;
            ((FragmentComponent) generatedComponent()).getClass();
            PartyCoverPhotoFragment partyCoverPhotoFragment = (PartyCoverPhotoFragment) this;
        }
    }

    public final void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.injected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second null check under the lock stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // With no host context and the fix enabled, null is returned instead of a stale wrapper.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }

    @Override // androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        if (!this.injectedFlag) {
            this.injectedFlag = true;
            ((FragmentComponent) generatedComponent()).getClass();
            PartyCoverPhotoFragment partyCoverPhotoFragment = (PartyCoverPhotoFragment) this;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned onto a component-aware wrapper, so views inflated for this
        // fragment get that context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
