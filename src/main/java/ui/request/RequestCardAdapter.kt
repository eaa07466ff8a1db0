/*
 * Binds user request cards, sizing each card from the screen width and resetting recycled views
 * before binding. Binding wires the decline and accept buttons and the card's disappear and click
 * callbacks to listener objects built from this adapter and the item. It then fills the avatar,
 * tag, certification icon, online status, gender and location. Constraints and margins are
 * adjusted according to which of these rows are shown. The companion animating flag is shared
 * across instances, and AnimationEndCallback resets it to false.
 */
package ui.request

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter as BaseItemAdapter
import app.ui2.loadPlaceholderImage
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.components.GenderView
import com.sylabex.ofo.business.home.request.RequestCardView
import com.sylabex.ofo.business.login.entity.UserInfo
import app.base.ext.ScreenUtils
import friendrequest.AcceptRequestClickListener
import friendrequest.RefuseClickListener
import friendrequest.RequestProfileOpener
import app.base.ext.ScreenUtils as DensityUtils

/**
 * 请求卡片列表的适配器
 */
class RequestCardAdapter(
    declineListener: RefuseClickListener,
    receiveListener: AcceptRequestClickListener,
    itemListener: RequestProfileOpener
) :
    BaseItemAdapter<UserInfo, BaseViewHolder>(R.layout.ofo_request_item_v4, null) {

    val declineListener: RefuseClickListener
    val receiveListener: AcceptRequestClickListener

    val smallGap = DensityUtils.dpToPx(7f).toFloat()
    val largeGap = DensityUtils.dpToPx(20f).toFloat()


    val itemListener: RequestProfileOpener

    init {
        this.declineListener = declineListener
        this.receiveListener = receiveListener
        this.itemListener = itemListener
    }


    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        val context = viewHolder.itemView.context

        val screenWidth = ScreenUtils.getScreenWidth(context)
        val spacing = ScreenUtils.dpToPx(context, 42f)
        // Two cards share the width left after 42 dp of spacing. For example, a 1080 px screen at
        // 3x density gives (1080 - 126) / 2 = 477 px wide, and 477 / 0.75225 gives 634 px tall.
        val width = (screenWidth - spacing) / 2
        // 按固定宽高比计算卡片高度
        viewHolder.itemView.layoutParams = RecyclerView.LayoutParams(width, (width / 0.7522522522522522).toInt())
    }

    override fun convert(holder: BaseViewHolder, item: UserInfo) {
        val flDecline = holder.getView<FrameLayout>(R.id.fl_decline)
        val flReceive = holder.getView<View>(R.id.ll_receive) as LinearLayout

        // 重置复用视图的按钮与卡片状态
        holder.itemView.run {
            // A recycled holder may keep translation, alpha, scale or rotation from an earlier
            // swipe animation, so all of these are restored before binding.
            flDecline.translationX = 0f
            flDecline.alpha = 1f

            flReceive.alpha = 1f
            flReceive.scaleX = 1f
            flReceive.scaleY = 1f
            flReceive.translationX = 0f

            // Inside run these unqualified properties belong to itemView, resetting the whole card
            // as well as the buttons.
            rotation = 0f
            translationX = 0f
            translationY = 0f
            alpha = 1f
        }

        // Listeners are rebuilt on each bind so they capture this item rather than one from an
        // earlier use of the holder.
        flDecline.setOnClickListener(ActionClickListener(this, holder, flDecline, flReceive, item, 0))

        val genderView = holder.getView<GenderView>(R.id.gender)
        genderView.apply {
            visibility = View.VISIBLE
            setGender(item)
        }

        flReceive.setOnClickListener(SwipeClickListener(this, holder, flDecline, flReceive, item))

        val cardView = holder.getView<RequestCardView>(R.id.request_card_view)
        cardView.onCardDisappear = SlideDirectionHandler(this, item)

        cardView.onClickListener = DismissAction(this, item)

        cardView.parentView = holder.itemView
        cardView.declineButton = flDecline
        cardView.receiveButton = flReceive
        // This is the RecyclerView the adapter is currently attached to, read at bind time.
        cardView.recyclerView = recyclerView

        holder.getView<ImageView>(R.id.avatar).loadPlaceholderImage(item.avatar, DensityUtils.dpToPx(8f))

        // Special Tag
        val tvTag = holder.getView<TextView>(R.id.tv_tag)
        // An empty special_tag hides the tag view, which the icon constraints below check.
        val showTag = item.special_tag.isNotEmpty()

        tvTag.visibility = if (showTag) View.VISIBLE else View.GONE

        val ivAuth = holder.getView<ImageView>(R.id.iv_auth)
        ivAuth.visibility = if (item.certified == true) View.VISIBLE else View.GONE

        (ivAuth.layoutParams as ConstraintLayout.LayoutParams).apply {
            // With a visible tag, the certification icon centers on the tag with a 6 dp margin.
            // Otherwise it anchors its top to space_view, clears the bottom constraint, and uses
            // 10 dp.
            if (tvTag.visibility == View.VISIBLE) {
                topToTop = R.id.tv_tag
                bottomToBottom = R.id.tv_tag
                marginStart = DensityUtils.dpToPx(6f)
            } else {
                topToTop = R.id.space_view
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                marginStart = DensityUtils.dpToPx(10f)
            }

            // Reassigning layoutParams makes the view request a new layout with the changed
            // constraints.
            ivAuth.layoutParams = this
        }


        val onlineLayout = holder.getView<View>(R.id.ll_online)
        // A null or empty online status hides the online row, and the gender view then loses its 4
        // dp start margin.
        onlineLayout.visibility = if (item.online_status.isNullOrEmpty()) View.GONE else View.VISIBLE

        (genderView.layoutParams as LinearLayout.LayoutParams).apply {
            marginStart = if (!item.online_status.isNullOrEmpty()) DensityUtils.dpToPx(4f) else 0
            genderView.layoutParams = this
        }

        holder.getView<TextView>(R.id.tv_online).text = item.online_status

        val location = item.getCountryCityLookText()

        holder.getView<View>(R.id.ll_location).visibility = if (location.isNotEmpty()) View.VISIBLE else View.GONE

        holder.getView<View>(R.id.ll_online_and_age).apply {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                // An empty location hides the location row and drops the 4 dp gap below the
                // online-and-age row.
                bottomMargin = if (location.isNotEmpty()) DensityUtils.dpToPx(4f) else 0
                layoutParams = this
            }
        }


        holder.getView<TextView>(R.id.tv_location).text = location

        // The tag text is set even when the tag is hidden.
        holder.getView<TextView>(R.id.tv_tag).text = item.special_tag
    }

    /**
     * The JvmField flag is a single static value shared by all adapter instances.
     */
    companion object {
        //是否正在动画中
        @JvmField
        var animating: Boolean = false
    }
}
