package app.landenor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.util.c1_2;
import app.base.ext.BaseFragment;

public abstract class HiltFragmentBase extends BaseFragment implements cv.b_2 {
    public zu.h_2 componentManager;
    public boolean generatedContext;
    public volatile zu.f_2 componentHolder;
    public final Object lock = new Object();
    public boolean injected;

    public HiltFragmentBase() {
        this.injected = false;
    }

    /**
     * The wrapper is built only once; later calls keep the first one even if the host context
     * changes.
     */
    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new zu.h_2(super.getContext(), this);
            this.generatedContext = wu.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets other threads see a fully built holder,
        // and the lock keeps it to exactly one.
        if (this.componentHolder == null) {
            synchronized (this.lock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new zu.f_2(this);
                }
            }
        }
        return this.componentHolder.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Before attach, this returns null unless generatedContext was set; otherwise callers get
        // the wrapper, not the raw host context.
        if (super.getContext() == null && !this.generatedContext) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return yu.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        // Both onAttach overloads share this flag, so injection happens once even when both are
        // called.
        if (!this.injected) {
            this.injected = true;
            FragmentComponent component = (FragmentComponent) generatedComponent();
            FacebookAlbumFragment fragment = (FacebookAlbumFragment) this;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment get a fresh wrapper around the inflater's own context.
        return cloneInContext.cloneInContext(new zu.h_2(cloneInContext, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        zu.h_2 contextWrapper = this.componentManager;
        // The condition holds only on a first attach or when the activity matches the one the
        // existing wrapper was built from.
        c1_2.l(contextWrapper == null || zu.f_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            FragmentComponent component = (FragmentComponent) generatedComponent();
            FacebookAlbumFragment fragment = (FacebookAlbumFragment) this;
        }
    }
}
