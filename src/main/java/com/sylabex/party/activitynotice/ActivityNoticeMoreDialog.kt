package com.sylabex.party.activitynotice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.base.third.ConfirmDialogFragment
import com.sylabex.app.R
import com.sylabex.party.entity.ActivityDetailInfo
import databinding.DialogPartyAnDetailMoreBinding

/**
 * The detail dialog's more menu as a child dialog: its one entry deletes (shields) the activity
 * after a confirmation, through JoinActivityAction like DetailMorePopup.
 */
class ActivityNoticeMoreDialog : DialogFragment() {
    var detail: ActivityDetailInfo? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogPartyAnDetailMoreBinding.inflate(inflater, container, false)
        binding.tvDelete.setOnClickListener { v ->
            val owner = parentFragment as? ActivityNoticeDetailDialog
            val info = detail
            dismissAllowingStateLoss()
            if (owner != null && info != null) {
                ConfirmDialogFragment.show(
                    v.context, "", v.context.getString(R.string.are_you_sure_to_delete_this_activity),
                    v.context.getString(R.string.cancel), v.context.getString(R.string.confirm), true,
                    object : ConfirmDialogFragment.DialogCallback {
                        override fun onConfirm() = JoinActivityAction(owner, info).onDelete()
                        override fun onCancel() {}
                    }
                )
            }
        }
        return binding.root
    }

    companion object {
        const val TAG = "ActivityNoticeMoreDialog"

        /** The anchor is the more button; the dialog shows in the default position. */
        fun newInstance(detail: ActivityDetailInfo, anchor: View): ActivityNoticeMoreDialog =
            ActivityNoticeMoreDialog().apply { this.detail = detail }
    }
}
