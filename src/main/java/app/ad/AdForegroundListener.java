package app.ad;

import android.app.Activity;

import com.sylabex.ofo.business.SplashActivity;
import com.sylabex.ofo.business.login.GoogleLoginActivity;
import com.sylabex.ofo.business.login.LoginModel;
import com.sylabex.ofo.business.login.RegisterActivity;
import com.sylabex.ofo.business.login.phone.PhoneLoginActivity;
import com.sylabex.ofo.business.login.phone.VerifyCodeActivity;
import com.sylabex.ofo.business.profile.ProfileActivity;
import com.sylabex.third.voice.MediaCallActivity;

import java.util.Date;

import app.ui.LiteEyeUtils;

/**
 * After the app returns to the foreground, opens the hot-start ad dialog on the next qualifying
 * activity.
 */
public final class AdForegroundListener implements com.blankj.utilcode.util.Utils.OnAppStatusChangedListener {
    public final HotStartAdManager manager;
    public boolean pendingShow = false;

    public AdForegroundListener(HotStartAdManager hotStartAdManager) {
        this.manager = hotStartAdManager;
    }

    @Override
    public final void onBackground(Activity activity) {
        // Consumed by the next onForeground(), so each time this fires there is at most one attempt.
        pendingShow = true;
    }

    @Override
    public final void onForeground(Activity activity) {
        if (!pendingShow) return;
        // Cleared before the checks, so a rejected activity gets no retry until onBackground() sets the flag
        // again.
        pendingShow = false;
        // check if is target page
        if (!HotStartAdManager.isHotStartAdEnabled()) return;
        // No ad over calls, splash, login, verification, registration or profile screens.
        if (activity instanceof MediaCallActivity) return;
        if (activity instanceof SplashActivity) return;
        if (activity instanceof PhoneLoginActivity) return;
        if (activity instanceof GoogleLoginActivity) return;
        if (activity instanceof VerifyCodeActivity) return;
        if (activity instanceof RegisterActivity) return;
        if (activity instanceof ProfileActivity) return;
        // Needs a cached ad for the current unit less than 4 hours old, a passed rate limit and a
        // session. Otherwise nothing is shown.
        String unitId = manager.loader.getUnitId();
        AppOpenAdManager.CachedAd cachedAd = manager.loader.cachedAds.get(unitId);

        // has loaded
        if (cachedAd == null || cachedAd.ad == null || new Date().getTime() - cachedAd.loadTime >= 4 * 3600L * 1000L) return;
        // trigger rate limit
        if (!manager.isRateLimitPassed()) return;
        if (!LoginModel.hasSession()) return;

        LiteEyeUtils.showDialogSafely(activity, new AdFullscreenDialog());
        // A new load is requested as soon as the dialog is queued.
        manager.tryLoadAd();
    }
}
