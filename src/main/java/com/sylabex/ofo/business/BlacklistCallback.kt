/*
 * Rong IM blacklist callback: when the fetched list contains the id "135461", it removes that one
 * id and stops scanning. Errors and a null or empty list are ignored.
 */
package com.sylabex.ofo.business

import android.text.TextUtils
import io.rong.imlib.RongIMClient

class BlacklistCallback : RongIMClient.GetBlacklistCallback() {
    public override fun onError(errorCode: RongIMClient.ErrorCode?) {
    }

    public override fun onSuccess(states: Array<String?>?) {
        if (states != null && states.isNotEmpty()) {
            for (state in states) {
                if (TextUtils.equals("135461", state)) {
                    RongIMClient.getInstance().removeFromBlacklist("135461", null)
                    return
                }
            }
        }
    }
}
