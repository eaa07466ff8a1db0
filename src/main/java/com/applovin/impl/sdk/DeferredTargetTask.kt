package com.applovin.impl.sdk

import app.recharge.MonthFirstRechargeDialog
import com.applovin.impl.mediation.debugger.ui.testmode.TypedClickListener
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.avatar.AvatarUploadPhotoActivity
import io.rong.imkit.widget.adapter.ViewHolder

/**
 * Deferred task that runs one of several actions, selected by [kind], on [target]:
 * 14 - the first-recharge dialog's video has ended: its content comes in with the entry animation;
 * 16 - a user's info was put in the IM cache (worker thread): the logged-in user's own info is
 *      also kept as the stored login user;
 * 18 - the earn-diamonds row of the chat list is bound: a tap opens the rewarded ad
 *      (TypedClickListener kind 9);
 * 24 - an avatar picture was cropped: the loading view shows while it uploads;
 * 25 - the room profile sheet's mention, after the sheet closed.
 */
class DeferredTargetTask(val target: Any?, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            14 -> (target as MonthFirstRechargeDialog).startEntryAnimation()
            16 -> {
                val info = target as UserInfo
                if (info.user_id.isNotEmpty() && info.user_id == LoginModel.currentUser.user_id) {
                    LoginModel.saveUser(info)
                }
            }
            18 -> {
                val holder = target as ViewHolder
                holder.itemView.setOnClickListener(TypedClickListener(holder, 9))
            }
            24 -> (target as AvatarUploadPhotoActivity).showLoading()
            25 -> {
                // The profile sheet's mention: the room's text input opens with the user mentioned.
                val dialog = target as party.dialog.PartyProfileDialog
                val inputDialog = app.input.PartyTextInputDialog()
                inputDialog.arguments = android.os.Bundle().apply {
                    putSerializable("mentionUser", dialog.userInfo)
                    putInt("max_len", 200)
                }
                app.ui.DialogUtils.show(dialog.binding.giftImage.context, inputDialog)
            }
        }
    }
}
