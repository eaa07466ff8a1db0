/*
 * Base that connects Hilt to PayMethodDialog, a bottom-sheet dialog. Attaching wraps the host
 * context in a ContextWrapper and runs a one-time injection step that fetches the SheetComponent
 * from a lazily built FragmentComponentManager. getContext() and onGetLayoutInflater() pass that
 * wrapping on, and the view-model factory goes through Hilt. Because the wrapper reads
 * super.getContext(), super.onAttach has to run before initComponentManager().
 */
package app.recharge;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.third.BaseBottomSheetDialog;

import com.sylabex.bill.PayMethodDialog;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

import app.util.PartyMessageHelper;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBaseSheetAlt extends BaseBottomSheetDialog implements GeneratedComponentManager {
    public ContextWrapper componentManager;
    /**
     * Read at the same time as the wrapper is built; when true, getContext returns the stored
     * wrapper even while detached.
     */
    public boolean disableGetContext;
    public volatile FragmentComponentManager componentManagerCache;
    public final Object componentLock = new Object();
    /**
     * Set ahead of the component fetch, so either onAttach overload injects at most once.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The second null check under the lock stops two threads from each creating a
        // FragmentComponentManager.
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
     * After the first call the fields are fixed, so a later attach cannot swap in a new context.
     */
    public final void initComponentManager() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // No base context plus a false flag gives null; any other case returns the lazily built
        // wrapper.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt gets the superclass factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        if (!injected) {
            injected = true;
            // A subclass other than PayMethodDialog makes these casts throw ClassCastException.
            SheetComponent component = (SheetComponent) generatedComponent();
            PayMethodDialog dialog = (PayMethodDialog) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the clone resolve against the Hilt wrapper context.
        return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = componentManager;
        // True when no wrapper exists yet or it resolves to this same activity; re-attaching to
        // another activity makes it false.
        PartyMessageHelper.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        initComponentManager();
        if (!injected) {
            injected = true;
            SheetComponent component = (SheetComponent) generatedComponent();
            PayMethodDialog dialog = (PayMethodDialog) this;
            component.getClass();
        }
    }
}
