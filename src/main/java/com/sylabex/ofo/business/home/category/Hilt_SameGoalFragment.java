/*
 * Hilt base for SameGoalFragment. It builds a FragmentComponentManager on first use, wraps the
 * fragment's context and layout inflater in Hilt's context wrapper, and sends default view-model
 * creation through Hilt's fragment factory. Both onAttach overloads create the wrapper before the
 * one-time injection step, and the injected flag keeps that step from running twice.
 */
package com.sylabex.ofo.business.home.category;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.ext.BaseDialogFragment;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import android.content.ContextWrapper;

public abstract class Hilt_SameGoalFragment extends BaseDialogFragment implements GeneratedComponentManager {

    public boolean hasHiltContext;

    public boolean injected = false;

    public ContextWrapper componentManager;

    public final Object componentLock = new Object();

    public volatile FragmentComponentManager componentHolder;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the holder is volatile, so a thread passing the unlocked check
        // sees a fully built manager, and the lock lets only one thread build it.
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentHolder.generatedComponent();
    }

    public final void ensureComponentManager() {
        // The wrapper is created once, on the first attach, and later calls reuse it.
        if (this.componentManager == null) {
            Context superContext = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(superContext, this);
            this.hasHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach this returns null, as a plain fragment would, unless the flag read in
        // ensureComponentManager set hasHiltContext.
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory, with the superclass's factory as its fallback.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        // Guards the injection step so that attaching again does not repeat it.
        if (!this.injected) {
            this.injected = true;
            // No members to inject; the casts only check the component and dialog types.
            SameGoalFragment_GeneratedInjector component = (SameGoalFragment_GeneratedInjector) generatedComponent();
            SameGoalFragment dialog = (SameGoalFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflating through the cloned inflater gives the inflated views the Hilt-wrapped context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Holds on first attach, or when FragmentComponentManager.b of the existing manager is this same activity.
        Preconditions.checkState(this.componentManager == null || FragmentComponentManager.findActivity(this.componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            // No members to inject; the casts only check the component and dialog types.
            SameGoalFragment_GeneratedInjector component = (SameGoalFragment_GeneratedInjector) generatedComponent();
            SameGoalFragment dialog = (SameGoalFragment) this;
        }
    }
}
