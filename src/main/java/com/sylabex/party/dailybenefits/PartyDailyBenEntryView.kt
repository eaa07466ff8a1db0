/*
 * Custom layout entry that binds its inflated children, shows a red-dot badge on the first
 * inflation each day, and forwards clicks to PartyClickListener2.
 */
package com.sylabex.party.dailybenefits

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.landenor.PartyClickListener2
import databinding.PartyDailyBenEntryBinding
import app.util3.MmkvStore as SpHelper
import com.blankj.utilcode.util.TimeUtils

class PartyDailyBenEntryView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    lateinit var binding: PartyDailyBenEntryBinding
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding happens here because children exist only after inflation finishes, so binding
        // stays uninitialized until then.
        binding = PartyDailyBenEntryBinding.bind(this)
        val timestamp =
            SpHelper.getVirtualUserLong("sp_key_show_party_daily_benefits_red_dot_timestamp")

        // Show the red dot at most once per day
        if (!TimeUtils.isToday(timestamp)) {
            binding.ivRedDot.visibility = View.VISIBLE
            // The time is stored when the dot is shown, not when the entry is clicked, so later
            // inflations on the same day skip this branch even if the entry is never tapped.
            SpHelper.putVirtualUserLong(
                System.currentTimeMillis(),
                "sp_key_show_party_daily_benefits_red_dot_timestamp"
            )
        }

        setOnClickListener {
            //点击日常福利
            PartyClickListener2(this, 10).onClick(it)
        }
    }
}
