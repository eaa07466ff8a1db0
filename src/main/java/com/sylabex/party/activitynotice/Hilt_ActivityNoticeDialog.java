/*
 * Connects the activity notice fragment to Hilt's fragment component: generatedComponent lazily
 * builds one FragmentComponentManager, and both onAttach overloads create the context wrapper and
 * run the injection step once. getContext and onGetLayoutInflater both hand out that wrapper, so
 * lookups and inflated views see the component.
 */
package com.sylabex.party.activitynotice;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider.Factory;


/**
 * The Hilt base of the room's activity notice list (as the Hilt plugin makes it; written after app.hilt5.HiltFragmentBase,
 * a sibling dialog base): after attach, getContext hands out componentManager, and view models come from the Hilt
 * factory. It keeps the list's own sheet base (party.activitynotice.BaseFragment).
 */
public abstract class Hilt_ActivityNoticeDialog extends party.activitynotice.BaseFragment implements dagger.hilt.internal.GeneratedComponentManager {
   /**
    * Volatile so that the double-checked lock in generatedComponent publishes a fully built
    * manager to other threads.
    */
   public volatile dagger.hilt.android.internal.managers.FragmentComponentManager generatedComponentHolder;
   public final Object componentLock = new Object();
   /**
    * Guards the injection step, because either onAttach overload, or both, may run for one attach.
    */
   public boolean injected = false;
   /**
    * Stays null until the first initComponentContext, then is reused for every later getContext.
    */
   public android.content.ContextWrapper componentManager;
   public boolean componentAvailable;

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
         // Read once, together with the wrapper; getContext uses it to decide what to return once
         // the fragment is detached.
         this.componentAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final Context getContext() {
      // Once detached, super.getContext is null, so this returns null unless the flag is set, in
      // which case the cached wrapper is still handed out.
      if (super.getContext() == null && !this.componentAvailable) {
         return null;
      } else {
         this.initComponentContext();
         return this.componentManager;
      }
   }

   @Override
   public final Factory getDefaultViewModelProviderFactory() {
      // Hilt's factory wraps the default one, so view models without Hilt injection still resolve
      // through it.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initComponentContext();
      if (!this.injected) {
         this.injected = true;
         // Nothing to inject: the casts only check the component and fragment types.
         app.hilt5.BaseMatchFragment component = (app.hilt5.BaseMatchFragment)this.generatedComponent();
         ActivityNoticeDialog dialog = (ActivityNoticeDialog)this;
         component.getClass();
      }

   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
      // Cloning into the wrapper makes every view inflated by this fragment get the Hilt context
      // as its own.
      return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameActivity;
      // A wrapper made for another activity means the fragment instance was kept across
      // activities; checkState then throws IllegalStateException.
      if (this.componentManager != null && dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(this.componentManager) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initComponentContext();
      if (!this.injected) {
         this.injected = true;
         app.hilt5.BaseMatchFragment component = (app.hilt5.BaseMatchFragment)this.generatedComponent();
         ActivityNoticeDialog dialog = (ActivityNoticeDialog)this;
         component.getClass();
      }

   }
}
