/*
 * Bottom-sheet dialog that lists greeting tags from remote config and preselects the one that
 * matches the "content" argument. newInstance stores that text in the arguments. onViewCreated
 * takes the "IN" list when the current user's country is "IN" and the "PH" list for every other
 * country. It inflates one tag view per entry into labelContent and attaches a TagClickListener
 * with that entry's index and text. Dragging is turned off, and a BackKeyListener is set on the
 * dialog.
 */
package com.sylabex.ofo.business.home.tipsdialog

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import analytics.GAEvent
import app.config3.ConfigCache
import databinding.DialogNewFriendBinding
import app.ui.binding.FrameTextBinding as ItemNewFriendDailogTagBinding
import app.inject.BackKeyListener
import app.inject.BaseHiltBottomSheetDialog
import app.inject.TagClickListener
import com.sylabex.ofo.business.login.LoginModel

class NewFriendDialog : BaseHiltBottomSheetDialog() {
    /**
     * -1 means no tag is selected; after onViewCreated it holds the index of the first tag whose
     * text equals the default.
     */
    var selectedIndex = -1
    lateinit var binding: DialogNewFriendBinding

    override fun isDraggable(): Boolean {
        return false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnKeyListener(BackKeyListener())
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogNewFriendBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val default = arguments?.getString("content") ?: ""
        val list = if (LoginModel.currentUser.country == "IN") {
            ConfigCache.getRemoteConfigList("be_friend_popup_greet.IN")
        } else {
            ConfigCache.getRemoteConfigList("be_friend_popup_greet.PH")
        }
        var index = 0
        // A null list adds no tags. With duplicates, only the first match is selected because
        // selectedIndex is no longer -1; for example, entries ["Hi","Hi"] with default "Hi" mark
        // only index 0.
        list?.forEach {
            val item = ItemNewFriendDailogTagBinding.inflate(LayoutInflater.from(context))
            item.tvContent.text = it
            val selected = TextUtils.equals(it, default)
            item.root.isSelected = selected && selectedIndex == -1
            item.tvContent.isSelected = selected && selectedIndex == -1
            if (selected && selectedIndex == -1) {
                selectedIndex = index
            }
            item.root.setOnClickListener(TagClickListener(item, this, index, it))
            binding.labelContent.addView(item.root)
            index += 1
        }
        GAEvent("impr").apply {
            setPageName("topic")
            setCampaign("im")
            track2()
        }
    }

    companion object {
        fun newInstance(content: String): NewFriendDialog {
            val targetFragment = NewFriendDialog()
            targetFragment.arguments = bundleOf("content" to content)
            return targetFragment
        }
    }

    var callback: ((String) -> Unit)? = null
}
