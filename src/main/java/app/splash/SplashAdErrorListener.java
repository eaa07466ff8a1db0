/*
 * Reports a splash-screen ad playback error to analytics as a page view named
 * splash_screen_ad_fail.
 */
package app.splash;

import android.media.MediaPlayer;

import analytics.GAEvent;
import com.sylabex.ofo.business.splash.OfoSplashAdsActivity;

public final class SplashAdErrorListener implements MediaPlayer.OnErrorListener {
    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        int state = OfoSplashAdsActivity.state;
        GAEvent event = new GAEvent("pv");
        event.setPageName("splash_screen_ad_fail");
        event.track2();
        // Returning false tells MediaPlayer the error was not handled, so its completion listener,
        // if one is set, still runs.
        return false;
    }
}
