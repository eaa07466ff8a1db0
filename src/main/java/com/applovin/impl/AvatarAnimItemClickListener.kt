package com.applovin.impl

import app.party.avatar.UnderAvatarAnimDialog
import app.util.PartyMessageHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.sylabex.party.dialog.animation.AvatarAnim

/**
 * An item click of a list (kind 8): a tap in the under-mic anim list of UnderAvatarAnimDialog
 * plays that anim. While one plays (an item is selected) further taps are ignored; the tapped
 * row is selected, the dialog keeps the anim and the room is told of it (index -1, off mic).
 */
class AvatarAnimItemClickListener(@JvmField val kind: Int, @JvmField val owner: Any, @JvmField val target: Any) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: android.view.View, position: Int) {
        val animAdapter = owner as UnderAvatarAnimDialog.AvatarAnimAdapter
        val dialog = target as UnderAvatarAnimDialog
        if (animAdapter.selectedIndex != -1) return
        val anim = animAdapter.getItem(position) as AvatarAnim
        animAdapter.selectedIndex = position
        animAdapter.notifyDataSetChanged()
        dialog.avatarAnim = anim
        PartyMessageHelper.sendAvatarAnim(-1, anim)
    }
}
