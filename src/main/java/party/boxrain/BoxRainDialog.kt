/*
 * Shows a full-screen dialog with a horizontal list of countdown box cards, one for each
 * CountDownBoxRainModel passed under the "data" argument. onViewCreated registers with EventBus,
 * reads that list and hands it to the inner adapter. Any BoxRainEvent then closes the dialog. The
 * adapter fills each card, sets its margins from its position, and starts one timer per bound
 * card, which it keeps both in the card's view tag and in its timers list. onDestroyView cancels
 * every timer in that list and unregisters, so registration and cleanup stay paired with the
 * view's lifetime.
 */
package party.boxrain

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.landenor.PartyClickListener2
import app.iterators.ListUtils
import app.party.BoxRainEvent
import app.ui.binding.NameCardBinding
import app.ui.binding.DialogPartyBoxRainListBinding
import app.base.ext.ScreenUtils as DensityUtils
import app.base.ext.ScreenUtils as ScreenUtils2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.party.FrameAvatarView
import com.sylabex.party.mysterybox.CountDownBoxRainModel
import app.base.ext.BaseDialogFragment
import androidx.viewbinding.ViewBindings
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.chad.library.adapter.base.BaseQuickAdapter

class BoxRainDialog : BaseDialogFragment() {
    lateinit var binding: DialogPartyBoxRainListBinding
    lateinit var models: List<CountDownBoxRainModel>
    var adapter: BoxRainAdapter? = null

    /**
     * Every BoxRainEvent dismisses the dialog, whatever it carries; the state-loss variant lets
     * this happen even after the fragment state has been saved.
     */
    @Subscribe
    fun onBoxRainEvent(event: BoxRainEvent) {
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is built, for the full-screen theme to
        // apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout's root must be a ConstraintLayout, or the cast on the later line throws
        // ClassCastException.
        val view = inflater.inflate(R.layout.dialog_party_box_rain_list, null, false)
        val recyclerView = ViewBindings.findChildViewById(view, R.id.rl_container) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.rl_container)
            )
        val root = view as ConstraintLayout
        binding = DialogPartyBoxRainListBinding(root, recyclerView)
        return root
    }

    override fun onDestroyView() {
        // Cancelling here stops running timers from updating card views after the view is
        // destroyed; clearing the list drops the references.
        adapter?.timers?.forEach {
            it.cancel()
        }
        adapter?.timers?.clear()
        // Undoes the EventBus.getDefault().register(this) call made in onViewCreated.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration happens before the early return below, so onDestroyView's unregister always
        // has a matching register.
        EventBus.getDefault().register(this)
        // If the arguments are missing or "data" is not a List, the method returns here, the
        // adapter stays null and the list shows nothing.
        models = arguments?.getSerializable("data") as? List<CountDownBoxRainModel> ?: return
        val adapter = BoxRainAdapter()
        binding.recyclerView.adapter = adapter
        this.adapter = adapter
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.layoutManager = layoutManager
        this.adapter?.setList(ListUtils.i0(models))
    }

    inner class BoxRainAdapter :
        BaseQuickAdapter<CountDownBoxRainModel, BaseViewHolder>(R.layout.view_party_box_rain, null) {
        /**
         * Holds every timer started by convert, so onDestroyView can cancel all of them in one
         * pass.
         */
        val timers = arrayListOf<CountDownTimer>()
        override fun convert(holder: BaseViewHolder, item: CountDownBoxRainModel) {
            val itemView = holder.itemView
            // Fails the same way a generated view binding does when a child view is missing
            fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))
            // The cl_content, iv_gift_bg and iv_target_bg lookups only check that these views
            // exist; their results are not used.
            ViewBindings.findChildViewById(itemView, R.id.cl_content) as ConstraintLayout? ?: missingView(R.id.cl_content)
            val ivAvatar = ViewBindings.findChildViewById(itemView, R.id.iv_avatar) as FrameAvatarView? ?: missingView(R.id.iv_avatar)
            val ivBox = ViewBindings.findChildViewById(itemView, R.id.iv_box) as ImageView? ?: missingView(R.id.iv_box)
            val ivClose = ViewBindings.findChildViewById(itemView, R.id.iv_close) as ImageView? ?: missingView(R.id.iv_close)
            ViewBindings.findChildViewById(itemView, R.id.iv_gift_bg) as ImageView? ?: missingView(R.id.iv_gift_bg)
            ViewBindings.findChildViewById(itemView, R.id.iv_target_bg) as ImageView? ?: missingView(R.id.iv_target_bg)
            val tvPrice = ViewBindings.findChildViewById(itemView, R.id.tv_price) as TextView? ?: missingView(R.id.tv_price)
            val tvSendBy = ViewBindings.findChildViewById(itemView, R.id.tv_send_by) as TextView? ?: missingView(R.id.tv_send_by)
            val tvTime = ViewBindings.findChildViewById(itemView, R.id.tv_time) as TextView? ?: missingView(R.id.tv_time)
            val tvToTarget = ViewBindings.findChildViewById(itemView, R.id.tv_to_target) as TextView? ?: missingView(R.id.tv_to_target)
            val root = itemView as ConstraintLayout
            val binding = NameCardBinding(root, ivAvatar, ivBox, ivClose, tvPrice, tvSendBy, tvTime, tvToTarget)
            // This cast assumes the card's root already carries RecyclerView layout params, which
            // the RecyclerView gives to items it lays out.
            val params = root.layoutParams as RecyclerView.LayoutParams
            // A single card gets half of (ScreenUtils2.getScreenWidth() - DensityUtils.dp2px(300f)) on both sides.
            // Otherwise the first card takes that on its start, the last on its end, and the
            // others take a 20f gap at the end.
            if (data.size == 1){
                // For example, with a 1080 px screen and 300 dp equal to 900 px, each side gets
                // (1080 - 900) / 2 = 90 px.
                params.marginStart = (ScreenUtils2.getScreenWidth() - DensityUtils.dp2px(300f)) / 2
                params.marginEnd = (ScreenUtils2.getScreenWidth() - DensityUtils.dp2px(300f)) / 2
                root.layoutParams = params

            }else if (holder.absoluteAdapterPosition == 0){
                params.marginStart = (ScreenUtils2.getScreenWidth() - DensityUtils.dp2px(300f)) / 2
                params.marginEnd = DensityUtils.dp2px(20f)
                root.layoutParams = params
            }else if (holder.absoluteAdapterPosition == data.size -1){
                params.marginStart = 0
                params.marginEnd = (ScreenUtils2.getScreenWidth() - DensityUtils.dp2px(300f)) / 2
                root.layoutParams = params
            }else{
                params.marginStart = 0
                params.marginEnd = DensityUtils.dp2px(20f)
                root.layoutParams = params
            }
            val user = item.user_info
            ivAvatar.bindUser(user, true)
            // The sender's nickname fills the single placeholder in the formatted string.
            tvSendBy.text =
                String.format(getString(R.string.party_red_packet_send_by_s), item.user_info.nickname)
            tvPrice.text = item.box_price.toString()
            // A target of 1 or 2 picks a label; any other value leaves the target text empty.
            val targetTxt = when (item.target) {
                1 -> {
                    getString(R.string.party_followers_only)
                }
                2 -> {
                    getString(R.string.party_members_only)
                }
                else -> {
                    ""
                }
            }
            tvToTarget.text = targetTxt
            // remain_time is multiplied by 1000 before it is passed to the timer, together with
            // this card's binding.
            val timer = CountdownTextTimer(binding, item.remain_time * 1000)
            ivBox.setImageResource(
                when {
                    // The price picks the image: 1999 or less gives the first image, 2000 to 4999
                    // the second, and 5000 or more the third.
                    item.box_price <= 1999 -> {
                        R.mipmap.party_mystery_box_close_one
                    }
                    item.box_price <= 4999 -> {
                        R.mipmap.party_mystery_box_close_two
                    }
                    else -> {
                        R.mipmap.party_mystery_box_close_three
                    }
                }
            )
            (itemView.tag as? CountDownTimer)?.let {
                it.cancel()
                timers.remove(it)
            }
            // Storing the new timer in the view tag lets the next binding of this view find and
            // cancel it.
            itemView.tag = timer
            timer.start()
            timers.add(timer)
            ivClose.setOnClickListener(
                PartyClickListener2(this@BoxRainDialog, 24)
            )
        }
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
