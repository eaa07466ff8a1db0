package app.login.register;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.ext.BaseFragment;
import app.util.PartyMessageHelper;
import app.viewmodel.hilt.HiltViewModelFactories;
import components.GeneratedComponentOwner;
import contexts.ContextUtils;
import managers.ComponentContextWrapper;
import managers.ComponentManager;

/**
 * Base for fragments that get their dependencies from a generated component. Every override is
 * final, so subclasses cannot skip the context wrapping or the one-time injection.
 */
public abstract class HiltFragmentBase extends BaseFragment implements GeneratedComponentOwner {

    public ComponentContextWrapper componentContext;

    public boolean disableGetContextFix;

    public volatile ComponentManager componentManager;

    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    /**
     * Builds the wrapper and reads the fix flag only on the first call. Later calls keep both,
     * even if the host context has changed since.
     */
    public final void ensureContextWrapper() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new ComponentContextWrapper(context, this);
            this.disableGetContextFix = ContextUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override // GeneratedComponentOwner
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field means only one ComponentManager is ever
        // created, even when several threads ask at once.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no host context this returns null, unless the fix flag is disabled. Otherwise
        // callers always get the wrapper, never the raw context.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Injection through the generated component runs once per instance.
        if (!this.injected) {
            this.injected = true;
            FragmentComponentMarker2 component = (FragmentComponentMarker2) generatedComponent();
            // Injection requires the instance to be an InjectedFragment. Any other subclass throws
            // ClassCastException on its first attach.
            InjectedFragment fragment = (InjectedFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater see a context tied to this fragment's component.
        return onGetLayoutInflater.cloneInContext(new ComponentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper componentContextWrapper = this.componentContext;
        // A repeat attach is allowed only to the same activity that the existing wrapper unwraps
        // to. A different activity fails this check.
        PartyMessageHelper.checkState(componentContextWrapper == null || ComponentManager.unwrap(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            FragmentComponentMarker2 component = (FragmentComponentMarker2) generatedComponent();
            InjectedFragment fragment = (InjectedFragment) this;
            component.getClass();
        }
    }
}
