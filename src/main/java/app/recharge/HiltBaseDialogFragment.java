/*
 * Base for AccostBuySuccessDialog that ties Hilt into the fragment lifecycle. Attaching builds a
 * ContextWrapper from the host context, then fetches the DialogComponent exactly once from a
 * FragmentComponentManager created lazily by generatedComponent(). getContext() and
 * onGetLayoutInflater() hand out wrapper contexts, and the view-model factory is routed through
 * Hilt's fragment factory. initComponentManager() reads super.getContext(), so it must run after
 * super.onAttach.
 */
package app.recharge;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.ext.BaseDialogFragment;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

import app.util.PartyMessageHelper;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBaseDialogFragment extends BaseDialogFragment implements GeneratedComponentManager {
    /**
     * Built once by initComponentManager and returned by getContext for the rest of the fragment's
     * life.
     */
    public ContextWrapper componentManager;
    /**
     * When true, getContext keeps returning the stored wrapper even after the base context is
     * gone.
     */
    public boolean disableGetContext;
    public volatile FragmentComponentManager componentManagerCache;
    public final Object componentLock = new Object();
    /**
     * Set before the component is fetched, so a second onAttach skips injection.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // A volatile field with a recheck under the lock means only one FragmentComponentManager is ever
        // stored, even when called concurrently.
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
     * Idempotent: once componentManager is set, later calls change neither field, so the first
     * attach context is the one kept.
     */
    public final void initComponentManager() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // A detached fragment yields null unless disableGetContext is true; otherwise the wrapper
        // is built if needed and returned.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed to Hilt as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Follows super.onAttach because the wrapper is built from super.getContext().
        initComponentManager();
        if (!injected) {
            injected = true;
            DialogComponent component = (DialogComponent) generatedComponent();
            AccostBuySuccessDialog dialog = (AccostBuySuccessDialog) this;
            // The casts fail fast if this is not a AccostBuySuccessDialog; getClass() merely
            // dereferences the component.
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone uses a wrapper context, so views inflated for this dialog resolve against the
        // Hilt context.
        return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = componentManager;
        // True on first attach (no wrapper yet) or when re-attached to the activity the wrapper
        // resolves to; a different activity makes it false.
        PartyMessageHelper.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        initComponentManager();
        if (!injected) {
            injected = true;
            DialogComponent component = (DialogComponent) generatedComponent();
            AccostBuySuccessDialog dialog = (AccostBuySuccessDialog) this;
            component.getClass();
        }
    }
}
