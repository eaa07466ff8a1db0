package com.sylabex.ofo.business;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseActivity;

abstract class Hilt_BasicWebActivity extends BaseActivity implements cv.b_2 {
   public volatile zu.a_2 componentManager;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;

   public Hilt_BasicWebActivity() {
      this.addOnContextAvailableListener(new BasicWebContextListener(this));
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   public final zu.a_2 componentManager() {
      if (this.componentManager == null) {
         synchronized(this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = new zu.a_2(this);
            }
         }
      }

      return this.componentManager;
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return yu.a_2.a(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (this.getApplication() instanceof cv.b_2) {
         this.savedStateHandleHolder = this.componentManager().b();
         if (this.savedStateHandleHolder.a()) {
            this.savedStateHandleHolder.a = this.getDefaultViewModelCreationExtras();
         }
      }
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      zu.g_2 holder = this.savedStateHandleHolder;
      if (holder != null) {
         holder.a = null;
      }

   }

   public void inject() {
      if (!this.injected) {
         this.injected = true;
         AppEntryPoint entryPoint = (AppEntryPoint) this.generatedComponent();
         BasicWebActivity activity = (BasicWebActivity) this;
         // Nothing is injected; the component is only checked for null.
         entryPoint.getClass();
      }

   }

   public zu.g_2 savedStateHandleHolder;
}
