/*
 * Provides a tag row view that binds its DetailTagBinding once inflated, plus a factory that
 * builds a single tag chip from a TagItem. The chip's look depends on the item: zodiac tags get a
 * grey-tinted icon, and items with isSameTome set get the highlighted background and white text.
 * All other items get the plain background, with either the caller's colour or grey.
 */
package com.sylabex.ofo.business.profile.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.DetailTagBinding
import app.ui.binding.SelectedTagBinding
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.user.entity.TagItem

class DetailTagView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    lateinit var binding: DetailTagBinding
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = DetailTagBinding.bind(this)
    }


    companion object TagViewFactory {
        fun create(
            context: Context,
            item: TagItem,
            tagSize: Float = defaultValue.toFloat(),
            tagColor: Int? = Color.WHITE,
        ): LinearLayout {
            val binding = SelectedTagBinding.inflate(LayoutInflater.from(context))
            val root = binding.root
            // The binding is kept on the root's tag so callers holding only the returned view can
            // reach its child views.
            root.tag = binding
            val tvSelect = binding.tagName

            // The default size 0, or any non-positive size, keeps the text size set by the layout.
            if (tagSize > 0) {
                tvSelect.textSize = tagSize
            }
            tvSelect.text = item.tag_name
            binding.cancel.visibility = View.GONE
            val zodiacIcon = binding.zodiac
            if (item.tag_id == "tag_zodiac") {
                zodiacIcon.apply {
                    visibility = View.VISIBLE
                    val drawable = OfoApp.instance.resources.getDrawable(item.pre_icon)
                    drawable.setTint(Color.parseColor("#B3BAC5"))
                    setImageDrawable(drawable)
                }
            } else zodiacIcon.visibility = View.GONE
            if (item.isSameTome) {
                root.setBackgroundResource(R.drawable.home_same_tag_bg)
                tvSelect.setTextColor(Color.WHITE)
            } else {
                root.setBackgroundResource(R.drawable.selected_tags_bg)
                // Null and white both fall back to grey, so white cannot be used as a text colour
                // on a plain chip.
                if (tagColor != null && tagColor != Color.WHITE) {
                    tvSelect.setTextColor(tagColor)
                } else {
                    tvSelect.setTextColor(Color.parseColor("#838995"))
                }
            }
            return root
        }

        const val defaultValue = 0
    }

}
