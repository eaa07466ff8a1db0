/*
 * Wraps an MBBidNewInterstitialHandler: init creates it, then listener, extra info and loadFromBid
 * are forwarded to it. Each call before init does nothing, because every method uses a safe call
 * on the null handler.
 */
package ads2

import android.content.Context
import bidinterstitial.AdVideoListener
import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler
import org.json.JSONObject

class BidInterstitialAds {

  var handler: MBBidNewInterstitialHandler? = null
  fun init(context:Context, placementId: String, adUnitId: String){
     handler = MBBidNewInterstitialHandler(context, placementId, adUnitId)
  }

  fun setVideoListener(listener: AdVideoListener) {
    handler?.setInterstitialVideoListener(listener)
  }

  fun setExtraInfo(jsonObject: JSONObject) {
    handler?.setExtraInfo(jsonObject)
  }

  fun loadFromBid(bidToken: String) {
    handler?.loadFromBid(bidToken)
  }
}
