/*
 * Abstract dialog-fragment base linking a dependency-injection component to the fragment and
 * replacing the host context with a wrapper. generatedComponent lazily creates the
 * FragmentComponentManager under componentLock. initComponentContext caches the wrapper for
 * getContext and both attach callbacks, and onGetLayoutInflater wraps each inflater independently.
 * The attach callbacks set injected before the component cast, so the cast runs at most once per
 * instance.
 */
package app.party;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider.Factory;

import app.base.ext.BaseDialogFragment;

public abstract class PartyHiltFragmentBase extends BaseDialogFragment implements dagger.hilt.internal.GeneratedComponentManager {
   /**
    * Volatile so the first, unlocked null check never observes a partly constructed manager.
    */
   public volatile dagger.hilt.android.internal.managers.FragmentComponentManager generatedComponentHolder;
   public final Object componentLock = new Object();
   /**
    * Checked and set by both onAttach overloads; nothing here clears it.
    */
   public boolean injected = false;
   /**
    * Created from the first host context and never replaced afterwards.
    */
   public android.content.ContextWrapper componentManager;
   /**
    * Set together with the wrapper, so a true value implies the wrapper exists.
    */
   public boolean componentAvailable;

   /**
    * Re-checking inside the lock keeps two concurrent first calls from building separate managers.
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
    * Example: after detach the host context is null; with the flag false this returns null, with
    * it true the old wrapper.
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
         PartyFragmentEntryPoint component = (PartyFragmentEntryPoint)this.generatedComponent();
         AvatarReviewFragment fragment = (AvatarReviewFragment)this;
         component.getClass();
      }

   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
      return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameActivity;
      if (this.componentManager != null && dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(this.componentManager) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      // Fails only when an existing wrapper resolves to a different activity than the argument; a
      // wrapper-less first attach always passes.
      dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initComponentContext();
      if (!this.injected) {
         this.injected = true;
         // Same one-time check as onAttach(Context); whichever overload runs first performs it.
         PartyFragmentEntryPoint component = (PartyFragmentEntryPoint)this.generatedComponent();
         AvatarReviewFragment fragment = (AvatarReviewFragment)this;
         component.getClass();
      }

   }
}
