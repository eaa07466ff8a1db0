/*
 * Displays a sign-in reward that the caller assigns to signInResult before the dialog's view is
 * created, and dismisses itself at once if none was set. The diamond count is always shown, while
 * the gift block shows only the first entry of the resource list when that list is present and
 * non-empty.
 */
package com.sylabex.party.dailytask

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sylabex.app.databinding.DialogPartyDailyTaskClaimedBinding
import app.ui2.loadImageSimple
import com.sylabex.party.entity.DailyTaskSignInResult
import app.party.dailytask.HiltFragmentOne

/**
 * Shows the green diamonds and the optional gift claimed by a daily task sign-in.
 */
class ClaimedTaskDialog : HiltFragmentOne() {
    lateinit var binding: DialogPartyDailyTaskClaimedBinding
    /**
     * Must be assigned before onViewCreated runs, because a null value there closes the dialog
     * without showing anything.
     */
    var signInResult: DailyTaskSignInResult? = null

    companion object {
        private const val DEFAULT_INDEX: Int = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogPartyDailyTaskClaimedBinding.inflate(inflater)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val signInResult = this.signInResult
        if (signInResult == null) {
            dismissAllowingStateLoss()
            return
        }
        // With green_diamonds of 5, the label reads "X5".
        binding.tvClaimedGreenDiamondNum.text = "X${signInResult.green_diamonds}"
        with(binding.clClaimedGift) {
            // A null or empty list hides the gift block, and with three resources only the first
            // is shown.
            visibility = if (signInResult.resource_info_list.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (visibility == View.VISIBLE) {
                binding.tvClaimedGiftType.text = signInResult.resource_info_list?.get(DEFAULT_INDEX)?.resource_type
                binding.tvClaimedGiftNum.text = "X${signInResult.resource_info_list?.get(DEFAULT_INDEX)?.num}"
                binding.ivClaimedGift.loadImageSimple(signInResult.resource_info_list?.get(DEFAULT_INDEX)?.thumbnail)
                binding.tvClaimedGiftName.text = signInResult.resource_info_list?.get(DEFAULT_INDEX)?.name
            }
        }
        // Both buttons only dismiss the dialog.
        binding.tvConfirm.setOnClickListener { 
            dismissAllowingStateLoss()
        }
        binding.tvMoreTasks.setOnClickListener { 
            dismissAllowingStateLoss()
        }
    }
}
