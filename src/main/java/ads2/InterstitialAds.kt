/*
 * Wraps an MBNewInterstitialHandler created by init; load and setVideoListener forward to it and
 * do nothing while init has not run.
 */
package ads2

import android.content.Context
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler
import interstitial.InterstitialVideoListener

class InterstitialAds {

  var handler: MBNewInterstitialHandler? = null
  fun init(context: Context, placementId: String, adUnitId: String) {
     handler = MBNewInterstitialHandler(context, placementId, adUnitId)
  }

  fun load() {
    handler?.load()
  }

  fun setVideoListener(listener: InterstitialVideoListener) {
    handler?.setInterstitialVideoListener(listener)
  }
}
