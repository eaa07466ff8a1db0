/*
 * Shows a charisma count with a tier icon and text color picked from the value. Unlike the avatar
 * variant, it has four tiers with no separate zero state. It keeps no cache and restyles on every
 * call to setValue, which needs the binding created in onFinishInflate.
 */
package com.sylabex.party.charmcount

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import com.sylabex.app.R
import app.ui.binding.CharismaCounterBinding
import app.party.view.NumberFormatUtil

class CharismaCounterValueView : FrameLayout {
    private lateinit var binding: CharismaCounterBinding
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = CharismaCounterBinding.bind(this)
    }

    fun setValue(value: Int) {
        val levelIcon: Int
        val color: String
        // Anything under 500, including zero and negative counts, uses the level1 icon; for
        // example, 300 gets level1 and 5000 gets level3.
        when {
            value >= 15000 -> {
                levelIcon = R.mipmap.ic_charisma_heat_level4
                color = "#FFFF35D6"
            }
            value >= 5000 -> {
                levelIcon = R.mipmap.ic_charisma_heat_level3
                color = "#FFFF5ADD"
            }
            value >= 500 -> {
                levelIcon = R.mipmap.ic_charisma_heat_level2
                color = "#FFFF7CE4"
            }
            else -> {
                levelIcon = R.mipmap.ic_charisma_heat_level1
                color = "#FFFFA5ED"
            }
        }

        // The trailing space sits between the formatted number and the icon.
        val valueStr = "${NumberFormatUtil.formatCompact(value)} "
        binding.valueText.text = valueStr
        binding.valueText.setTextColor(Color.parseColor(color))
        binding.valueText.setCompoundDrawablesWithIntrinsicBounds(
            levelIcon, 0, 0, 0
        )
    }
}
