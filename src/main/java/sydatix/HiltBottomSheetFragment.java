/*
 * Connects a bottom-sheet dialog base class to Hilt's FragmentComponentManager. Attaching builds
 * one wrapped context and runs a one-time injection step, which casts the generated component to
 * BottomSheetInjector and the instance to PartyMatchSearchFragment. After that, getContext and
 * onGetLayoutInflater hand out component-aware contexts, and ViewModels come from Hilt's fragment
 * factory. componentContext, componentManager and componentInjected are each set at most once per
 * instance and are shared by both onAttach overloads.
 */
package sydatix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.third.BaseBottomSheetDialog;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.util.PartyMessageHelper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBottomSheetFragment extends BaseBottomSheetDialog implements GeneratedComponentManager {

    /**
     * Built once by initComponentContext from the first base context seen; nothing in this class
     * resets it.
     */
    public ContextWrapper componentContext;
    /**
     * Holds FragmentGetContextFix.isFragmentGetContextFixDisabled, read when componentContext is
     * built; when true, getContext keeps returning the wrapper after the base context is gone.
     */
    public boolean hasHiltContext;
    /**
     * Volatile, so a thread that sees it non-null outside the lock also sees a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Lets the injection block run once, even though both onAttach overloads contain it.
     */
    public boolean componentInjected = false;

    /**
     * Does nothing once componentContext exists, so later attaches keep the first wrapper and the
     * flag is read only on the first call.
     */
    public final void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked locking on the volatile field creates a single FragmentComponentManager.
     */
    @Override
    public final Object generatedComponent() {
        // The unlocked check avoids taking the lock once the manager exists; the check inside the
        // lock stops two threads that both saw null from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Example: after detach, super.getContext() is null; with the flag false this returns
        // null, and with it true the wrapper built earlier is returned.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        // In androidx, super.onAttach(context) calls onAttach(Activity) when the host is an
        // activity, so that overload usually runs the injection first and this block finds
        // componentInjected already true.
        super.onAttach(context);
        initComponentContext();
        if (!componentInjected) {
            componentInjected = true;
            // the casts check the component and fragment types
            BottomSheetInjector injector = (BottomSheetInjector) this.generatedComponent();
            PartyMatchSearchFragment fragment = (PartyMatchSearchFragment) this;
            // getClass() dereferences the component, so a null component fails here with a
            // NullPointerException.
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the clone get a context wrapped around the inflater's own
        // context, so they can reach the fragment's component.
        return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on the first attach (no wrapper yet) or when the earlier wrapper belongs to this
        // same activity; attaching to a different activity trips the check with this message.
        PartyMessageHelper.checkState(componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!componentInjected) {
            componentInjected = true;
            // the casts check the component and fragment types
            BottomSheetInjector injector = (BottomSheetInjector) this.generatedComponent();
            PartyMatchSearchFragment fragment = (PartyMatchSearchFragment) this;
            injector.getClass();
        }
    }
}
