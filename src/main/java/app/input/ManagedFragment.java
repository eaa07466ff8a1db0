package app.input;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.third.BaseBottomSheetDialog;

import app.util.c1_2;

import cv.b_2;

import zu.f_2;
import zu.h_2;

/**
 * Injection base for a bottom sheet dialog; only a PartyTextInputDialog subclass passes the cast
 * in either onAttach.
 */
public abstract class ManagedFragment extends BaseBottomSheetDialog implements b_2 {
    // Guards the lazy creation of componentManager.
    public final Object lock = new Object();

    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built f_2.
     */
    public volatile f_2 componentManager;

    public h_2 componentContext;

    public boolean contextAvailable;
    public boolean injected = false;

    /**
     * Builds only componentContext and contextAvailable, once, from the current base context.
     */
    public final void ensureComponentManager() {
        if (componentContext == null) {
            componentContext = new h_2(super.getContext(), this);
            contextAvailable = wu.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new f_2(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach this returns null unless contextAvailable was set earlier.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        ensureComponentManager();
        return componentContext;
    }

    // Wraps the default factory of the superclass.
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return yu.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        // Shared flag, so only the first of the two onAttach overloads does the casts.
        if (!injected) {
            injected = true;
            PartyTextInputDialog_GeneratedInjector injector = (PartyTextInputDialog_GeneratedInjector) generatedComponent();
            PartyTextInputDialog dialog = (PartyTextInputDialog) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get an h_2 wrapping the inflater's context.
        return inflater.cloneInContext(new h_2(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        h_2 componentContext = this.componentContext;
        // A stored context must come from this same activity; otherwise the message goes to
        // c1_2.l.
        c1_2.l(
                componentContext == null || f_2.b(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!injected) {
            injected = true;
            PartyTextInputDialog_GeneratedInjector injector = (PartyTextInputDialog_GeneratedInjector) generatedComponent();
            PartyTextInputDialog dialog = (PartyTextInputDialog) this;
        }
    }
}
