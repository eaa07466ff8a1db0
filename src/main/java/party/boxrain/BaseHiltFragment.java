/*
 * Wires Hilt into a dialog fragment by hand. A lazily created FragmentComponentManager provides
 * the generated component. A component-aware ContextWrapper around the host context is returned
 * from getContext and used for layout inflation. Default view models are routed through Hilt's
 * fragment factory. Both onAttach overloads make sure the wrapper exists and run the one-time
 * injection step guarded by injected. The wrapper is built once and kept, so the fragment is
 * expected to live within a single activity.
 */
package party.boxrain;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.ext.BaseDialogFragment;
import app.util.PartyMessageHelper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class BaseHiltFragment extends BaseDialogFragment implements GeneratedComponentManager {

    /**
     * The wrapped context, which stays null until the first ensureComponentManager call.
     */
    public ContextWrapper fragmentComponentManager;
    /**
     * Read once, together with the wrapper, and consulted by getContext when the fragment has no
     * host context.
     */
    public boolean disableGetContext;

    /**
     * Volatile so a thread that skips the lock in generatedComponent never sees a partly built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Set before the injection step so a later onAttach call, through either overload, does not
     * repeat it.
     */
    public boolean injected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the superclass factory rather than replacing it.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Returns the generated component, creating its manager once under a lock.
     */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void ensureComponentManager() {
        // Later calls keep the first wrapper even if the host context changes, which is why
        // onAttach checks the activity.
        if (fragmentComponentManager == null) {
            fragmentComponentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Since the assumption is that fragments are not retained across Activity boundaries, this
        // should never fail.
        PartyMessageHelper.checkState(
                fragmentComponentManager == null
                        || FragmentComponentManager.findActivity(fragmentComponentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureComponentManager();
        if (!injected) {
            injected = true;
            // Casts check that the component and this fragment have the expected generated types.
            BaseMemberFragment_GeneratedInjector injector = (BaseMemberFragment_GeneratedInjector) generatedComponent();
            PartyBoxRainDialog fragment = (PartyBoxRainDialog) this;
        }
    }

    @Override
    public final Context getContext() {
        // With no host context this returns null, unless the flag has disabled the fix. In that
        // case it falls through and returns the wrapper rather than a raw context.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        ensureComponentManager();
        return fragmentComponentManager;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!injected) {
            injected = true;
            // Casts check that the component and this fragment have the expected generated types.
            BaseMemberFragment_GeneratedInjector injector = (BaseMemberFragment_GeneratedInjector) generatedComponent();
            PartyBoxRainDialog fragment = (PartyBoxRainDialog) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with the wrapper makes views inflated for this fragment receive the
        // Hilt-aware context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
