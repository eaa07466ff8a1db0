/*
 * Base fragment that ties Hilt's fragment component into the fragment lifecycle. On attach,
 * ensureComponent builds a context wrapper around the host context, and on the first attach the
 * lazily created generated component is looked up and cast, together with the fragment, to the
 * party types, guarded by the injected flag. getContext and onGetLayoutInflater hand out that
 * wrapper, so inflated views and context users resolve through the fragment's component, and the
 * view-model factory is wrapped by Hilt's default fragment factory.
 */
package app.party;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

public abstract class HiltBaseFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {

    // ── Fields ────────────────────────────────────────────────────────────────

    public FragmentContextWrapper componentManager;
    /**
     * Result of Hilt's getContext-fix check; getContext reads it to decide whether a detached
     * fragment still returns the wrapper.
     */
    public boolean fragmentInjected;
    public volatile FragmentComponentManager componentInstance;
    public final Object componentLock = new Object();
    public boolean injected = false;

    // ── Context resolution ────────────────────────────────────────────────────

    public final void ensureComponent() {
        // Built once: later calls reuse the first wrapper even if the host context changes, which
        // onAttach(Activity) checks for.
        if (componentManager == null) {
            componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            fragmentInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // ── Generated component ───────────────────────────────────────────────────

    @Override
    public final Object generatedComponent() {
        // Volatile field plus a second check under componentLock means only one
        // FragmentComponentManager is created, even with concurrent callers.
        if (componentInstance == null) {
            synchronized (componentLock) {
                if (componentInstance == null) {
                    componentInstance = new FragmentComponentManager(this);
                }
            }
        }
        return componentInstance.generatedComponent();
    }

    // ── Fragment lifecycle overrides ──────────────────────────────────────────

    @Override
    public final Context getContext() {
        // With no host context and the fix enabled, the fragment reports no context, as a plain
        // detached fragment would.
        if (super.getContext() == null && !fragmentInjected) return null;
        ensureComponent();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponent();
        // Member injection runs only once per fragment instance.
        if (!injected) {
            // Set before the lookup, so a repeated attach through either onAttach overload skips
            // this block.
            injected = true;
            PartyEntryPoint entryPoint = (PartyEntryPoint) generatedComponent();
            PartyUserDetailFragment fragment = (PartyUserDetailFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater into a component wrapper makes views inflated by this fragment see
        // the fragment's Hilt context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper componentManager = this.componentManager;
        // Re-attaching to a different activity fails here, because the cached wrapper would still
        // point at the first one.
        dagger.hilt.internal.Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponent();
        if (!injected) {
            injected = true;
            PartyEntryPoint entryPoint = (PartyEntryPoint) generatedComponent();
            PartyUserDetailFragment fragment = (PartyUserDetailFragment) this;
            entryPoint.getClass();
        }
    }

}
