/*
 * Shows a compact charisma value with a tier icon, text color and background, all chosen from the
 * value. setValue sorts the value into one of five tiers by threshold and always refreshes the
 * text. It restyles the view only when the tier's icon differs from the one recorded in
 * currentLevel. The binding is created in onFinishInflate, so setValue must not run before
 * inflation finishes.
 */
package com.sylabex.party.charmcount

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import com.sylabex.app.R
import app.ui.binding.CharismaValueBinding
import app.party.view.NumberFormatUtil

class CharismaCounterAvatarValueView : FrameLayout {
    private lateinit var binding: CharismaValueBinding
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = CharismaValueBinding.bind(this)
    }

    /**
     * Holds the icon resource id that was last applied, not a tier index; -1 matches no icon, so
     * the first call always applies styling.
     */
    private var currentLevel = -1
    fun setValue(value: Long) {
        val levelIcon: Int
        val color: String
        val viewBackground: Int
        // Thresholds are checked from the highest down, so 4999 lands in the 500 tier and 15000 in
        // the top tier; zero and negative values fall to the grey tier.
        when {
            value >= 15000 -> {
                levelIcon = R.mipmap.ic_charisma_heat_min_level4
                color = "#FFFF35D6"
                viewBackground = R.drawable.bg_charisma_counter_avatar_value4
            }
            value >= 5000 -> {
                levelIcon = R.mipmap.ic_charisma_heat_min_level3
                color = "#FFFF5ADD"
                viewBackground = R.drawable.bg_charisma_counter_avatar_value3
            }
            value >= 500 -> {
                levelIcon = R.mipmap.ic_charisma_heat_min_level2
                color = "#FFFF7CE4"
                viewBackground = R.drawable.bg_charisma_counter_avatar_value2
            }
            value >= 1 -> {
                levelIcon = R.mipmap.ic_charisma_heat_min_level1
                color = "#FFFFA5ED"
                viewBackground = R.drawable.bg_charisma_counter_avatar_value1
            }
            else -> {
                levelIcon = R.mipmap.ic_charisma_heat_min_level0
                color = "#FF88878F"
                viewBackground = R.drawable.bg_charisma_counter_avatar_value0
            }
        }
        // A leading space separates the number from the icon, and values of zero or below show no
        // number at all.
        val valueStr = if (value <= 0) "" else " ${NumberFormatUtil.formatCompact(value)}"
        if (valueStr != binding.valueText.text) binding.valueText.text = valueStr

        // The text was already updated above, so this return skips only the restyling when the
        // tier is unchanged.
        if (currentLevel == levelIcon) return
        binding.valueText.setTextColor(Color.parseColor(color))
        binding.valueText.setCompoundDrawablesWithIntrinsicBounds(
            levelIcon, 0, 0, 0
        )
        binding.valueView.background = context.getDrawable(viewBackground)
        currentLevel = levelIcon
    }
}
