package app.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.valdator.app.ad.bean.AdConf;
import com.sylabex.ActivityHolder;
import com.sylabex.OfoApp;
import com.valdator.app.ad.ui.OfficialMsgRewardedAdActivity;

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
     * Opens the rewarded video of an official message ("Go to watch", scene im_push_rv) over the
     * current screen, unless the loaded configuration says no views are left.
     */
    public void imPushRv() {
        Activity activity = ActivityHolder.currentActivity();
        if (activity == null || (pendingConfig != null && pendingConfig.times_left <= 0)) {
            return;
        }
        activity.startActivity(new Intent(activity, OfficialMsgRewardedAdActivity.class));
    }

    public interface ReadyListener {
        void onReady();
    }

    /** Run once an ad configuration request has stored its result (AdConfigLoadCallback's task). */
    public interface ResourceLoadCallback extends Runnable {
    }
}
