/*
 * Fills the room list, which mixes room rows (TYPE_PARTY, cast to EvbeRo) and banner carousel rows
 * (TYPE_BANNER, cast to PartyActivitiesBannerInfo), each with its own layout. The constructor
 * hooks an ItemVisibilityTracker to the RecyclerView so that impressions, tagged with tab, follow
 * what is on screen. addData drops rooms that are already present before appending. convert binds
 * a room's host, name, counts, labels, state icons and a tap that opens the room, or it sets up a
 * banner with its adapter, page listener and indicator. BannerJumper routes a banner tap by
 * banner_type.
 */
package app.party.list

import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nex3z.flowlayout.FlowLayout
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.components.GenderView
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.FrameAvatarView
import com.sylabex.party.entity.PartyActivitiesBanner
import com.sylabex.party.entity.PartyActivitiesBannerInfo
import com.sylabex.party.entity.PartyListItem
import com.sylabex.party.entity.EvbeRo
import app.ui.binding.BannerBinding
import app.base.ext.ScreenUtils as DensityUtils
import app.util3.LogHelper
import app.chat.provider.OfficialMessageProvider.Companion as JumpHandler
import party.info.PartyInfoDialog
import app.party.PartyUserClickListener
import app.party.view.ItemVisibilityTracker
import app.route.DeepLinkBuilder
import com.didi.drouter.router.Request as RouteRequest
import unnamed.MiscUtils

/**
 * 类描述： 房间列表adapter
 *
 */
class PartyListAdapter(
    val tab: String,
    mRecyclerView: RecyclerView,
) : BaseMultiItemQuickAdapter<PartyListItem, BaseViewHolder>() {

    init {
        val tracker =
            ItemVisibilityTracker()
        // Each item's itemType selects its layout, and only these two types are registered.
        addItemType(TYPE_PARTY, R.layout.party_list_item_view_new)
        addItemType(TYPE_BANNER, R.layout.party_list_item_banner)
        // Impressions are sent when a row becomes visible, not when it is bound. A position no
        // longer inside data is ignored because getOrNull returns null.
        tracker.attach(mRecyclerView) { viewIsVisible, viewPosition ->
            // 精准的曝光统计
            if (viewIsVisible) {
                val info = data.getOrNull(viewPosition)
                if (info == null) return@attach
                info.sendImpression(tab)
            }
        }
    }

    override fun addData(newData: Collection<PartyListItem>) {
        // Incoming items that data already contains (by equals) are dropped, so a page that repeats
        // rooms adds no duplicates. Duplicates within newData itself are kept.
        super.addData(newData.filter { data.contains(it).not() })
    }

    override fun convert(
        helper: BaseViewHolder,
        item: PartyListItem
    ) {
        // An itemType other than the two constants binds nothing.
        if (item.itemType == TYPE_PARTY) {
            // 房间
            val info = item as EvbeRo
            // For these sources the row is put in its selected state.
            val userUser = OfoApp.isKnokSource() || OfoApp.isInSource()
            if (userUser) {
                helper.itemView.isSelected = true
            }
            helper.getViewOrNull<FrameAvatarView>(R.id.avatar)?.apply {
                // A fresh UserInfo carries only the host fields the avatar needs: null ids and
                // frame become empty strings, while avatar is passed as it is.
                bindUser(UserInfo().apply {
                    user_id = info.host.user_id ?: ""
                    virtual_uid = info.host.virtual_uid ?: ""
                    avatar = info.host.avatar
                    frame = info.host.frame ?: ""
                }, true)
                setOnClickListener(PartyUserClickListener(info, 1))
            }
            helper.getViewOrNull<ImageView>(R.id.iv_heating_tag)?.apply {
                this.isVisible = info.heating
            }

            helper.getViewOrNull<TextView>(R.id.name)?.apply {
                this.text = info.host.nickname
            }
            helper.getViewOrNull<TextView>(com.appsflyer.R.id.content)?.apply {
                // The room name is prefixed with whatever flagPrefix returns for this room.
                this.text = PartyInfoDialog.PartyInfoHelper.flagPrefix(info) + info.name
            }

            helper.getViewOrNull<TextView>(R.id.online)?.apply {
                this.text = buildString {
                    // The count is shown as plain digits, for example 12 becomes "12".
                    append(info.affiliations_count)
                }
            }

            // Labels are rebuilt on every bind: removeAllViews clears the previous room's labels
            // before one TextView per label is added.
            if (info.label_list.isNullOrEmpty().not()) {
                helper.getViewOrNull<FlowLayout>(R.id.fl_label)?.apply {
                    this.removeAllViews()
                    this.isVisible = true
                    for (label in info.label_list) {
                        val labelText = TextView(this.context)
                        labelText.text = label.label_name
                        labelText.textSize = 12f
                        labelText.setPadding(
                            DensityUtils.dp2px(6f),
                            DensityUtils.dp2px(1.5f),
                            DensityUtils.dp2px(6f),
                            DensityUtils.dp2px(2f)
                        )
                        // With bg_color true the text is white on bg_party_for_u_label_dark;
                        // otherwise the text is #FF838995 on a background chosen by isKnokSource
                        // alone, without isInSource.
                        labelText.setTextColor(
                            if (label.bg_color) Color.WHITE else Color.parseColor(
                                "#FF838995"
                            )
                        )
                        labelText.background = labelText.context.getDrawable(
                            if (label.bg_color) R.drawable.bg_party_for_u_label_dark else if (OfoApp.isKnokSource()) R.drawable.bg_fff0f1f7_r4 else R.drawable.bg_1affffff_4a
                        )
                        labelText.maxLines = 1
                        labelText.includeFontPadding = false
                        this.addView(labelText)
                    }
                }
            } else {
                // Here the container is only hidden, and its old label views stay until a room
                // with labels rebinds it.
                helper.getViewOrNull<FlowLayout>(R.id.fl_label)?.apply {
                    this.isVisible = false
                }
            }

            helper.getViewOrNull<GenderView>(R.id.gender_view)?.apply {
                // Only the exact string "girl" counts as a girl; any other value, including null,
                // is passed as false.
                val isGirl = info.host.gender == "girl"
                this.updateGenderAndAge(info.host.age, isGirl)
            }

            // mine_tag shows only when the host is the signed-in user.
            helper.setGone(
                R.id.mine_tag,
                LoginModel.isCurrentUser(info.host.virtual_uid).not()
            )

            helper.getViewOrNull<ImageView>(R.id.anim)?.apply {
                (this.drawable as AnimationDrawable).run {
                    if (info.is_active) {
                        this.start()
                    } else {
                        this.stop()
                    }
                }
                // anim and anim_inactive are never both visible: is_active picks one of them.
                this.isVisible = info.is_active
            }
            helper.getViewOrNull<ImageView>(R.id.anim_inactive)?.apply {
                isVisible = info.is_active.not()
            }

            // The follow icon shows only for rooms where the user is in the group, follows the
            // room or is an admin, and never on the user's own room.
            val isCurrUserPartyOfType =
                info.in_group || info.is_followed || info.admins.contains(LoginModel.currentUser.virtual_uid)
            helper.setGone(
                R.id.follow, isCurrUserPartyOfType.not() || LoginModel.isCurrentUser(
                    info.host.virtual_uid
                )
            )
            // When several apply, admin wins over group membership, which wins over follow; for
            // example, an admin who is also in the group sees party_admin_list.
            helper.setImageResource(
                R.id.follow,
                when {
                    // 追踪图标
                    info.admins.contains(LoginModel.currentUser.virtual_uid) -> R.drawable.party_admin_list // 房管
                    info.in_group -> R.mipmap.party_join_member_group_icon_mini // 你所在的党群
                    else -> R.drawable.party_followed // 其他关注的房间
                }
            )
            // The lock shows only for locked rooms that the user does not host.
            helper.setGone(R.id.iv_lock, info.is_locked.not() || LoginModel.isCurrentUser(info.host.virtual_uid))

            helper.itemView.setOnClickListener {
                // Tapping the row opens /party/room with the whole room object as the "data"
                // parameter.
                DeepLinkBuilder.buildUri("/party/room").putExtra("data", info).start(null)
            }
        } else if (item.itemType == TYPE_BANNER) {
            // banner布局
            val pin = item as PartyActivitiesBannerInfo
            // 绑定对象缓存在itemView的tag中
            val dataBinding = helper.itemView.tag as? BannerBinding
                ?: BannerBinding.bind(helper.itemView).apply {
                    helper.itemView.tag = this
                }

            // A new adapter is built from pin.res on every bind.
            val bannerAdapter =
                PartyBannerAdapter(pin.res)
            dataBinding.banner.apply {
                // The carousel advances to the next page every 4000 ms.
                this.setLoopTime(4000)
                this.setIndicator(dataBinding.indicatorBanner, false)
                // 添加切换事件
                addOnPageChangeListener(BannerPageListener(pin))
                this.setAdapter(bannerAdapter)
            }
            // This impression for the first entry is sent on every bind, apart from
            // BannerPageListener's once-per-entry reports. res[0] is read, so pin.res must not be
            // empty.
            MiscUtils.buildRequest("impr", "party_list", "activity_banner", "party")
                .putString("activity_name", pin.res[0].name)
                .track2()

            // Unselected dots are half-transparent white and 7 dp wide; the selected dot is white
            // and 15 dp wide.
            dataBinding.indicatorBanner.indicatorConfig.normalColor =
                Color.parseColor("#80FFFFFF")
            dataBinding.indicatorBanner.indicatorConfig.selectedColor = Color.WHITE
            dataBinding.indicatorBanner.indicatorConfig.normalWidth = DensityUtils.dp2px(7f)
            dataBinding.indicatorBanner.indicatorConfig.selectedWidth = DensityUtils.dp2px(15f)
        }
    }

    companion object {
        const val TYPE_PARTY = -10000

        const val TYPE_BANNER = -10001
    }


    /**
     * Opens a banner's target according to banner_type; any other type does nothing.
     */
    object BannerJumper {

        fun jumpToBanner(info: PartyActivitiesBanner, source: String) {
            when (info.banner_type) {
                "flutter" -> {
                    if (info.url.startsWith("ofo://ofoproject")) {
                        try {
                            JumpHandler.dealOfoJump(info.url, "", source)
                        } catch (e: Exception) {
                            val tag = "dealBannerJump"
                            val message = StringBuilder().apply {
                                val text = "parse banner url:${info.url} error${e.message}"
                                if (!TextUtils.isEmpty(text)) {
                                    append(text)
                                }
                            }.toString()
                            if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(message)) {
                                LogHelper.log(Log.VERBOSE, tag, message)
                            }
                        }
                    }
                }
                "native" -> {
                    // native跳转
                    if (info.url.startsWith("ofo://ofoproject")) {
                        try {
                            JumpHandler.dealOfoJump(info.url, "", source)
                        } catch (e: Exception) {
                            val tag = "dealBannerJump"
                            val message = StringBuilder().apply {
                                val text = "parse banner url:${info.url} error${e.message}"
                                if (!TextUtils.isEmpty(text)) {
                                    append(text)
                                }
                            }.toString()
                            if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(message)) {
                                LogHelper.log(Log.VERBOSE, tag, message)
                            }
                        }
                    }
                }
                "h5" -> {
                    // h5
                    DeepLinkBuilder.buildUri("/browser")
                        .putExtra("url", info.url)
                        .start(null)
                }
            }
        }
    }

}
