package androidx.exifinterface.media

import analytics.GAEvent
import androidx.compose.ui.Modifier
import com.sylabex.OfoApp

/**
 * Small shared helpers of the app that sit under this package name: sending an event with its
 * last parameters, reading a string resource without a context at hand, naming and starting a
 * worker thread.
 */
object TrackingHelpers {
    /** Sets two more parameters on [event] and sends it. */
    @JvmStatic
    fun trackWith(event: GAEvent, key1: String, value1: String?, key2: String, value2: String?) {
        event.putString(key1, value1)
        event.putString(key2, value2)
        event.track()
    }

    /** Sends [eventName] with its page name, page element and campaign. */
    @JvmStatic
    fun trackPageEvent(eventName: String, pageName: String, pageElement: String, campaign: String) {
        val event = GAEvent(eventName)
        event.setPageName(pageName)
        event.setPageElement(pageElement)
        event.setCampaign(campaign)
        event.track()
    }

    /** The string resource [id] from the application; [message] names the call when it is null. */
    @JvmStatic
    fun appString(id: Int, message: String): String {
        val text: String? = OfoApp.appContext.getString(id)
        return checkNotNull(text) { message }
    }

    /** Runs [runnable] on a new thread called [name]. */
    @JvmStatic
    fun startNamedThread(runnable: Runnable, name: String) {
        Thread(runnable, name).start()
    }

    /** The modifier the tabs and labels pass through, unchanged. */
    @JvmStatic
    fun unchanged(modifier: Modifier): Modifier = modifier
}
