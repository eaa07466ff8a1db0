package app.party;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider.Factory;

import app.base.ext.BaseFragment;
import com.sylabex.party.PartyHomeFragment;

/**
 * Fragment base; after attach, getContext returns componentManager rather than the base context.
 */
public abstract class PartyHiltScreenBase extends BaseFragment implements cv.b_2 {
   public volatile zu.f_2 generatedComponentHolder;
   public final Object componentLock = new Object();
   public boolean injected = false;
   public zu.h_2 componentManager;
   public boolean componentAvailable;

   @Override
   public final Object generatedComponent() {
      // The re-check under componentLock keeps a single holder across concurrent first calls.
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
      // Built only once, keeping whichever base context existed first.
      if (this.componentManager == null) {
         this.componentManager = new zu.h_2(super.getContext(), this);
         this.componentAvailable = wu.a_2.a(super.getContext());
      }

   }

   @Override
   public final Context getContext() {
      // Null only before attach while componentAvailable is false; a detached fragment can still
      // get the cached manager.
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
         PartyAdminEntryPoint component = (PartyAdminEntryPoint)this.generatedComponent();
         PartyHomeFragment fragment = (PartyHomeFragment)this;
         component.getClass();
      }

   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
      // A new wrapper and cloned inflater on each call; none cached.
      return layoutInflater.cloneInContext(new zu.h_2(layoutInflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameActivity;
      // False only when an earlier manager is bound to another activity.
      if (this.componentManager != null && zu.f_2.b(this.componentManager) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      c2.c1_2.l(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initComponentContext();
      // Done once, by whichever onAttach overload runs first.
      if (!this.injected) {
         this.injected = true;
         PartyAdminEntryPoint component = (PartyAdminEntryPoint)this.generatedComponent();
         PartyHomeFragment fragment = (PartyHomeFragment)this;
         component.getClass();
      }

   }
}
