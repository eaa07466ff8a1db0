/*
 * Hooks a BirthdayStepFragment into Hilt. A PreferenceComponent comes from a component manager
 * built on first use, and the fragment's context and inflater context are wrapped around it.
 * Attach triggers the wrapper and a once-only block whose casts fix the subclass and component
 * types. The activity overload also guards against reuse with another activity.
 */
package app.login.register;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.ext.BaseFragment;

public abstract class InjectedPreferenceFragment extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManager {

    public final void ensureComponent() {
        if (this.componentContext == null) {
            // The wrapper and the flag are assigned together, which is why a null componentContext
            // goes with a false hasHiltContext in this class.
            Context ctx = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(ctx, this);
            this.hasHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponent();
        // Without this flag, a second onAttach overload in the same attach would repeat the casts
        // and the component lookup.
        if (!this.injected) {
            this.injected = true;
            PreferenceComponent preferenceComponent = (PreferenceComponent) generatedComponent();
            // Nothing is injected; only the type checks remain.
            BirthdayStepFragment fragment = (BirthdayStepFragment) this;
            preferenceComponent.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // On the first attach componentContext is still null, so the condition is true without
        // looking up any activity.
        dagger.hilt.internal.Preconditions.checkState(
                this.componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(this.componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureComponent();
        if (!this.injected) {
            this.injected = true;
            PreferenceComponent preferenceComponent = (PreferenceComponent) generatedComponent();
            BirthdayStepFragment fragment = (BirthdayStepFragment) this;
            preferenceComponent.getClass();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // A detached fragment whose wrapper exists with the flag true skips this return and gets
        // the earlier wrapper.
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        }
        ensureComponent();
        return this.componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The wrapper is built around the inflater itself, and the clone uses it as its context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // Locks on the dedicated lock object; only a thread that still finds the field null
            // inside the block creates the manager.
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    public final Object lock = new Object();

    public boolean injected = false;

    public android.content.ContextWrapper componentContext;

    public boolean hasHiltContext;

}
