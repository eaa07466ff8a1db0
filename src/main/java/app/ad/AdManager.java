package app.ad;

import android.app.Activity;
import android.content.Context;

import com.valdator.app.ad.bean.AdConf;
import com.sylabex.ActivityHolder;
import com.sylabex.OfoApp;

/**
 * Process-wide singleton. The volatile field with double-checked locking builds exactly one
 * instance.
 */
public final class AdManager {
    public static volatile AdManager instance;

    /** getInstance under the name the official message screen uses. */
    public static AdManager get() {
        return getInstance();
    }

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }


    public AdConf config;
    public AdConf pendingConfig;

    /**
     * 0 until SDK initialization completes. AdInitListener sets 2, which isReady() checks.
     */
    public int state = 0;
    public ReadyListener listener;

    public AdManager() {
        OfoApp.AppHelper.getAppContext().getSharedPreferences("ad_model_sp", Context.MODE_PRIVATE);
    }

    public final boolean isReady() {
        return state == 2;
    }

    /**
     * Offers the rewarded video of an official message ("Go to watch", scene im_push_rv) over the
     * current screen: OfficialMsgRewardedDialog shows the views used and opens the video from its
     * "now" button while views are left.
     */
    public void imPushRv() {
        Activity activity = ActivityHolder.currentActivity();
        if (activity == null) {
            return;
        }
        app.ui.DialogUtils.showDialogSafely(activity, new app.clicks.OfficialMsgRewardedDialog());
    }

    public interface ReadyListener {
        void onReady();
    }

    /** Run once an ad configuration request has stored its result (AdConfigLoadCallback's task). */
    public interface ResourceLoadCallback extends Runnable {
    }
}
