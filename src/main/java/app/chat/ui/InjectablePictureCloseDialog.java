/*
 * Hilt base for a bottom sheet dialog that closes pictures. It lazily creates one fragment
 * component manager, supplies a context wrapper and an inflater bound to this fragment, and wraps
 * the view-model factory. The first attach fetches the PictureCloseDialogComponent and requires
 * the instance to be a PictureCloseDialog; the injected flag keeps this from repeating.
 */
package app.chat.ui;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.third.BaseBottomSheetDialog;

public abstract class InjectablePictureCloseDialog extends BaseBottomSheetDialog implements dagger.hilt.internal.GeneratedComponentManager {
    public android.content.ContextWrapper contextWrapper;
    public boolean contextWrapperInjected;
    /**
     * Volatile because generatedComponent reads it outside the lock.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager = null;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public final void injectIfNeeded() {
        // This runs once. Both values come from super.getContext() so that the getContext override
        // is not called recursively.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextWrapperInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking means only one manager is created, even when threads race.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Null is returned only when detached with the flag false. With the flag true, the earlier
        // wrapper is returned instead.
        if (super.getContext() == null && !this.contextWrapperInjected) {
            return null;
        }
        injectIfNeeded();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one, so this dialog's view models can be injected.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater gives inflated views the fragment's wrapped context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        // On an Activity host, super.onAttach(context) calls onAttach(Activity) first, and the
        // injected flag then makes this method return early.
        super.onAttach(context);
        injectIfNeeded();
        if (this.injected) {
            return;
        }
        this.injected = true;
        PictureCloseDialogComponent component = (PictureCloseDialogComponent) generatedComponent();
        // This throws ClassCastException unless the instance is a PictureCloseDialog.
        PictureCloseDialog dialog = (PictureCloseDialog) this;
        component.getClass();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.contextWrapper;
        // An old wrapper that belongs to another activity makes checkState throw
        // IllegalStateException.
        boolean attachedToSameActivity = contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity;
        dagger.hilt.internal.Preconditions.checkState(attachedToSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        if (this.injected) {
            return;
        }
        this.injected = true;
        PictureCloseDialogComponent component = (PictureCloseDialogComponent) generatedComponent();
        PictureCloseDialog dialog = (PictureCloseDialog) this;
        component.getClass();
    }
}
