package app.hilt5;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider.Factory;

import app.base.ext.BaseDialogFragment;

/**
 * Dialog fragment base whose getContext returns componentManager once a base context exists.
 */
public abstract class HiltDialogFragmentBase extends BaseDialogFragment implements cv.b_2 {
   public volatile zu.f_2 generatedComponentHolder;
   public final Object componentLock = new Object();
   public boolean injected = false;
   public zu.h_2 componentManager;
   public boolean componentAvailable;

   @Override
   public final Object generatedComponent() {
      // Re-checking inside the lock ensures only one holder is ever assigned.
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
      // Built once; every later attach reuses the manager from the first context.
      if (this.componentManager == null) {
         this.componentManager = new zu.h_2(super.getContext(), this);
         this.componentAvailable = wu.a_2.a(super.getContext());
      }

   }

   @Override
   public final Context getContext() {
      // Returns null only before attach while componentAvailable is false; after detach the cached
      // manager can be returned.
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
         CardPageChangeCallback component = (CardPageChangeCallback)this.generatedComponent();
         PhotoPreviewDialog dialog = (PhotoPreviewDialog)this;
         component.getClass();
      }

   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
      // The inflater is cloned per call; no wrapper is reused.
      return layoutInflater.cloneInContext(new zu.h_2(layoutInflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameActivity;
      // Only a prior manager tied to another activity makes this false.
      if (this.componentManager != null && zu.f_2.b(this.componentManager) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      c2.c1_2.l(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initComponentContext();
      // Runs in whichever onAttach is first; the flag blocks repeats.
      if (!this.injected) {
         this.injected = true;
         CardPageChangeCallback component = (CardPageChangeCallback)this.generatedComponent();
         PhotoPreviewDialog dialog = (PhotoPreviewDialog)this;
         component.getClass();
      }

   }
}
