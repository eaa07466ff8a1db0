package party.gift2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.third.BaseBottomSheetDialog;

import app.util.c1_2;

/**
 * Base for GiftDialog. It creates the component lazily and runs its injection step once, on
 * whichever attach comes first.
 */
public abstract class HiltFragment extends BaseBottomSheetDialog implements cv.b_2 {
    public boolean disableGetContext;
    public boolean injected = false;
    public volatile zu.f_2 component;
    public final Object lock = new Object();
    public zu.h_2 componentManager;

    public final void initComponentManager() {
        if (componentManager == null) {
            componentManager = new zu.h_2(super.getContext(), this);
            disableGetContext = wu.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // recheck keeps a single component when calls race.
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = new zu.f_2(this);
                }
            }
        }
        return component.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach this returns null, unless disableGetContext was set. Otherwise callers get
        // the wrapper, not the host context.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return yu.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        if (!injected) {
            injected = true;
            // Nothing is injected; only the component and dialog type checks remain.
            ComponentEntryPointFragmentH entryPoint = (ComponentEntryPointFragmentH) generatedComponent();
            GiftDialog dialog = (GiftDialog) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each call wraps a new inflater, so views inflated from it see the wrapped context.
        return onGetLayoutInflater.cloneInContext(new zu.h_2(onGetLayoutInflater, this));
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        zu.h_2 componentContextWrapper = componentManager;
        // Fails when the existing wrapper was built for a different activity. On a first attach
        // there is no wrapper yet, so the check passes.
        c1_2.l(componentContextWrapper == null || zu.f_2.b(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        // The flag is shared with the Context overload, so only the first attach to run does this
        // step.
        if (!injected) {
            injected = true;
            ComponentEntryPointFragmentH entryPoint = (ComponentEntryPointFragmentH) generatedComponent();
            GiftDialog dialog = (GiftDialog) this;
            entryPoint.getClass();
        }
    }
}
