package app.fragment3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.ext.BaseDialogFragment;

import app.util.c1_2;

import cv.b_2;

import zu.f_2;

import zu.h_2;

public abstract class GeneratedFragmentAlpha extends BaseDialogFragment implements b_2 {

    public boolean hasHiltContext;

    public boolean injected = false;

    public h_2 componentManager;

    public final Object componentLock = new Object();

    /**
     * Volatile, so the unlocked null check sees a holder fully published by another thread.
     */
    public volatile f_2 componentHolder;

    @Override
    public final Object generatedComponent() {
        // The second check inside the lock keeps two racing threads from both creating a holder.
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new f_2(this);
                }
            }
        }
        return this.componentHolder.generatedComponent();
    }

    /**
     * Runs once; hasHiltContext keeps the result for the first super context and is not
     * recomputed.
     */
    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            Context superContext = super.getContext();
            this.componentManager = new h_2(superContext, this);
            this.hasHiltContext = wu.a_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Null only before a host context exists and none was recorded; otherwise the manager,
        // created on first use.
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return yu.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        // Both onAttach overloads share this flag, so only the first to run performs the casts.
        if (!this.injected) {
            this.injected = true;
            // No members to inject; the casts only check the component and dialog types.
            AlphaComponent component = (AlphaComponent) generatedComponent();
            SwipeBuySuccessDialog dialog = (SwipeBuySuccessDialog) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(new h_2(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Holds on first attach, or when f_2.b of the existing manager is this same activity.
        c1_2.l(this.componentManager == null || f_2.b(this.componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            // No members to inject; the casts only check the component and dialog types.
            AlphaComponent component = (AlphaComponent) generatedComponent();
            SwipeBuySuccessDialog dialog = (SwipeBuySuccessDialog) this;
        }
    }
}
