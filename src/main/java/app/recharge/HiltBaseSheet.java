/*
 * Base that plugs Hilt into RechargeDialogFragment, a bottom-sheet dialog. On attach it wraps the
 * host context in a ContextWrapper and, once per instance, fetches a FragmentComponent from a
 * FragmentComponentManager created lazily by generatedComponent(). getContext() and
 * onGetLayoutInflater() then serve wrapper contexts, and view models come from Hilt's fragment
 * factory. The wrapper is built from super.getContext(), so it depends on super.onAttach running
 * first.
 */
package app.recharge;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.third.BaseBottomSheetDialog;

import com.sylabex.bill.RechargeDialogFragment;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

import app.util.PartyMessageHelper;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBaseSheet extends BaseBottomSheetDialog implements GeneratedComponentManager {
    /**
     * Set on the first initComponentManager call and then reused; getContext returns it.
     */
    public ContextWrapper componentManager;
    public boolean disableGetContext;
    public volatile FragmentComponentManager componentManagerCache;
    public final Object componentLock = new Object();
    /**
     * Flipped before the component lookup, so repeat attaches do not inject again.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field: only the first caller to get the lock
        // creates the FragmentComponentManager, and later callers see it without locking.
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = new FragmentComponentManager(this);
                }
            }
        }
        return componentManagerCache.generatedComponent();
    }

    public final void initComponentManager() {
        if (componentManager == null) {
            // Skipped once the wrapper exists, so the first attach context is the one kept.
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Null only when the fragment has no base context and the flag is false; otherwise the
        // wrapper is returned, built if needed.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        if (!injected) {
            injected = true;
            // The casts throw ClassCastException if this sheet is not a RechargeDialogFragment.
            FragmentComponent component = (FragmentComponent) generatedComponent();
            RechargeDialogFragment dialog = (RechargeDialogFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a wrapper context, so inflated views see the Hilt context.
        return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = componentManager;
        // Passes on first attach (no wrapper) or when the wrapper's activity matches the new one;
        // a different activity fails the condition.
        PartyMessageHelper.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        initComponentManager();
        if (!injected) {
            injected = true;
            FragmentComponent component = (FragmentComponent) generatedComponent();
            RechargeDialogFragment dialog = (RechargeDialogFragment) this;
            component.getClass();
        }
    }
}
