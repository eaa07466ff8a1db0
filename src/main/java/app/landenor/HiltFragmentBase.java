/*
 * Base fragment that builds its dependency component lazily and runs the injection step once per
 * instance when attached. getContext, onGetLayoutInflater and both onAttach overloads hand out a
 * wrapper from FragmentComponentManager.createContextWrapper, so callers see that wrapper instead
 * of the raw host context.
 */
package app.landenor;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import app.base.ext.BaseFragment;

public abstract class HiltFragmentBase extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManager {
    public android.content.ContextWrapper componentManager;
    public boolean generatedContext;
    /**
     * Volatile plus the lock gives double-checked creation: at most one manager is built, even
     * under concurrent first calls.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentHolder;
    public final Object lock = new Object();
    public boolean injected;

    public HiltFragmentBase() {
        this.injected = false;
    }

    /**
     * Builds the wrapper once, from the context present at that moment. generatedContext stores
     * the flag read from that context and decides what getContext returns while the fragment is
     * detached.
     */
    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.generatedContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentHolder == null) {
            synchronized (this.lock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentHolder.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // While detached with generatedContext false, this returns null as Fragment.getContext
        // does. Otherwise it returns the wrapper, building it first if needed.
        if (super.getContext() == null && !this.generatedContext) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        // androidx can call both onAttach overloads for a single attachment, and the injected flag
        // limits the component lookup to the first call. The casts throw ClassCastException unless
        // the component is a FragmentComponent and this fragment is a FacebookAlbumFragment.
        if (!this.injected) {
            this.injected = true;
            FragmentComponent component = (FragmentComponent) generatedComponent();
            FacebookAlbumFragment fragment = (FacebookAlbumFragment) this;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
        return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.componentManager;
        // Rejects a later attach to a different activity while the old wrapper is kept, because
        // that wrapper still points at the first activity.
        Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            FragmentComponent component = (FragmentComponent) generatedComponent();
            FacebookAlbumFragment fragment = (FacebookAlbumFragment) this;
        }
    }
}
