/*
 * Base fragment that supplies a Hilt component and a context wrapper bound to it. Both attach
 * overloads build the wrapper through initComponentContext and run one-time injection guarded by
 * injected. getContext and onGetLayoutInflater hand out the wrapper so that views and lookups see
 * the component. generatedComponent creates the FragmentComponentManager lazily, and the activity
 * overload of onAttach also checks that the fragment is not re-attached to a different activity.
 */
package app.hilt3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.base.ext.BaseFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import app.util.PartyMessageHelper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBaseFragment extends BaseFragment implements GeneratedComponentManager {
    /**
     * Wrapper around the host context, built once and returned by getContext from then on.
     */
    public ContextWrapper componentContext;
    public boolean contextInjected;
    /**
     * Volatile field plus componentLock (double-checked locking) means only one FragmentComponentManager
     * is ever created, even with concurrent callers.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Stores whether the get-context fix is disabled; getContext consults it when the
            // fragment has no host context.
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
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
        // Without a host context null is returned, unless the fix is disabled, in which case the
        // wrapper path runs anyway.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // The flag makes injection run once even if onAttach is called again.
        if (!injected) {
            injected = true;
            HeartbeatFootprintsFragmentComponent component = (HeartbeatFootprintsFragmentComponent) generatedComponent();
            HeartbeatFootprintsFragment heartbeatFootprintsFragment = (HeartbeatFootprintsFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflaters are cloned onto a component wrapper so that views inflated by this fragment
        // resolve through it.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        boolean sameActivity = false;
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = componentContext;
        // A wrapper from an earlier attach must belong to the same activity; the first attach
        // passes because no wrapper exists yet.
        if (componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity) {
            sameActivity = true;
        }
        PartyMessageHelper.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            HeartbeatFootprintsFragmentComponent component = (HeartbeatFootprintsFragmentComponent) generatedComponent();
            HeartbeatFootprintsFragment heartbeatFootprintsFragment = (HeartbeatFootprintsFragment) this;
            component.getClass();
        }
    }
}
