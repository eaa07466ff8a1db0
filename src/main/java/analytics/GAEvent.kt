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
 * Builds one event's parameters in a JSONObject and sends them with track(). The setters catch
 * their own exceptions, so a failed put leaves that key unset instead of throwing.
 */
class GAEvent(val eventName: String) {
    val params: JSONObject = JSONObject()

    fun setAction(action: String) {
        try {
            params.put("action", action)
        } catch (e: Exception) {
            logException("action", e)
        }
    }

    fun setCampaign(campaign: String) {
        try {
            params.put("campaign", campaign)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setPageElement(pageElement: String) {
        try {
            params.put("page_element", pageElement)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setPageName(pageName: String) {
        try {
            params.put("page_name", pageName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setPartyId(partyId: String) {
        try {
            params.put("party_id", partyId)
        } catch (e: Exception) {
            logException("partyId", e)
        }
    }

    /**
     * Unlike the other put methods, this one and putLong take the value first and the key second.
     */
    fun putInt(i: Int, key: String) {
        try {
            params.put(key, i)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun putLong(j: Long, key: String) {
        try {
            params.put(key, j)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * The float is widened to double, and NaN or infinity throws JSONException, so a non-finite
     * value leaves the key unset.
     */
    fun putFloat(key: String, f: Float) {
        try {
            params.put(key, f)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * A null str removes the key instead of storing JSON null.
     */
    fun putString(key: String, str: String?) {
        try {
            params.put(key, str)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun putBoolean(key: String, value: Boolean) {
        try {
            params.put(key, value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun setSource(source: String) {
        try {
            params.put("source", source)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The identity fields are added on the calling thread outside any try block and overwrite
     * same-named keys set earlier. The send happens later on GlobalScope, so track() returns
     * before the event goes out, and failures there are only logged.
     */
    fun track() {
        params.put("uuid", DeviceInfo.deviceId)
        params.put("virtual_uid", LoginModel.currentUser.virtual_uid)
        params.put("user_id", LoginModel.currentUser.user_id)
        GlobalScope.launch {
            try {
                AnalyticsManager.getInstance().tracker().track(eventName, params)
                val manager = AnalyticsManager.getInstance()
                // Listeners are notified only after the tracker call returns, and any exception
                // skips the remaining listeners.
                for (listener in manager.listeners) {
                    // The timestamp is looked up but not passed on to the listener
                    manager.config?.timeProvider?.currentTime() ?: System.currentTimeMillis()
                    listener.onEvent()
                }
            } catch (e: Exception) {
                Log.e("GAEvent", "GAEvent.track error, msg:" + e.message)
            }
        }
    }
}
