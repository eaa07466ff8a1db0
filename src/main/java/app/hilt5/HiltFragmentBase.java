package app.hilt5;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider.Factory;

import app.base.ext.BaseDialogFragment;

/**
 * Dialog fragment base; once attached, getContext returns componentManager instead of the base
 * context.
 */
public abstract class HiltFragmentBase extends BaseDialogFragment implements cv.b_2 {
   public volatile zu.f_2 generatedComponentHolder;
   public final Object componentLock = new Object();
   public boolean injected = false;
   public zu.h_2 componentManager;
   public boolean componentAvailable;

   @Override
   public final Object generatedComponent() {
      // Double-checked: the re-check under the lock stops two threads creating separate holders.
      if (this.generatedComponentHolder == null) {
         synchronized(this.componentLock) {
            if (this.generatedComponentHolder == null) {
               this.generatedComponentHolder = new zu.f_2(this);
            }
         }
      }

      return this.generatedComponentHolder.generatedComponent();
   }

   public final void initComponentContext() {
      // Created once from the first base context; later attaches reuse it.
      if (this.componentManager == null) {
         this.componentManager = new zu.h_2(super.getContext(), this);
         this.componentAvailable = wu.a_2.a(super.getContext());
      }

   }

   @Override
   public final Context getContext() {
      // Null only before attach with componentAvailable false; after detach the cached manager may
      // still come back.
      if (super.getContext() == null && !this.componentAvailable) {
         return null;
      } else {
         this.initComponentContext();
         return this.componentManager;
      }
   }

   @Override
   public final Factory getDefaultViewModelProviderFactory() {
      return yu.a_2.b(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initComponentContext();
      if (!this.injected) {
         this.injected = true;
         // Nothing to inject: the casts only check the component and fragment types.
         BaseMatchFragment component = (BaseMatchFragment)this.generatedComponent();
         FriendRequestGuideDialog dialog = (FriendRequestGuideDialog)this;
         component.getClass();
      }

   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
      // A fresh wrapper is made on every call; nothing is cached.
      return layoutInflater.cloneInContext(new zu.h_2(layoutInflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameActivity;
      // False only when a manager exists and its activity differs from this one.
      if (this.componentManager != null && zu.f_2.b(this.componentManager) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      c2.c1_2.l(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initComponentContext();
      // Whichever onAttach runs first does this step, and only once.
      if (!this.injected) {
         this.injected = true;
         BaseMatchFragment component = (BaseMatchFragment)this.generatedComponent();
         FriendRequestGuideDialog dialog = (FriendRequestGuideDialog)this;
         component.getClass();
      }

   }
}
