package com.sylabex.ofo.business.profile.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout

class InterestsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Opaque form of the grey used for tag text in these views.
     */
    val grayColor: Int? = Color.parseColor("#FF838995")


    companion object {
        val defaultInterests = listOf(
            "Games", "Music", "Sports", "Movies", "Food"
        )
        /** The tag types counted as interests: the same list, under the name the profile pages read. */
        val interestTypes: List<String> get() = defaultInterests
    }

}
