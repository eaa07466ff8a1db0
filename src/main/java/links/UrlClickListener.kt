package links

import android.view.View
import app.route.DeepLinkBuilder
import com.didi.drouter.router.Request as RouteRequest

/**
 * Opens url in the in-app browser on each click. An empty url is still sent to the browser route.
 */
class UrlClickListener(val url: String, val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        (DeepLinkBuilder.buildUri("/browser").putExtra("url", url) as RouteRequest).start(view.context)
    }
}
