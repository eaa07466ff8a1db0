/*
 * Base that wires Hilt into BuyAccostDialog's lifecycle. Attaching builds a ContextWrapper from
 * the host context, which getContext() and onGetLayoutInflater() then expose, and runs a single
 * injection pass that fetches the BuyAccostDialogComponent from a lazily created
 * FragmentComponentManager. initComponentManager() reads super.getContext(), so super.onAttach
 * must run first.
 */
package app.recharge;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.ext.BaseDialogFragment;

import com.sylabex.bill.BuyAccostDialog;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

import app.util.PartyMessageHelper;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBaseFragment extends BaseDialogFragment implements GeneratedComponentManager {
    /**
     * The wrapper handed out by getContext; created on the first initComponentManager call and
     * never replaced.
     */
    public ContextWrapper componentManager;
    /**
     * Taken from the base context together with the wrapper; it decides whether getContext may
     * return the wrapper while detached.
     */
    public boolean disableGetContext;
    public volatile FragmentComponentManager componentManagerCache;
    public final Object componentLock = new Object();
    /**
     * Guards the injection block so both onAttach overloads inject at most once per instance.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets other threads see a fully built manager,
        // so one FragmentComponentManager exists per fragment.
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = new FragmentComponentManager(this);
                }
            }
        }
        return componentManagerCache.generatedComponent();
    }

    /**
     * Does nothing once the wrapper exists, so the context seen at first attach stays in use.
     */
    public final void initComponentManager() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no base context and the flag false, the result is null, as for any detached
        // fragment.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the superclass factory, which it receives as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        if (!injected) {
            injected = true;
            BuyAccostDialogComponent component = (BuyAccostDialogComponent) generatedComponent();
            BuyAccostDialog dialog = (BuyAccostDialog) this;
            // Throws ClassCastException if the concrete subclass is not a BuyAccostDialog.
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a Hilt wrapper context instead of the plain one.
        return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = componentManager;
        // Holds on first attach or when re-attached to the same activity; attaching to a different
        // activity makes the condition false.
        PartyMessageHelper.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        initComponentManager();
        if (!injected) {
            injected = true;
            BuyAccostDialogComponent component = (BuyAccostDialogComponent) generatedComponent();
            BuyAccostDialog dialog = (BuyAccostDialog) this;
            component.getClass();
        }
    }
}
