/*
 * Hooks a bottom-sheet dialog into Hilt's fragment component. One context wrapper, made lazily by
 * ensureComponentContext, serves getContext and is checked by onAttach(Activity).
 * generatedComponent creates the FragmentComponentManager once behind componentLock, and the
 * injected flag keeps the entry-point casts to a single run. Inflaters and the view-model factory
 * are wrapped by Hilt so views and view models made here reach the component.
 */
package app.bio;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.third.BaseBottomSheetDialog;
import app.util.PartyMessageHelper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltPreferenceFragment extends BaseBottomSheetDialog implements GeneratedComponentManager {

    public ContextWrapper componentContext;
    /**
     * Latches the FragmentGetContextFix setting seen when the wrapper is first created; getContext
     * uses it to decide whether a missing base context means null.
     */
    public boolean contextInjected;
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager;
    /**
     * Shared by both onAttach overloads so whichever runs first performs the entry-point step and
     * the other skips it.
     */
    public boolean injected = false;

    public final void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Returns Hilt's factory with the superclass factory as its delegate, so view models Hilt
        // does not provide still resolve.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            // Casts to the expected component and subclass types; a mismatch surfaces as
            // ClassCastException at attach time.
            SwipeHomeFragment entryPoint = (SwipeHomeFragment) generatedComponent();
            DislikeTipDialog fragment = (DislikeTipDialog) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Every inflater this fragment hands out carries a Hilt context wrapper, so views built
        // from it can reach the component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWraper = componentContext;
        // Attaching to an activity other than the one behind the existing wrapper fails this
        // condition.
        PartyMessageHelper.checkState(componentContextWraper == null || FragmentComponentManager.findActivity(componentContextWraper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!injected) {
            injected = true;
            SwipeHomeFragment entryPoint = (SwipeHomeFragment) generatedComponent();
            DislikeTipDialog fragment = (DislikeTipDialog) this;
            entryPoint.getClass();
        }
    }
}
