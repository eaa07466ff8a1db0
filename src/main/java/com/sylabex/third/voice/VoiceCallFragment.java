/*
 * Drives the voice call screen for one peer or group and keeps an elapsed-time footer running.
 * onCreateView binds the layout into binding, which every other method dereferences. onViewCreated
 * registers with EventBus, fills in the avatar and name, and picks a section by call mode. It also
 * starts the timer and asks for microphone permission. ConnectEvent, OtherJoinEvent and
 * StartChatEvent then switch sections or restart the timer. The timer ticks once a second,
 * updating the footer on the main thread and ending the call at the manager's maximum duration.
 * onDestroyView stops the timer and unregisters, in that order, before the view goes away.
 */
package com.sylabex.third.voice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sylabex.app.R;
import com.sylabex.ofo.business.home.view.OfoAvatarView;
import com.sylabex.third.voice.view.CallOtherView;
import com.sylabex.third.voice.view.InCallView;

import app.ui.binding.CallHangUpBinding;
import app.ui.binding.CallOtherBinding;
import app.ui.binding.InCallControlsBinding;
import app.ui.binding.ProfileSectionsBinding;

import analytics.GAEvent;
import app.core2.ThreadUtils;
import app.base.ext.BaseFragment;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import listener.BannerImageLoadListener;
import threads.NamedTimer;
import app.dispatch2.ToastUtils;
import app.util3.AppUtils;
import androidx.viewbinding.ViewBindings;
import voiceengine.ConnectEvent;
import voiceengine.OtherJoinEvent;
import voiceengine.StartChatEvent;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.Timer;
import java.util.TimerTask;

public class VoiceCallFragment extends BaseFragment {
   public static final int UNSET_VALUE;
   /**
    * Assigned in onCreateView; any method here that runs before it throws on the null binding.
    */
   public ProfileSectionsBinding binding;
   /**
    * Read from the "id" argument; it is looked up as a group id in group conversations and as a
    * user id otherwise.
    */
   public String peerId;
   /**
    * Call mode from the "callInitiator" argument, default 1; onViewCreated acts on 1, 2 and 3 and
    * shows no section for any other value.
    */
   public int callInitiator;
   /**
    * Set by OtherJoinEvent; together with startChat it decides when the timer is restarted.
    */
   public boolean otherJoined;
   public boolean startChat;
   /**
    * At most one live timer: each place that creates or drops it cancels the old one first and
    * nulls the field.
    */
   public Timer timer;

   static {
      UNSET_VALUE = 0;
   }

   /**
    * Switches to the in-call section and shows the connecting text in the footer, hiding the name
    * line; also sends an "on_call" page-view event each time it runs.
    */
   public final void showConnecting() {
      this.binding.sectionOne.rootView.setVisibility(View.GONE);
      this.binding.sectionThree.rootView.setVisibility(View.GONE);
      this.binding.sectionTwo.rootView.setVisibility(View.VISIBLE);
      InCallView inCallView = this.binding.sectionTwo.rootView;
      System.currentTimeMillis();
      inCallView.binding.speakButton.setSelected(!VoiceCallManager.getInstance().isInRoom);
      inCallView.binding.louderButton.setSelected(VoiceCallManager.getInstance().isRinging);
      this.binding.footerText.setText(R.string.voice_connect);
      this.binding.footerText.setVisibility(View.VISIBLE);
      this.binding.nameText.setVisibility(View.GONE);
      GAEvent event = new GAEvent("pv");
      event.putString("page_name", "on_call");
      event.putString("campaign", "im");
      event.track2();
   }

   /**
    * A zero connectTime means the call is not connected yet, so the footer keeps whatever text it
    * had. Otherwise elapsed milliseconds go to AppUtils.formatDuration; a call connected 65 s ago
    * passes 65000.
    */
   public final void updateDuration() {
      if (VoiceCallManager.getInstance().connectTime == 0L) {
         return;
      }

      String duration = AppUtils.formatDuration(System.currentTimeMillis() - VoiceCallManager.getInstance().connectTime);
      this.binding.footerText.setText(duration);
   }

   /**
    * The header bar is only revealed when the host activity is a MediaCallActivity; other hosts
    * are left alone.
    */
   public final void startTimer() {
      if (this.getActivity() instanceof MediaCallActivity) {
         ((MediaCallActivity)this.getActivity()).binding.headerBar.setVisibility(View.VISIBLE);
      }

      // startTimer is called from onViewCreated and again from the join/start events, so
      // cancelling here keeps two timers from ticking at once.
      Timer oldTimer = this.timer;
      if (oldTimer != null) {
         oldTimer.cancel();
         this.timer = null;
      }

      this.timer = new NamedTimer("\u200bcom.sylabex.third.voice.VoiceCallFragment");
      // First tick about 1000 ms after scheduling, then every 1000 ms.
      this.timer.schedule(new CallTimerTask(), 1000L, 1000L);
   }

   /**
    * Subscribed with the default thread mode, so it runs on the posting thread and touches views.
    * It therefore relies on ConnectEvent being posted from the main thread.
    */
   @Subscribe
   public void onConnect(ConnectEvent event) {
      this.showConnecting();
   }

   @Override
   @Nullable
   public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      // Inflated without a parent and not attached; the fragment machinery adds the returned root
      // itself.
      View view = inflater.inflate(R.layout.fragment_voice_call, null, false);
      // missingId always holds the id being looked up, so the exception below names the first
      // required view that was not found.
      int missingId = R.id.avatar;
      OfoAvatarView avatar = (OfoAvatarView)ViewBindings.findChildViewById(view, R.id.avatar);
      // Each successful lookup narrows missingId and nests one level deeper; any null drops out of
      // the labelled block to the throws.
      findViews: {
         if (avatar != null) {
            missingId = R.id.call_other;
            View callOther = ViewBindings.findChildViewById(view, R.id.call_other);
            if (callOther != null) {
               CallOtherView callOtherView = (CallOtherView)callOther;
               int missingChildId = R.id.cancel;
               // All six call_other children must exist, but only the call_other root and the
               // space view go into CallOtherBinding.
               if ((OfoAvatarView)ViewBindings.findChildViewById(callOther, R.id.cancel) != null) {
                  missingChildId = R.id.cancel_text;
                  if ((TextView)ViewBindings.findChildViewById(callOther, R.id.cancel_text) != null) {
                     missingChildId = R.id.louder;
                     if ((OfoAvatarView)ViewBindings.findChildViewById(callOther, R.id.louder) != null) {
                        missingChildId = R.id.louder_text;
                        if ((TextView)ViewBindings.findChildViewById(callOther, R.id.louder_text) != null) {
                           missingChildId = R.id.space;
                           View space = ViewBindings.findChildViewById(callOther, R.id.space);
                           if (space != null) {
                              missingChildId = R.id.speak;
                              if ((OfoAvatarView)ViewBindings.findChildViewById(callOther, R.id.speak) != null) {
                                 missingChildId = R.id.speak_text;
                                 if ((TextView)ViewBindings.findChildViewById(callOther, R.id.speak_text) != null) {
                                    CallOtherBinding callOtherBinding = new CallOtherBinding(callOtherView, space);
                                    missingId = R.id.desc;
                                    TextView desc = (TextView)ViewBindings.findChildViewById(view, R.id.desc);
                                    if (desc != null) {
                                       missingId = R.id.in_call;
                                       View inCall = ViewBindings.findChildViewById(view, R.id.in_call);
                                       if (inCall != null) {
                                          InCallControlsBinding inCallBinding = InCallControlsBinding.bind(inCall);
                                          missingId = R.id.name;
                                          TextView name = (TextView)ViewBindings.findChildViewById(view, R.id.name);
                                          if (name != null) {
                                             missingId = R.id.other_call;
                                             View otherCall = ViewBindings.findChildViewById(view, R.id.other_call);
                                             if (otherCall != null) {
                                                CallHangUpBinding otherCallBinding = CallHangUpBinding.bind(otherCall);
                                                // The time view's id is taken from the
                                                // com.appsflyer.R class rather than the app's own R.
                                                missingId = com.appsflyer.R.id.time;
                                                TextView time = (TextView)ViewBindings.findChildViewById(view, com.appsflyer.R.id.time);
                                                if (time != null) {
                                                   // Assumes the layout root is a RelativeLayout;
                                                   // another root type fails here with a
                                                   // ClassCastException.
                                                   RelativeLayout root = (RelativeLayout)view;
                                                   this.binding = new ProfileSectionsBinding(root, avatar, callOtherBinding, desc, inCallBinding, name, otherCallBinding, time);
                                                   return root;
                                                }
                                             }
                                          }
                                       }
                                    }
                                    // Reached when every call_other child exists but a later
                                    // top-level view is missing. It skips the child-level throw so
                                    // the error names the top-level id.
                                    break findViews;
                                 }
                              }
                           }
                        }
                     }
                  }
               }

               // Only reached when a call_other child is missing; missingChildId then names that
               // child, resolved through callOther's resources.
               String childResourceName = callOther.getResources().getResourceName(missingChildId);
               throw new NullPointerException("Missing required view with ID: ".concat(childResourceName));
            }
         }
      }

      // Reached when avatar or call_other is missing, or through the break when a later top-level
      // view is.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final void onDestroyView() {
      // Cancelling first stops further ticks from posting duration updates or call endings after
      // the view is gone.
      Timer oldTimer = this.timer;
      if (oldTimer != null) {
         oldTimer.cancel();
         this.timer = null;
      }

      // Pairs with the registration in onViewCreated. Without it, a re-created view would register
      // the same fragment twice, which EventBus rejects with an exception.
      EventBus.getDefault().unregister(this);
      super.onDestroyView();
   }

   @Subscribe
   public void onOtherJoin(OtherJoinEvent event) {
      // Whichever of OtherJoinEvent and StartChatEvent arrives second restarts the timer, so their
      // order does not matter.
      this.otherJoined = true;
      if (this.startChat) {
         this.startTimer();
      }

   }

   @Subscribe
   public void onStartChat(StartChatEvent event) {
      this.startChat = true;
      if (this.otherJoined) {
         this.startTimer();
      } else {
         // Until the other side has joined, the footer shows the connecting text instead of a
         // duration.
         this.binding.footerText.setText(R.string.voice_connect);
      }

   }

   @Override
   public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Registered on every view creation; onDestroyView balances it.
      EventBus.getDefault().register(this);
      // getArguments() is dereferenced directly, so the fragment must be created with an arguments
      // bundle.
      this.peerId = this.getArguments().getString("id");
      this.callInitiator = this.getArguments().getInt("callInitiator", 1);
      // Group calls look the peer up as a group and fall back to the manager's cached avatar and
      // nickname when no group info is known.
      if (VoiceCallManager.getInstance().conversationType == Conversation.ConversationType.GROUP) {
         Group groupInfo = RongUserInfoManager.getInstance().getGroupInfo(this.peerId);
         if (groupInfo != null) {
            if (groupInfo.getPortraitUri() != null) {
               // The image URL is a base URL from a system property (with a built-in default), a
               // fixed path, then the portrait URI. The listener gets the raw URI string.
               com.bumptech.glide.Glide.with(this).load(System.getProperty("ofo.base_url", "https://images.example/") + "api/sns/v1/app/simage/" + groupInfo.getPortraitUri().toString()).listener(new BannerImageLoadListener(groupInfo.getPortraitUri().toString())).into(this.binding.avatar);
            }
            this.binding.levelText.setText(groupInfo.getName());
         } else {
            com.bumptech.glide.Glide.with(this).load(System.getProperty("ofo.base_url", "https://images.example/") + "api/sns/v1/app/simage/" + VoiceCallManager.getInstance().avatar).listener(new BannerImageLoadListener(VoiceCallManager.getInstance().avatar)).into(this.binding.avatar);
            this.binding.levelText.setText(VoiceCallManager.getInstance().nickname);
         }
      } else {
         // One-to-one calls look the peer up as a user instead.
         UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(this.peerId);
         if (userInfo == null) {
            // With no cached user info, only an invited call (mode 2) with a non-empty cached
            // avatar fills the header; otherwise avatar and name keep their layout defaults.
            if (this.callInitiator == 2 && !TextUtils.isEmpty(VoiceCallManager.getInstance().avatar)) {
               com.bumptech.glide.Glide.with(this).load(System.getProperty("ofo.base_url", "https://images.example/") + "api/sns/v1/app/simage/" + VoiceCallManager.getInstance().avatar).listener(new BannerImageLoadListener(VoiceCallManager.getInstance().avatar)).into(this.binding.avatar);
               this.binding.levelText.setText(VoiceCallManager.getInstance().nickname);
            }
         } else {
            if (userInfo.getPortraitUri() != null) {
               com.bumptech.glide.Glide.with(this).load(System.getProperty("ofo.base_url", "https://images.example/") + "api/sns/v1/app/simage/" + userInfo.getPortraitUri()).listener(new BannerImageLoadListener(userInfo.getPortraitUri().toString())).into(this.binding.avatar);
            }
            // The alias wins when set; a null or empty alias falls back to the user's name.
            String alias = userInfo.getAlias();
            String displayName = alias;
            if (TextUtils.isEmpty(alias)) {
               displayName = userInfo.getName();
            }

            this.binding.levelText.setText(displayName);
         }
      }

      // Mode 1 shows section one and the waiting text. Mode 2 shows section three and the
      // invitation text, adding a "by_push" source when opened from a notification. Mode 3 goes
      // straight to the in-call view.
      int initiator = this.callInitiator;
      if (initiator != 1) {
         if (initiator != 2) {
            if (initiator == 3) {
               this.showConnecting();
               // Filling in the duration now, instead of waiting for the first tick a second
               // later, replaces the connecting text at once when connectTime is already set.
               this.updateDuration();
               this.startTimer();
            }
         } else {
            this.binding.sectionThree.rootView.setVisibility(View.VISIBLE);
            this.binding.nameText.setText(R.string.voice_call_invitation);
            this.startTimer();
            GAEvent inviteEvent = new GAEvent("pv");
            inviteEvent.putString("page_name", "invite_call");
            inviteEvent.putString("campaign", "im");
            if (this.getArguments().getBoolean("fromNotification")) {
               inviteEvent.putString("source", "by_push");
            }

            inviteEvent.track2();
         }
      } else {
         this.binding.sectionOne.rootView.setVisibility(View.VISIBLE);
         this.binding.nameText.setText(R.string.waiting_for_the_other_person_to_answer);
         this.startTimer();
         GAEvent waitEvent = new GAEvent("pv");
         waitEvent.putString("page_name", "wait_answer");
         waitEvent.putString("campaign", "im");
         waitEvent.track2();
      }

      // On denial a toast is shown and the host activity is finished; a grant needs no further
      // action here.
      String[] permissions = {"android.permission.RECORD_AUDIO"};
      com.blankj.utilcode.util.PermissionUtils permissionRequest = com.blankj.utilcode.util.PermissionUtils.permission(permissions);
      permissionRequest.callback(new com.blankj.utilcode.util.PermissionUtils.SimpleCallback() {
         @Override
         public final void onDenied() {
            ToastUtils.showToast(VoiceCallFragment.this.getContext(), "No permission for android.permission.RECORD_AUDIO");
            VoiceCallFragment.this.getActivity().finish();
         }

         @Override
         public final void onGranted() {
         }
      });
      permissionRequest.request();
      // Cancelled after the screen is set up, whatever the permission outcome.
      VoiceCallManager.getInstance().cancelNotification();
   }

   /**
    * Timer tasks run on the timer's background thread, so each tick only hands the real work to
    * the main thread, where views may be touched.
    */
   public final class CallTimerTask extends TimerTask {

      @Override
      public final void run() {
         CallTickRunnable tickRunnable = new CallTickRunnable();
         ThreadUtils.Dispatcher.runOnMainThread(tickRunnable);
      }

      // Runs once per second on the main thread; ends the call once the maximum duration is reached.
      public final class CallTickRunnable implements Runnable {

         @Override
         public final void run() {
            VoiceCallManager manager = VoiceCallManager.getInstance();
            // A negative maximum is clamped to 0, and 0 turns the limit off because the check
            // below needs a positive value.
            if (manager.maxCallDuration < 0L) {
               manager.maxCallDuration = 0L;
            }

            if (manager.maxCallDuration > 0L && VoiceCallManager.getInstance().connectTime != 0L) {
               // Elapsed time is truncated to whole seconds, so maxCallDuration counts seconds.
               // With a maximum of 600 and connectTime 600400 ms ago, elapsed is 600 and the call
               // ends.
               long elapsedSeconds = (System.currentTimeMillis() - VoiceCallManager.getInstance().connectTime) / 1000L;
               if (elapsedSeconds >= manager.maxCallDuration) {
                  // The cancel command goes to the manager's targetId before the call is ended
                  // locally, and a toast tells the user the time limit was hit.
                  manager.sendCallCommand(manager.targetId, "ofo_call_cancel");
                  ToastUtils.showToast(com.blankj.utilcode.util.Utils.getApp(), R.string.call_max_time_end);
                  manager.endCall();
                  // The fragment's own timer is cancelled and the tick returns early, so the
                  // footer is not updated again after the call ends.
                  Timer currentTimer = VoiceCallFragment.this.timer;
                  if (currentTimer != null) {
                     currentTimer.cancel();
                     VoiceCallFragment.this.timer = null;
                  }

                  return;
               }
            }

            VoiceCallFragment.this.updateDuration();
         }
      }
   }
}
