/*
 * Collects one analytics event as a fixed name plus a JSON object of parameters, then sends it.
 * The named setters, the property setters and the many alias setters all write into that same
 * params object, and most of them return the event so calls chain. Each setter wraps its put in a
 * try, so a value that JSONObject rejects is printed or logged and the key is simply left unset.
 * track adds the device and user ids, passes the name and params to the shared AnalyticsManager
 * tracker inside a coroutine, and notifies the manager's listeners. The companion object builds,
 * fills and sends events in single calls.
 */
package analytics

import android.util.Log
import app.base.DeviceInfo
import analytics2.AnalyticsManager
import app.util3.logException
import com.sylabex.ofo.business.login.LoginModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * The name never changes, and params is a val created empty, so every setter, getter and track
 * work on one shared object.
 */
class GAEvent(val eventName: String) {
    val params: JSONObject = JSONObject()

    /** An event with its page_name set, the form the photo-type dialog uses. */
    constructor(eventName: String, pageName: String) : this(eventName) {
        setPageName(pageName)
    }

    /**
     * Failures here and in setPartyId go to logException, tagged with the field name; the other
     * named setters only print the stack trace.
     */
    fun setAction(action: String) = apply {
        try {
            params.put("action", action)
        } catch (e: Exception) {
            logException("action", e)
        }
    }

    fun setCampaign(campaign: String) = apply {
        try {
            params.put("campaign", campaign)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setPageElement(pageElement: String) = apply {
        try {
            params.put("page_element", pageElement)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setPageName(pageName: String) = apply {
        try {
            params.put("page_name", pageName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setPartyId(partyId: String) = apply {
        try {
            params.put("party_id", partyId)
        } catch (e: Exception) {
            logException("partyId", e)
        }
    }

    /**
     * Takes the value before the key, unlike putString and putBoolean; put(Int, key), putNumber
     * and addIntParam keep that order.
     */
    fun putInt(i: Int, key: String) = apply {
        try {
            params.put(key, i)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /** putString under the name the social-account screen uses. */
    fun addItem(key: String, value: String?) = putString(key, value)

    /** putLong and putString under the names some callers use (value first for a Long, as putLong). */
    fun put(j: Long, key: String) = putLong(j, key)

    fun put(i: Int, key: String) = putInt(i, key)

    fun attr(key: String, str: String?) = putString(key, str)

    fun putLong(j: Long, key: String) = apply {
        try {
            params.put(key, j)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * A NaN or infinite float makes JSONObject throw JSONException, which is caught here and
     * leaves the key unset.
     */
    fun putFloat(key: String, f: Float) = apply {
        try {
            params.put(key, f)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * A null str removes key from params instead of storing a JSON null, because that is what
     * JSONObject.put does with null.
     */
    fun putString(key: String, str: String?) = apply {
        try {
            params.put(key, str)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun putBoolean(key: String, value: Boolean) = apply {
        try {
            params.put(key, value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun setSource(source: String) = apply {
        try {
            params.put("source", source)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // The forms below are the ones the callers use; each sets one of the keys above or sends.
    var pageName: String
        /**
         * Both accessors get JVM names because the setter's default name, setPageName(String),
         * would clash with the builder method above, which differs only in return type; the same
         * holds for campaign, pageElement, action and source. optString yields an empty string
         * when the key is unset.
         */
        @JvmName("pageNameValue") get() = params.optString("page_name")
        @JvmName("pageNameValue") set(value) { setPageName(value) }

    var campaign: String
        @JvmName("campaignValue") get() = params.optString("campaign")
        @JvmName("campaignValue") set(value) { setCampaign(value) }

    var pageElement: String
        @JvmName("pageElementValue") get() = params.optString("page_element")
        @JvmName("pageElementValue") set(value) { setPageElement(value) }

    var action: String
        @JvmName("actionValue") get() = params.optString("action")
        @JvmName("actionValue") set(value) { setAction(value) }

    /**
     * These short aliases need no JVM names, since getPn and setPn clash with nothing.
     */
    var pn: String
        get() = pageName
        set(value) { setPageName(value) }

    var pe: String
        get() = pageElement
        set(value) { setPageElement(value) }

    // The same keys under their event names, as some callers assign them.
    var page_name: String
        get() = pageName
        set(value) { setPageName(value) }

    var page_element: String
        get() = pageElement
        set(value) { setPageElement(value) }

    var source: String
        @JvmName("sourceValue") get() = params.optString("source")
        @JvmName("sourceValue") set(value) { setSource(value) }

    /** putInt and putString under the names the party list and gift dialog use. */
    fun putNumber(i: Int, key: String) = putInt(i, key)

    fun addIntParam(i: Int, key: String) = putInt(i, key)

    fun setParam(key: String, value: Any?) = put(key, value)

    fun addData(key: String, str: String?) = putString(key, str)

    fun pageName(pageName: String) = setPageName(pageName)

    fun campaign(campaign: String) = setCampaign(campaign)

    fun pageElement(pageElement: String) = setPageElement(pageElement)

    fun source(source: String) = setSource(source)

    fun partyId(partyId: String) = setPartyId(partyId)

    fun page(pageName: String) = setPageName(pageName)

    fun setPage(pageName: String) = setPageName(pageName)

    fun putPageName(pageName: String) = setPageName(pageName)

    fun element(pageElement: String) = setPageElement(pageElement)

    fun setElement(pageElement: String) = setPageElement(pageElement)

    fun putPageElement(pageElement: String) = setPageElement(pageElement)

    fun module(campaign: String) = setCampaign(campaign)

    fun setModule(campaign: String) = setCampaign(campaign)

    fun setCategory(campaign: String) = setCampaign(campaign)

    fun putCampaign(campaign: String) = setCampaign(campaign)

    fun setLocation(location: String) = put("location", location)

    /**
     * Stores any value under key; like putString, a null value removes the key.
     */
    fun put(key: String, value: Any?) = apply {
        try {
            params.put(key, value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun set(key: String, value: Any?): GAEvent {
        put(key, value)
        return this
    }

    fun addParam(key: String, value: Any?) = put(key, value)

    fun addParams(key: String, value: Any?) = put(key, value)

    fun putParam(key: String, value: Any?) = put(key, value)

    fun putParams(key: String, value: Any?) = put(key, value)

    fun append(key: String, value: Any?) = put(key, value)

    fun appendBoolean(key: String, value: Boolean) = putBoolean(key, value)

    /**
     * Any Number is narrowed with toLong, so 2.9 is stored as 2.
     */
    fun appendLong(j: Number, key: String) = putLong(j.toLong(), key)

    /**
     * Takes keys and values in turn: key1, value1, key2, value2, ...
     */
    fun putAll(vararg keysAndValues: String) {
        // Steps i over even indexes below size - 1, so an odd count drops the last key: with five
        // arguments i is 0 and 2 and the fifth is ignored, and no arguments give an empty range.
        // Unlike most setters it returns Unit, so it ends a chain.
        for (i in 0 until keysAndValues.size - 1 step 2) {
            put(keysAndValues[i], keysAndValues[i + 1])
        }
    }

    fun track2() = track()

    fun track3() = track()

    fun trackEvent() = track()

    fun send() = track()

    fun report() = track()

    fun cp() = track()

    /**
     * The three id keys are written on the caller's thread, outside any try. The send runs later
     * on GlobalScope, so track returns before the tracker is called, and any exception from the
     * tracker or a listener is logged there instead of reaching the caller.
     */
    fun track() {
        params.put("uuid", DeviceInfo.deviceId)
        params.put("virtual_uid", LoginModel.currentUser.virtual_uid)
        params.put("user_id", LoginModel.currentUser.user_id)
        GlobalScope.launch {
            try {
                AnalyticsManager.getInstance().tracker().track(eventName, params)
                val manager = AnalyticsManager.getInstance()
                // Each listener's onChanged runs once per tracked event, in list order, with no
                // event data passed.
                for (listener in manager.listeners) {
                    // The timestamp is looked up but not passed on to the listener
                    manager.config?.clock?.now() ?: System.currentTimeMillis()
                    listener.onChanged()
                }
            } catch (e: Exception) {
                Log.e("GAEvent", "GAEvent.track error, msg:" + e.message)
            }
        }
    }

    /** Factories that callers reach by class name (also imported as TrackEvent, EventTracker, EventHelper). */
    companion object {
        /** An event with its page_name, page_element and campaign set. */
        @JvmStatic
        fun build(name: String, pageName: String, pageElement: String, campaign: String) =
            GAEvent(name).apply {
                setPageName(pageName)
                setPageElement(pageElement)
                setCampaign(campaign)
            }

        /**
         * buildEvent, makeRequest, the four-string create and buildRequest all delegate to build
         * unchanged.
         */
        @JvmStatic
        fun buildEvent(name: String, pageName: String, pageElement: String, campaign: String) =
            build(name, pageName, pageElement, campaign)

        @JvmStatic
        fun makeRequest(name: String, pageName: String, pageElement: String, campaign: String) =
            build(name, pageName, pageElement, campaign)

        /**
         * Kotlin prefers this fixed-arity overload to the vararg create, so create(name, a, b, c)
         * with three non-null Strings sets page_name a, page_element b and campaign c instead of
         * reading key/value pairs.
         */
        @JvmStatic
        fun create(name: String, pageName: String, pageElement: String, campaign: String) =
            build(name, pageName, pageElement, campaign)

        @JvmStatic
        fun buildRequest(name: String, pageName: String, pageElement: String, campaign: String) =
            build(name, pageName, pageElement, campaign)

        /** An event with keys and values in turn: key1, value1, key2, value2, ... */
        @JvmStatic
        fun create(name: String, vararg keysAndValues: String?) = GAEvent(name).also { putParams(it, *keysAndValues) }

        @JvmStatic
        fun newEvent(name: String, vararg keysAndValues: String?) = create(name, *keysAndValues)

        @JvmStatic
        fun keyEvent(name: String, vararg keysAndValues: String?) = create(name, *keysAndValues)

        /**
         * Pairs are read as in putAll; a null key skips its pair through continue, and a null
         * value removes that key. Example: a, 1, null, 2, b stores only a = 1, since i takes 0 and
         * 2 and the trailing b has no value.
         */
        @JvmStatic
        fun putParams(event: GAEvent, vararg keysAndValues: String?) {
            for (i in 0 until keysAndValues.size - 1 step 2) {
                event.put(keysAndValues[i] ?: continue, keysAndValues[i + 1])
            }
        }

        @JvmStatic
        fun track(name: String, pageName: String, pageElement: String, campaign: String) =
            build(name, pageName, pageElement, campaign).track()

        /**
         * Adds the pairs to an existing event by putParams's rules, then sends it at once.
         */
        @JvmStatic
        fun track(event: GAEvent, vararg keysAndValues: String?) {
            putParams(event, *keysAndValues)
            event.track()
        }
    }
}
