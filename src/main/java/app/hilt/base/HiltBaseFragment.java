/*
 * Hilt base for a bottom-sheet dialog fragment. It wraps the fragment's context in a Hilt context
 * wrapper and creates the component manager lazily with double-checked locking. It also routes
 * both the ViewModel factory and the layout inflater through Hilt. Both onAttach overloads first
 * ensure the wrapper exists and then share the injected flag, so the injection step runs once per
 * instance. getContext hands out the wrapper, not the raw context.
 */
package app.hilt.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.third.BaseBottomSheetDialog;
import app.util.PartyMessageHelper;

import com.sylabex.party.findmyone.PostGuideDialog;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltBaseFragment extends BaseBottomSheetDialog implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    /**
     * This field holds the result of isFragmentGetContextFixDisabled, not whether a context
     * exists. getContext reads it to decide whether a detached fragment returns null.
     */
    public boolean contextReady;

    /**
     * The field is volatile so that the unlocked first check in generatedComponent sees a fully
     * built manager published by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final void ensureContextInjected() {
        // The wrapper is built once and then kept, so later calls never rebuild it against a
        // different base context.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads that both passed the outer check from creating two
        // managers.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // With no base context and the flag false, this returns null as a plain detached fragment
        // would; otherwise it returns the existing or newly built wrapper.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureContextInjected();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is wrapped so that ViewModels resolved for this fragment can come
        // from Hilt.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextInjected();
        if (this.injected) {
            return;
        }
        this.injected = true;
        HiltFragmentComponent component = (HiltFragmentComponent) generatedComponent();
        PostGuideDialog postGuideDialog = (PostGuideDialog) this;
        component.getClass();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned around a Hilt context wrapper, so views inflated by this fragment
        // see that wrapper as their context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // The condition holds when no wrapper exists yet or when the existing wrapper resolves to
        // this same activity, so attaching a second time to a different activity fails the check.
        PartyMessageHelper.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextInjected();
        if (this.injected) {
            return;
        }
        this.injected = true;
        HiltFragmentComponent component = (HiltFragmentComponent) generatedComponent();
        // This throws a ClassCastException unless the fragment is a PostGuideDialog, and the
        // component is only null-checked afterward.
        PostGuideDialog postGuideDialog = (PostGuideDialog) this;
        component.getClass();
    }
}
