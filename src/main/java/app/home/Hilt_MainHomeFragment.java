/*
 * Hilt base of MainHomeFragment, with three pieces of state. contextWrapper is built once by
 * initComponentContext and then served by getContext. componentManager is built lazily to supply
 * the fragment component. The injected flag limits the attach-time casts to the first attach. Both
 * onAttach overloads run the same setup, and onAttach(Activity) also rejects a re-attach to a
 * different activity.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import app.base.ext.BaseFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.util.PartyMessageHelper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * The Hilt base of MainHomeFragment (the Hilt plugin's Hilt_ class, which the tree lacked): its view models come
 * from the Hilt factory. Both attach paths cast to MainHomeFragment and to MainHomeFragment_GeneratedInjector, and
 * throw ClassCastException otherwise.
 */
public abstract class Hilt_MainHomeFragment extends BaseFragment implements GeneratedComponentManager {
    /**
     * Null until the first initComponentContext call; after that it is what getContext returns,
     * and it keeps the first host activity.
     */
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    /**
     * Read from the Hilt flag once, together with the wrapper; when true, getContext keeps
     * returning the old wrapper after detach.
     */
    public boolean disableGetContextFix;
    public final Object componentLock = new Object();
    /**
     * Set before the casts, so whichever onAttach overload runs second skips them.
     */
    public boolean injected = false;

    /**
     * Only the first call builds anything; later calls keep the first wrapper even if the host
     * changes, which is why onAttach(Activity) compares activities.
     */
    public final void initComponentContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // Double-checked: the volatile read avoids the lock after the first build, and the
            // locked recheck keeps a single FragmentComponentManager.
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // A detached fragment (no super context) reports null, as a plain fragment would, unless
        // the fix flag was disabled.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            // Checks the component and fragment types; nothing is injected.
            MainHomeFragment_GeneratedInjector entryPoint = (MainHomeFragment_GeneratedInjector) generatedComponent();
            MainHomeFragment fragment = (MainHomeFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each call clones the inflater into a fresh component wrapper, separate from
        // contextWrapper, so views inflated here resolve against the fragment component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.contextWrapper;
        // On the first attach the wrapper is still null and the check passes; a later attach must
        // come from the activity the wrapper already holds.
        PartyMessageHelper.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            // Checks the component and fragment types; nothing is injected.
            MainHomeFragment_GeneratedInjector entryPoint = (MainHomeFragment_GeneratedInjector) generatedComponent();
            MainHomeFragment fragment = (MainHomeFragment) this;
            entryPoint.getClass();
        }
    }
}
