/*
 * Abstract BaseFragment base that lazily attaches a dependency-injection component and returns a
 * wrapped context in place of the host's. generatedComponent creates the FragmentComponentManager
 * once under componentLock. initComponentContext builds a single cached wrapper used by getContext
 * and both attach callbacks, and onGetLayoutInflater wraps inflaters separately. injected makes
 * the component cast happen only on the first attach.
 */
package app.party;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider.Factory;

import app.base.ext.BaseFragment;

public abstract class PartyHiltScreenBaseAlt extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManager {
   /**
    * Volatile so the lock-free first check reads either null or a complete manager.
    */
   public volatile dagger.hilt.android.internal.managers.FragmentComponentManager generatedComponentHolder;
   public final Object componentLock;
   public boolean injected;
   public android.content.ContextWrapper componentManager;
   public boolean componentAvailable;

   /**
    * Sets the lock and flag here instead of at their declarations; the lock exists before any
    * method can run.
    */
   public PartyHiltScreenBaseAlt() {
      this.componentLock = new Object();
      this.injected = false;
   }

   /**
    * The second null check, inside the lock, keeps concurrent first calls from creating two
    * managers.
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

   /**
    * Acts only while componentManager is null, so the flag is read once, together with the
    * wrapper.
    */
   public final void initComponentContext() {
      if (this.componentManager == null) {
         this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.componentAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   /**
    * Null only when the host context is null and componentAvailable is false, which holds before
    * any wrapper has been built.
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
         // Nothing to inject: the casts only check the component and fragment types.
         PartyListFragment_GeneratedInjector component = (PartyListFragment_GeneratedInjector)this.generatedComponent();
         PartyListFragment fragment = (PartyListFragment)this;
         component.getClass();
      }

   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
      return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
   }

   /**
    * The activity behind an existing wrapper must match the argument, or checkState throws; with
    * no wrapper, any activity is accepted.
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
      // Same guard as onAttach(Context): only the first attach of either kind casts.
      if (!this.injected) {
         this.injected = true;
         PartyListFragment_GeneratedInjector component = (PartyListFragment_GeneratedInjector)this.generatedComponent();
         PartyListFragment fragment = (PartyListFragment)this;
         component.getClass();
      }

   }
}
