/*
 * Abstract base extending androidx Fragment directly that keeps one dependency-injection component
 * per fragment and swaps the host context for a wrapper. generatedComponent creates the
 * FragmentComponentManager on first use, and initComponentContext caches the wrapper. getContext
 * returns that wrapper, and both onAttach overloads build it and then run the component cast once,
 * guarded by injected. onGetLayoutInflater wraps each inflater on its own, without touching the
 * cached wrapper.
 */
package app.hilt5;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider.Factory;

public abstract class HiltFragmentCompat extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {
   /**
    * Volatile pairs with the synchronized block so the unlocked read never sees a half-built
    * manager.
    */
   public volatile dagger.hilt.android.internal.managers.FragmentComponentManager generatedComponentHolder;
   public final Object componentLock = new Object();
   /**
    * Shared by both onAttach overloads; whichever runs first does the cast.
    */
   public boolean injected = false;
   /**
    * Built once from the host context and kept thereafter, even across detach.
    */
   public android.content.ContextWrapper componentManager;
   /**
    * Decides whether getContext may still return the wrapper once the host context is gone.
    */
   public boolean componentAvailable;

   /**
    * The locked re-check stops two threads that both saw null from creating two managers.
    */
   @Override
   public final Object generatedComponent() {
      if (this.generatedComponentHolder == null) {
         synchronized(this.componentLock) {
            if (this.generatedComponentHolder == null) {
               this.generatedComponentHolder = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
            }
         }
      }

      return this.generatedComponentHolder.generatedComponent();
   }

   public final void initComponentContext() {
      if (this.componentManager == null) {
         this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.componentAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   /**
    * Substitutes the wrapper for the host context whenever it returns non-null, so callers never
    * receive the raw host context from here.
    */
   @Override
   public final Context getContext() {
      if (super.getContext() == null && !this.componentAvailable) {
         return null;
      } else {
         this.initComponentContext();
         return this.componentManager;
      }
   }

   @Override
   public final Factory getDefaultViewModelProviderFactory() {
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initComponentContext();
      if (!this.injected) {
         this.injected = true;
         // Nothing to inject: the cast only checks the component type.
         // ProfileCardFragment and GiftListFragment share this base, so the fragment local names the base.
         HiltFragmentCompatInjector component = (HiltFragmentCompatInjector)this.generatedComponent();
         HiltFragmentCompat fragment = this;
         component.getClass();
      }

   }

   /**
    * Each call clones a fresh inflater bound to a wrapped context; the superclass inflater is left
    * as it was.
    */
   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
      return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
   }

   /**
    * checkState fails only when a wrapper exists and findActivity on it differs from the activity
    * passed in.
    */
   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameActivity;
      if (this.componentManager != null && dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(this.componentManager) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initComponentContext();
      if (!this.injected) {
         this.injected = true;
         HiltFragmentCompatInjector component = (HiltFragmentCompatInjector)this.generatedComponent();
         HiltFragmentCompat fragment = this;
         component.getClass();
      }

   }
}
