package app.hilt5;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider.Factory;

/**
 * Fragment base; after attach, getContext hands out componentManager rather than the base context.
 */
public abstract class HiltFragmentCompat extends Fragment implements cv.b_2 {
   public volatile zu.f_2 generatedComponentHolder;
   public final Object componentLock = new Object();
   public boolean injected = false;
   public zu.h_2 componentManager;
   public boolean componentAvailable;

   @Override
   public final Object generatedComponent() {
      // The volatile read skips the lock once set; the inner re-check keeps the holder single.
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
      // Only the first call builds the manager, so it keeps the first base context.
      if (this.componentManager == null) {
         this.componentManager = new zu.h_2(super.getContext(), this);
         this.componentAvailable = wu.a_2.a(super.getContext());
      }

   }

   @Override
   public final Context getContext() {
      // Null only while unattached and componentAvailable is false; a detached fragment may still
      // return the old manager.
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
         ConversationFragment2 component = (ConversationFragment2)this.generatedComponent();
         ProfileCardFragment fragment = (ProfileCardFragment)this;
         component.getClass();
      }

   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
      // Each call clones the inflater around a new wrapper.
      return layoutInflater.cloneInContext(new zu.h_2(layoutInflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameActivity;
      // False only if a manager already exists for a different activity.
      if (this.componentManager != null && zu.f_2.b(this.componentManager) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      c2.c1_2.l(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initComponentContext();
      // The shared injected flag limits this to the first onAttach.
      if (!this.injected) {
         this.injected = true;
         ConversationFragment2 component = (ConversationFragment2)this.generatedComponent();
         ProfileCardFragment fragment = (ProfileCardFragment)this;
         component.getClass();
      }

   }
}
