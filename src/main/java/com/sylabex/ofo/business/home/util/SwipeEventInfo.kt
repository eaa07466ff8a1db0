/*
 * Gson maps the JSON keys "swipe", "like" and "mode" onto these properties; the constructor
 * defaults are 20, 5 and an empty list.
 */
package com.sylabex.ofo.business.home.util

import com.sylabex.core.platform.BaseBean
import java.util.ArrayList
import com.google.gson.annotations.SerializedName

class SwipeEventInfo(
    @SerializedName("swipe")
    var swipeLimit: Int = 20,
    @SerializedName("like")
    var likeLimit: Int = 5,
    @SerializedName("mode")
    var adModes: List<Int> = ArrayList()
) : BaseBean
