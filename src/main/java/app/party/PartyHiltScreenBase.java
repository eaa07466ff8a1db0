/*
 * Abstract BaseFragment base that gives the fragment a dependency-injection component and serves
 * wrapped contexts and inflaters. generatedComponent builds the FragmentComponentManager once
 * through double-checked locking. initComponentContext wraps the host context once, and getContext
 * and both onAttach overloads share that wrapper. Both attach paths set injected before casting
 * the component, so the cast check happens only on the first attach.
 */
package app.party;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider.Factory;

import app.base.ext.BaseFragment;
import com.sylabex.party.PartyHomeFragment;

public abstract class PartyHiltScreenBase extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManager {
   /**
    * Volatile so a manager published under componentLock is visible whole to the unlocked read.
    */
   public volatile dagger.hilt.android.internal.managers.FragmentComponentManager generatedComponentHolder;
   public final Object componentLock = new Object();
   public boolean injected = false;
   /**
    * Built once, on the first attach or getContext that finds it null, and kept afterwards.
    */
   public android.content.ContextWrapper componentManager;
   /**
    * Lets getContext return the cached wrapper after the host context is gone, when true.
    */
   public boolean componentAvailable;

   /**
    * The outer check skips locking once the manager exists; the inner one resolves races on first
    * use.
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
    * Returns the wrapper rather than the host context whenever the result is non-null.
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
         PartyAdminEntryPoint component = (PartyAdminEntryPoint)this.generatedComponent();
         PartyHomeFragment fragment = (PartyHomeFragment)this;
         component.getClass();
      }

   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      // The clone carries a context wrapped from this inflater, so the superclass inflater is not
      // modified.
      LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
      return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameActivity;
      // Example: wrapper made under activity A, second attach passes B; findActivity yields A, so
      // sameActivity becomes false and checkState throws.
      if (this.componentManager != null && dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(this.componentManager) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initComponentContext();
      if (!this.injected) {
         this.injected = true;
         PartyAdminEntryPoint component = (PartyAdminEntryPoint)this.generatedComponent();
         PartyHomeFragment fragment = (PartyHomeFragment)this;
         component.getClass();
      }

   }
}
