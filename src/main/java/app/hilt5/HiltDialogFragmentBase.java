/*
 * Abstract dialog-fragment base that ties a dependency-injection component to the fragment and
 * hands out contexts and inflaters wrapped together with it. generatedComponent builds its
 * FragmentComponentManager once. initComponentContext wraps the host context once, and getContext
 * and both onAttach overloads go through it. Both attach callbacks set injected before the
 * component cast, so that check runs once per instance.
 */
package app.hilt5;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider.Factory;

import app.base.ext.BaseDialogFragment;

public abstract class HiltDialogFragmentBase extends BaseDialogFragment implements dagger.hilt.internal.GeneratedComponentManager {
   /**
    * Volatile so the unlocked null check in generatedComponent sees a fully built manager.
    */
   public volatile dagger.hilt.android.internal.managers.FragmentComponentManager generatedComponentHolder;
   public final Object componentLock = new Object();
   public boolean injected = false;
   /**
    * Wrapper of the first host context; it is only assigned while null, so a later host is never
    * rewrapped.
    */
   public android.content.ContextWrapper componentManager;
   /**
    * When true, getContext keeps returning the cached wrapper after the host context turns null.
    */
   public boolean componentAvailable;

   /**
    * Double-checked locking: the locked re-read stops two racing threads from each building a
    * manager.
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
    * Returns null only while the host context is null and componentAvailable is false; otherwise
    * the wrapper is returned in place of the raw host context.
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
         CardPageChangeCallback component = (CardPageChangeCallback)this.generatedComponent();
         PhotoPreviewDialog dialog = (PhotoPreviewDialog)this;
         component.getClass();
      }

   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
      return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
   }

   /**
    * While a wrapper exists, the activity found behind it must be the one passed in, or checkState
    * throws; with no wrapper yet, any activity passes.
    */
   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameActivity;
      // Example: wrapped for activity A, then attached to B: findActivity gives A, A != B, so
      // sameActivity is false.
      if (this.componentManager != null && dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(this.componentManager) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initComponentContext();
      if (!this.injected) {
         this.injected = true;
         CardPageChangeCallback component = (CardPageChangeCallback)this.generatedComponent();
         PhotoPreviewDialog dialog = (PhotoPreviewDialog)this;
         component.getClass();
      }

   }
}
