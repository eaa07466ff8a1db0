/*
 * Hilt base for BasicWebActivity. The constructor registers BasicWebContextListener for context
 * availability, and componentManager lazily builds the single ActivityComponentManager behind
 * generatedComponent. onCreate fetches the saved-state holder that onDestroy clears, and Hilt's
 * activity factory wraps the default ViewModel factory. inject acts at most once per instance.
 */
package com.sylabex.ofo.business;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseActivity;

abstract class Hilt_BasicWebActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager {
   public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;

   public Hilt_BasicWebActivity() {
      this.addOnContextAvailableListener(new BasicWebContextListener(this));
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   /**
    * Double-checked locking: the volatile field plus a second null check under
    * componentManagerLock yield one manager per activity without locking on later calls.
    */
   public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
      if (this.componentManager == null) {
         synchronized(this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
            }
         }
      }

      return this.componentManager;
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Unless the application is a GeneratedComponentManager, no holder is fetched and the field
      // stays null, which is why onDestroy checks for null.
      if (this.getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
         this.savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
         if (this.savedStateHandleHolder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
         }
      }
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      dagger.hilt.android.internal.managers.SavedStateHandleHolder holder = this.savedStateHandleHolder;
      if (holder != null) {
         holder.clear();
      }

   }

   /**
    * The injected flag makes repeat calls no-ops. The casts require the component to implement
    * AppEntryPoint and this object to be a BasicWebActivity; otherwise a ClassCastException is
    * thrown.
    */
   public void inject() {
      if (!this.injected) {
         this.injected = true;
         AppEntryPoint entryPoint = (AppEntryPoint) this.generatedComponent();
         BasicWebActivity activity = (BasicWebActivity) this;
         // Nothing is injected; the component is only checked for null.
         entryPoint.getClass();
      }

   }

   public dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;
}
