/*
 * Wraps the host context through ensureContext when the fragment attaches and, on the first attach
 * only, casts the generated component to RequestFragmentEntryPoint and the fragment to
 * FriendRequestTabFragment. The wrapper then backs getContext and the inflater clone, and
 * generatedComponent creates one manager lazily and reuses it.
 */
package friendrequest;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import app.util.PartyMessageHelper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import app.base.ext.BaseFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base for FriendRequestTabFragment. It supplies a context and a view-model factory tied to its
 * component, and it may attach to only one activity in its lifetime.
 */
public abstract class HiltFragmentBaseThree extends BaseFragment implements GeneratedComponentManager {

    /**
     * Built on first attach and kept for later getContext calls and reattach checks.
     */
    public ContextWrapper componentContext;
    /**
     * Mirrors the get-context fix flag; when true, getContext returns the wrapper even with a null
     * superclass context.
     */
    public boolean contextReady;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Either onAttach overload sets it first, so the other one skips the casts.
     */
    public boolean injected = false;

    public final void ensureContext() {
        // Only the first call builds; repeated attaches reuse the existing wrapper.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field plus a second check under the lock give concurrent callers one shared
        // FragmentComponentManager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // The manager created above supplies the component on each call.
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Example: before attach, the superclass returns null and the flag is false, so null is
        // returned; after attach the wrapper is returned.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory becomes Hilt's fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        if (!injected) {
            injected = true;
            // Nothing to inject; only the component and fragment types are checked.
            RequestFragmentEntryPoint component= ((RequestFragmentEntryPoint)generatedComponent());
            FriendRequestTabFragment unsafeCasted= (FriendRequestTabFragment)this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapping this fragment.
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    /**
     * Hilt Fragments should not be retained; attaching again is only allowed to the same activity.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Done before ensureContext, since that call would set componentContext; with no wrapper
        // yet the check passes, otherwise the wrapper's activity must be this one.
        PartyMessageHelper.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        ensureContext();
        if (!injected) {
            injected = true;
            // If the component or fragment type does not match, ClassCastException is thrown.
            RequestFragmentEntryPoint component= ((RequestFragmentEntryPoint)generatedComponent());
            FriendRequestTabFragment unsafeCasted= (FriendRequestTabFragment)this;
            component.getClass();
        }
    }
}
