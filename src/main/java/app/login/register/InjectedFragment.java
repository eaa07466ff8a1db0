/*
 * Equips a DeletePictureConfirmDialog, through its BaseBottomSheetDialog base, with a lazily
 * created Hilt component of type FragmentComponent and a context wrapper bound to it. Calls flow
 * from onAttach to the superclass attach, then to wrapper creation, then to the single cast block.
 * After that, getContext() and the cloned inflater return contexts wrapped around this fragment.
 */
package app.login.register;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.third.BaseBottomSheetDialog;

public abstract class InjectedFragment extends BaseBottomSheetDialog implements dagger.hilt.internal.GeneratedComponentManager {

    public final void ensureComponent() {
        if (componentContext == null) {
            Context ctx = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(ctx, this);
            hasHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Comes after super.onAttach(context), so super.getContext() returns the host context that
        // ensureComponent() wraps.
        ensureComponent();
        if (!injected) {
            injected = true;
            // These two casts are the only check that the component is a FragmentComponent and
            // this a DeletePictureConfirmDialog; a mismatch throws ClassCastException on attach.
            FragmentComponent fragmentComp = (FragmentComponent) generatedComponent();
            // Nothing is injected; only the type checks remain.
            DeletePictureConfirmDialog dialog = (DeletePictureConfirmDialog) this;
            fragmentComp.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Evaluated before ensureComponent(), so on the first attach componentContext is null and
        // the check passes; on a later attach it compares that wrapper's activity with the new
        // one.
        dagger.hilt.internal.Preconditions.checkState(
                componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureComponent();
        if (!injected) {
            injected = true;
            FragmentComponent fragmentComp = (FragmentComponent) generatedComponent();
            DeletePictureConfirmDialog dialog = (DeletePictureConfirmDialog) this;
            fragmentComp.getClass();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null only when the superclass has no context and no wrapper was ever built with
        // the flag true.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        ensureComponent();
        return componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(
            Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        Object obj;
        if (componentManager == null) {
            obj = lock;
            synchronized (obj) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Read without the lock in generatedComponent(); stays null until the first call creates it.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    public final Object lock = new Object();

    public boolean injected = false;

    public android.content.ContextWrapper componentContext;

    public boolean hasHiltContext;

}
