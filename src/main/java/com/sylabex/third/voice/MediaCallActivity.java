/*
 * Call screen for a voice call. createIntent packs the target id, an initiator code (1 for
 * outgoing, 2 for incoming among the shown callers) and a fromNotification flag. onCreate finishes
 * at once when the manager is idle, first opening the main IM page if the screen was started from
 * a notification. Otherwise it logs notification clicks, subscribes to EventBus, keeps the screen
 * on, binds the layout and places a VoiceCallFragment for voice calls. A CallEndEvent closes the
 * screen, and the back key does nothing.
 */
package com.sylabex.third.voice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import analytics.GAEvent;
import app.ui.binding.RelativeImageBinding;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.sylabex.app.R;
import com.sylabex.ofo.business.MainActivity;

import party.dialog.PartyClickListener;
import statusbar.StatusBarHelper;
import androidx.viewbinding.ViewBindings;
import voiceengine.CallEndEvent;

public class MediaCallActivity extends Hilt_MediaCallActivity {
    public RelativeImageBinding binding;
    public static final int DEFAULT_CALL_INITIATOR = 0;

    /**
     * The extra keys written here are the ones onCreate reads back into the fragment's arguments.
     */
    public static Intent createIntent(Context context, String targetId, int callInitiator, boolean fromNotification) {
        Intent mediaCallIntent = new Intent(context, MediaCallActivity.class);
        mediaCallIntent.putExtra("id", targetId);
        mediaCallIntent.putExtra("callInitiator", callInitiator);
        mediaCallIntent.putExtra("fromNotification", fromNotification);
        return mediaCallIntent;
    }

    /**
     * The empty body swallows the back key, so the system back action does not leave the call
     * screen.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Covers a call that ended before this screen opened, for example one canceled before its
        // notification was tapped.
        if (VoiceCallManager.getInstance().isIdle()) {
            // Only notification launches redirect to the IM page; direct launches just close.
            if (getIntent().getBooleanExtra("fromNotification", false)) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("page", "im");
                startActivity(intent);
            }
            finish();
        } else {
            // The "from" extra is set only on the notification intent built in CallEventRunnable.
            if (TextUtils.equals(getIntent().getStringExtra("from"), "notificationClick")) {
                GAEvent gaEvent = new GAEvent("click");
                gaEvent.setAction("notification");
                gaEvent.putString("label", "im");
                gaEvent.putBoolean("is_admin", false);
                gaEvent.putBoolean("is_call", true);
                gaEvent.putString("other_user_id", getIntent().getStringExtra("other_user_id"));
                gaEvent.track2();
            }
            // Registration here pairs with the unregister in onDestroy so onEndCall can close the
            // screen.
            EventBus.getDefault().register(this);
            // Keeps the display on for as long as this window is shown.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            // Hand-written view binding: each required child is looked up in turn, and id keeps
            // the id of the last lookup so that a missing view is named in the exception below.
            View view = getLayoutInflater().inflate(R.layout.activity_call_other, null, false);
            int id = R.id.main_content;
            FrameLayout main_content = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (main_content != null) {
                id = R.id.mini;
                ImageView mini = (ImageView) ViewBindings.findChildViewById(view, id);
                if (mini != null) {
                    RelativeLayout root = (RelativeLayout) view;
                    binding = new RelativeImageBinding(root, main_content, mini);
                    setContentView(root);

                    Bundle mediaCallFragmentBundle = new Bundle();
                    mediaCallFragmentBundle.putString("id", getIntent().getStringExtra("id"));
                    // A missing extra defaults to initiator 1, unlike DEFAULT_CALL_INITIATOR.
                    mediaCallFragmentBundle.putInt("callInitiator", getIntent().getIntExtra("callInitiator", 1));
                    mediaCallFragmentBundle.putBoolean("fromNotification", getIntent().getBooleanExtra("fromNotification", false));
                    VoiceCallManager callManager = VoiceCallManager.getInstance();
                    // mediaType 0 is voice; any other value finishes the activity without a
                    // fragment.
                    if (callManager.mediaType == 0) {
                        Fragment fragment = new VoiceCallFragment();
                        fragment.setArguments(mediaCallFragmentBundle);
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction backStackRecord = fragmentManager.beginTransaction();
                        backStackRecord.replace(R.id.main_content, fragment);
                        backStackRecord.commit();
                    } else {
                        finish();
                    }
                    binding.imageView.setOnClickListener(new PartyClickListener(this, 12));
                    // Status bar icons are switched off dark mode for this screen.
                    StatusBarHelper statusBarHelper = StatusBarHelper.with(this);
                    statusBarHelper.setDarkFont(false);
                    statusBarHelper.apply();
                    return;
                }
            }
            // Reached only when main_content or mini is missing, and id then names that view.
            String resourceName = view.getResources().getResourceName(id);
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
            throw nullPointerException;
        }
    }

    /**
     * Any CallEndEvent posted on the default EventBus finishes this screen.
     */
    @Subscribe
    public void onEndCall(CallEndEvent callEndEvent) {
        finish();
    }

    @Override
    public final void onDestroy() {
        // Unregistered before super.onDestroy so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
