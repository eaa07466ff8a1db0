/*
 * Fills a couple avatar row from a UserInfo: the user on the left, the ring in the middle and the
 * married partner on the right, plus a level label and click handlers. Without lover_info or a
 * ring thumbnail, the default ring image is shown. The label reads "Lv.null" when lover_info is
 * null.
 */
package app.party.view

import app.click.PartyClickListener as ActionClickListener
import app.ui.binding.CpAvatarBinding
import app.ui2.loadImageSimple
import app.ui3.SwitchClickListener
import app.ui4.AppClickListener
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.UserInfo

object LoverBinder {

    /**
     * 绑定LoverInfo到视图
     * @param viewBinding CpAvatarBinding视图绑定对象
     * @param userInfo 用户信息对象，包含LoverInfo
     * @param source 来源
     * @param onLeftAvatarClick 点击左方头像的回调
     */
    @JvmStatic
    fun bind(
        viewBinding: CpAvatarBinding,
        userInfo: UserInfo,
        source: String,
        onLeftAvatarClick: () -> Unit
    ) {
        // 设置左方头像
        viewBinding.ivAvatarLeft.bindUser(userInfo, true)

        // 获取lover_info
        val loverInfo = userInfo.lover_info

        // 设置中间戒指图片，使用ring_info的thumbnail
        if (loverInfo == null || loverInfo.ring_info?.thumbnail.isNullOrEmpty()) {
            // 如果没有戒指信息，使用默认戒指
            viewBinding.ivCenter.setImageResource(R.mipmap.lover_default_ring)
        } else {
            // 使用ring_info的thumbnail
            viewBinding.ivCenter.loadImageSimple(userInfo.lover_info?.ring_info?.thumbnail)
        }

        // 设置等级文本
        viewBinding.nameText.text = "Lv.${userInfo.lover_info?.level}"

        // 设置右方头像用户信息
        viewBinding.ivAvatarRight.bindUser(userInfo.lover_info?.married_user_info, true)

        // Only the left avatar uses the caller's callback; the other three views get listeners
        // built from userInfo and source.
        viewBinding.ivAvatarLeft.setOnClickListener {
            onLeftAvatarClick()
        }
        viewBinding.ivCenter.setOnClickListener(
            ActionClickListener(14, userInfo, source)
        )
        viewBinding.nameText.setOnClickListener(
            SwitchClickListener(userInfo, source)
        )
        // The right avatar's listener receives the whole userInfo, not married_user_info.
        viewBinding.ivAvatarRight.setOnClickListener(
            AppClickListener(18, userInfo, source)
        )

    }
}
