/*
 * Forwards preload, listener, extra-info, show and destroy calls to a public MBSplashHandler that
 * this class never assigns itself, so callers must set handler first or every call is skipped.
 */
package ads2

import android.widget.RelativeLayout
import com.mbridge.msdk.out.MBSplashHandler
import org.json.JSONObject
import splashad.BaseAppOpenAd

class SplashAds {

  var handler: MBSplashHandler? = null


  fun preLoad() {
    handler?.preLoad()
  }


  fun preLoadByToken(token: String) {
    handler?.preLoadByToken(token)

  }

  fun setLoadListener(listener: BaseAppOpenAd) {
    handler?.setSplashLoadListener(listener)
  }

  fun setShowListener(listener: BaseAppOpenAd) {
    handler?.setSplashShowListener(listener)
  }

  fun destroy() {
    handler?.onDestroy()
  }
  fun setExtraInfo(jsonObject: JSONObject) {
    handler?.setExtraInfo(jsonObject)
  }

  fun show(group: RelativeLayout) {
    handler?.show(group)
  }
}
