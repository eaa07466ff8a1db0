package com.sylabex.ofo.business.profile.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.flexbox.FlexboxLayout
import com.sylabex.app.R
import com.sylabex.ofo.business.user.entity.TagItem
import app.base.ext.ScreenUtils
import app.ui.binding.DetailTagBinding

class InterestsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Opaque form of the grey used for tag text in these views.
     */
    val grayColor: Int? = Color.parseColor("#FF838995")

    /** The text colour of the tags that update lists; the grey until set. */
    private var tagColor: Int? = grayColor

    fun setTagColor(color: Int) {
        tagColor = color
    }

    /**
     * Lists the interest tags among [tags] as the profile page does: one row per category, in the
     * order its first tag comes, with the category's icon.
     */
    fun update(tags: List<TagItem>) {
        orientation = VERTICAL
        removeAllViews()
        tags.filter { it.tag_type in interestTypes }.groupBy { it.tag_type }.forEach { (category, items) ->
            val row = DetailTagBinding.inflate(LayoutInflater.from(context)).rootView
            row.binding.categoryIcon.setImageResource(
                when (category) {
                    "Movies" -> R.mipmap.interest_movies_icon
                    "Sports" -> R.mipmap.interest_sports_icon
                    "Food" -> R.mipmap.interest_food_icon
                    "Music" -> R.mipmap.interest_music_icon
                    else -> R.mipmap.interest_game_icon
                }
            )
            for (item in items) {
                val textView = DetailTagView.create(context, item, tagColor = tagColor)
                row.binding.tagList.addView(
                    textView, FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtils.dpToPx(34f))
                )
                (textView.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                    0, 0, ScreenUtils.dpToPx(6f), ScreenUtils.dpToPx(6f)
                )
            }
            addView(row)
        }
    }


    companion object {
        val defaultInterests = listOf(
            "Games", "Music", "Sports", "Movies", "Food"
        )
        /** The tag types counted as interests: the same list, under the name the profile pages read. */
        val interestTypes: List<String> get() = defaultInterests
    }

}
