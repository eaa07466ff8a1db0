/*
 * Base bottom-sheet dialog that connects Hilt on attach. The first attach wraps the host context
 * and stores it for getContext; generatedComponent builds one FragmentComponentManager under
 * componentLock; each inflater request is cloned with a wrapper of its own. A block run once per
 * instance casts the component to FragmentEntryPointIvy, so a component of another type fails on
 * attach.
 */
package party.dialog;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.third.BaseBottomSheetDialog;

/**
 * Attaching casts this to EvbeRoModeListDialog, so any other subclass throws ClassCastException
 * there.
 */
public abstract class HiltDialogFragmentBaseAlt extends BaseBottomSheetDialog implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Serializes only the first creation in generatedComponent.
     */
    public final Object componentLock = new Object();

    /**
     * Built from super.getContext() at most once, since initComponentManager skips work when it is
     * non-null.
     */
    public android.content.ContextWrapper componentManager;

    public boolean baseContextAvailable;

    /**
     * Volatile so the double-checked creation publishes a complete manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager generatedComponentHolder;

    /**
     * Marks the cast block done; it is set before the casts run.
     */
    public boolean injected = false;

    public final void initComponentManager() {
        if (componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.baseContextAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {

        if (generatedComponentHolder == null) {

            synchronized (componentLock) {

                if (generatedComponentHolder == null) {
                    generatedComponentHolder = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }

        // Every call goes through the same manager instance.
        return generatedComponentHolder.generatedComponent();
    }

    @Override
    public final Context getContext() {

        // Pre-attach calls return null; after detach the stored wrapper is still returned if the
        // flag was true when it was built.
        if (super.getContext() == null && !baseContextAvailable) {
            return null;
        }

        initComponentManager();

        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }

    @Override
    public final void onAttach(Context context) {

        // Called first so the base context exists before the wrapper is made.
        super.onAttach(context);

        initComponentManager();

        if (!injected) {

            injected = true;

            // Type checks against the generated injector; no members are injected here.
            FragmentEntryPointIvy component = (FragmentEntryPointIvy) generatedComponent();
            EvbeRoModeListDialog dialog = (EvbeRoModeListDialog) HiltDialogFragmentBaseAlt.this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {

        LayoutInflater layoutInflater =
                super.onGetLayoutInflater(savedInstanceState);

        // Views inflated by the clone see a fragment-bound wrapper of the inflater's own context.
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(layoutInflater, this)
        );
    }

    @Override
    public final void onAttach(Activity activity) {

        super.onAttach(activity);

        android.content.ContextWrapper contextWrapper = componentManager;

        // A null wrapper means no prior attach and passes; otherwise its activity must be the one
        // now attaching.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null
                        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );

        initComponentManager();

        if (!injected) {

            injected = true;

            FragmentEntryPointIvy component = (FragmentEntryPointIvy) generatedComponent();
            EvbeRoModeListDialog dialog = (EvbeRoModeListDialog) HiltDialogFragmentBaseAlt.this;
            component.getClass();
        }
    }
}
