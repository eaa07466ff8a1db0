/*
 * Shows a full-screen dialog with a horizontal list of red packet cards, read from the "data"
 * argument, each card running its own countdown. onViewCreated registers with EventBus and fills
 * the adapter, and a coin rain start event closes the dialog. The adapter starts a countdown timer
 * each time it binds a card. It tracks every timer in a flat list and also by view holder, so
 * binding a recycled holder again stops that holder's old timer. onDestroyView cancels all tracked
 * timers and unregisters from EventBus, pairing the registration done in onViewCreated.
 */
package app.party.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.iterators.ListUtils
import app.party.CoinsRainStartedEvent as CoinsRainEvent
import app.ui.binding.RedPacketCardBinding as AvatarCardBinding
import app.ui.binding.ConstraintRecyclerBinding
import app.base.ext.ScreenUtils as DensityUtils
import app.base.ext.ScreenUtils as ScreenUtils2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.party.redpacket.CountDownCoinsRainModel
import app.base.ext.BaseDialogFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import party.ui.DialogClickListener

class PartyRedPacketListDialog : BaseDialogFragment() {
    /**
     * Stays null when the arguments carry no usable list, so the cleanup in onDestroyView must
     * tolerate a missing adapter.
     */
    private var adapter: RedPacketAdapter? = null
    private lateinit var binding: ConstraintRecyclerBinding
    private var models: List<CountDownCoinsRainModel>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is DialogFragment.STYLE_NORMAL, combined here with the full-screen theme.
        setStyle(
            DEFAULT_STYLE, R.style.Dialog_FullScreen
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ConstraintRecyclerBinding.inflate(inflater, null, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Stops every running countdown so none keeps writing into card views after the view
        // hierarchy is gone.
        adapter?.timers?.forEach { it.cancel() }
        adapter?.timers?.clear()
        // Matches the registration in onViewCreated, which happens even when the arguments hold no
        // list.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers before the data check below, so the dialog still closes on a coin rain event
        // when it shows no cards.
        EventBus.getDefault().register(this)
        // A missing or non-list "data" argument returns here, leaving the list empty and the
        // adapter null.
        models = arguments?.getSerializable("data") as? List<CountDownCoinsRainModel>?
            ?: return
        adapter = RedPacketAdapter()
        binding.listView.adapter = this@PartyRedPacketListDialog.adapter
        binding.listView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // models was just assigned a non-null value, and the list is copied into a mutable list
        // for the adapter.
        adapter?.setList(ListUtils.toMutableList(models!!))
    }

    @Subscribe
    fun onCoinsRainEvent(event: CoinsRainEvent) {
        // The state-loss variant lets the dismiss go through even if the event arrives after the
        // fragment state is saved.
        dismissAllowingStateLoss()
    }

    /**
     * Binds each CountDownCoinsRainModel to a card and owns the countdown timers for the cards on
     * screen.
     */
    private inner class RedPacketAdapter :
        BaseQuickAdapter<CountDownCoinsRainModel, BaseViewHolder>(R.layout.view_party_send_red_packet) {
        /**
         * Every timer started and not yet replaced; onDestroyView reads it to cancel them all.
         */
        val timers = mutableListOf<CountDownTimer>()
        /**
         * Links each holder to the timer writing into its views, so binding that holder again can
         * stop the old timer.
         */
        private val holderTimers = mutableMapOf<BaseViewHolder, CountDownTimer>()
        override fun convert(holder: BaseViewHolder, model: CountDownCoinsRainModel) {
            val binding = AvatarCardBinding.bind(holder.itemView)
            // Background tier by diamonds: 5000 and up is gold, 1500 to 4999 is silver, and
            // anything lower is plain. For example, "2000" picks silver. toInt throws if diamonds
            // is not a whole number.
            binding.imageView.background = context.getDrawable(
                if (model.diamonds.toInt() >= 5000) {
                    R.mipmap.party_count_down_red_packet_upper_gold_bg
                } else if (model.diamonds.toInt() >= 1500) {
                    R.mipmap.party_count_down_red_packet_upper_silver_bg
                } else R.mipmap.party_count_down_red_packet_upper_bg
            )
            binding.imageClose.setOnClickListener(DialogClickListener(this@PartyRedPacketListDialog, 28))
            // Outer margins let the first and last cards sit centred on screen
            if (data.size == 1) {
                (binding.root.layoutParams as RecyclerView.LayoutParams).also {
                    // Centres a 300dp card. On a 1080px-wide screen at 3x density, (1080 - 900) /
                    // 2 gives 90px on each side.
                    it.marginStart = (ScreenUtils2.getScreenWidth() -
                            DensityUtils.dp2px(300f)) / 2
                    it.marginEnd = (ScreenUtils2.getScreenWidth() -
                            DensityUtils.dp2px(300f)) / 2
                    binding.root.layoutParams = it
                }
            } else if (holder.absoluteAdapterPosition == 0) {
                (binding.root.layoutParams as RecyclerView.LayoutParams).also {
                    it.marginStart = (ScreenUtils2.getScreenWidth() -
                            DensityUtils.dp2px(300f)) / 2
                    // The 20dp end margin forms the gap between a card and the next one.
                    it.marginEnd = DensityUtils.dp2px(20f)
                    binding.root.layoutParams = it
                }
            } else if (holder.absoluteAdapterPosition == data.size - 1) {
                (binding.root.layoutParams as RecyclerView.LayoutParams).also {
                    // The previous card's 20dp end margin already supplies the gap, so the start
                    // margin is zeroed in case a recycled view kept an older one.
                    it.marginStart = 0
                    it.marginEnd = (ScreenUtils2.getScreenWidth() -
                            DensityUtils.dp2px(300f)) / 2
                    binding.root.layoutParams = it
                }
            } else {
                (binding.root.layoutParams as RecyclerView.LayoutParams).also {
                    it.marginStart = 0
                    it.marginEnd = DensityUtils.dp2px(20f)
                    binding.root.layoutParams = it
                }
            }
            binding.imageHead.bindUser(model.user_info, true)
            binding.nameText.text =
                String.format(getString(R.string.party_red_packet_send_by_s), model.user_info.nickname)
            // An empty blessing falls back to the default best-wishes text.
            binding.startText.text = (if (model.blessing.isNotEmpty()) model.blessing else getString(
                R.string.party_best_wishes
            ))
            binding.numText.text = model.diamonds
            // Target 1 labels the packet for followers and 2 for members. Any other value leaves
            // the label blank.
            val targetText = when (model.target) {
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
            binding.closeText.text = (targetText)
            // Stops the timer this holder ran for an earlier item; without this, two timers would
            // write to the same text view.
            holderTimers.remove(holder)?.let {
                it.cancel()
                timers.remove(it)
            }
            // remain_time is multiplied by 1000, so a value of 90 gives a 90000 ms countdown that
            // starts near "01:30".
            val timer =
                CountdownTextTimer(
                    binding,
                    (model.remain_time * 1000).toLong()
                )
            timer.start()
            timers.add(timer)
            // Indexed by holder so the next bind of this holder finds and cancels this timer.
            holderTimers[holder] = timer
        }
    }

    companion object {
        private const val DEFAULT_STYLE = 0
    }
}
