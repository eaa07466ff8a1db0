/*
 * Base for a bottom-sheet dialog that lazily creates a Hilt FragmentComponentManager and hands out
 * context wrappers tied to this fragment. Either onAttach overload builds the wrapper first. On
 * the first attach it sets injected and casts the generated component to FragmentComponent and the
 * fragment to ShareAvatarCardDialog. getContext and onGetLayoutInflater return wrappers, and the
 * ViewModel factory wraps the superclass factory through DefaultViewModelFactories.
 */
package app.avatar;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.third.BaseBottomSheetDialog;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class InjectableFragmentBase extends BaseBottomSheetDialog implements GeneratedComponentManager {
    // Guards the lazy creation of componentManager.
    public final Object lock = new Object();

    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built FragmentComponentManager.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Built once by ensureComponentManager and then kept; the Activity onAttach treats a non-null
     * value as an earlier attach and checks that it belongs to the same activity.
     */
    public ContextWrapper componentContext;

    /**
     * Read from FragmentGetContextFix when the wrapper is built; while it is false, getContext
     * gives null whenever the superclass context is null.
     */
    public boolean contextAvailable;
    /**
     * Both onAttach overloads share this flag, so the injection block runs only once per instance.
     */
    public boolean injected = false;

    public final void ensureComponentManager() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked check skips the lock once the manager exists; the second check inside stops
        // two threads that both saw null from each creating one.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Once the wrapper exists and contextAvailable is true, the stored wrapper is returned
        // even if the superclass context is null again.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        ensureComponentManager();
        return componentContext;
    }

    // Wraps the default factory of the superclass.
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        // Because injected is set before the casts, a failed cast is not retried on a later
        // attach.
        if (!injected) {
            injected = true;
            FragmentComponent injector = (FragmentComponent) generatedComponent();
            ShareAvatarCardDialog dialog = (ShareAvatarCardDialog) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get an ContextWrapper wrapping the inflater's context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // A stored context must come from this same activity; otherwise the message goes to
        // Preconditions.checkState.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!injected) {
            injected = true;
            FragmentComponent injector = (FragmentComponent) generatedComponent();
            ShareAvatarCardDialog dialog = (ShareAvatarCardDialog) this;
        }
    }
}
