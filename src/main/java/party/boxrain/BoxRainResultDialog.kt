/*
 * Presents a full-screen box rain result: the items users received and the items left over.
 * onCreateView inflates the layout, checks that each required child exists (throwing with the
 * missing id's name if not), and stores the views in the lateinit binding that onViewCreated
 * relies on. onViewCreated reads the serialized result and a total count from the arguments, fills
 * a claimed list and a four-column unclaimed grid, each capped at 420dp, and sets the title. The
 * two inner adapters each bind one row model, finding their child views the same way.
 */
package party.boxrain

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ext.BaseDialogFragment
import app.ui.binding.ItemBoxResultClaimedBinding
import app.ui.binding.DialogBoxRainResultBinding
import app.ui.binding.ImageTextBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.app.R
import com.sylabex.party.mysterybox.BoxClaimedModel
import com.sylabex.party.mysterybox.BoxRainResultInfo
import com.sylabex.party.mysterybox.BoxUnclaimedModel
import com.sylabex.party.view.MaxLimitRecyclerView
import app.base.ext.ScreenUtils as DensityUtils
import app.ui2.loadImageSimple
import app.party.chat2.ClickDispatcher
import app.iterators.ListUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import androidx.viewbinding.ViewBindings

// Raised when a required child view is absent from the inflated layout
private fun missingViewError(root: View, id: Int) =
    NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

class BoxRainResultDialog: BaseDialogFragment() {
    // Set in onCreateView; reading it before then throws because it is lateinit.
    lateinit var binding: DialogBoxRainResultBinding
    // Assigned only when the arguments carry a BoxRainResultInfo under "data"; otherwise it stays
    // uninitialized.
    lateinit var data: BoxRainResultInfo
    // Second number in the title, taken from the "total_resource_num" argument, 0 if absent.
    var totalResourceNum = 0
    var claimedAdapter: ClaimedAdapter? = null
    var unclaimedAdapter: UnclaimedAdapter? = null
    /** Told when the close button closes the dialog. */
    var listener: ConfirmListener? = null

    fun interface ConfirmListener {
        fun onConfirm()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the full-screen style is in place before the dialog window is
        // created.
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the root's layout params are not resolved against a
        // container.
        val view = inflater.inflate(R.layout.dialog_box_rain_result_detail, null, false)

        // cl_body and nested_scroll_view are only checked for presence; they are not kept in the
        // binding.
        ViewBindings.findChildViewById(view, R.id.cl_body) as ConstraintLayout?
            ?: throw missingViewError(view, R.id.cl_body)
        val ivClose = ViewBindings.findChildViewById(view, R.id.iv_close) as ImageView?
            ?: throw missingViewError(view, R.id.iv_close)
        val ivUnclaimedFenceLeft = ViewBindings.findChildViewById(view, R.id.iv_unclaimed_fence_left) as ImageView?
            ?: throw missingViewError(view, R.id.iv_unclaimed_fence_left)
        val ivUnclaimedFenceRight = ViewBindings.findChildViewById(view, R.id.iv_unclaimed_fence_right) as ImageView?
            ?: throw missingViewError(view, R.id.iv_unclaimed_fence_right)
        ViewBindings.findChildViewById(view, R.id.nested_scroll_view) as NestedScrollView?
            ?: throw missingViewError(view, R.id.nested_scroll_view)
        val rvClaimed = ViewBindings.findChildViewById(view, R.id.rv_claimed) as MaxLimitRecyclerView?
            ?: throw missingViewError(view, R.id.rv_claimed)
        val rvUnclaimed = ViewBindings.findChildViewById(view, R.id.rv_unclaimed) as MaxLimitRecyclerView?
            ?: throw missingViewError(view, R.id.rv_unclaimed)
        val tvTitle = ViewBindings.findChildViewById(view, R.id.tv_title) as TextView?
            ?: throw missingViewError(view, R.id.tv_title)
        val tvUnclaimed = ViewBindings.findChildViewById(view, R.id.tv_unclaimed) as TextView?
            ?: throw missingViewError(view, R.id.tv_unclaimed)

        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        val layout = view as ConstraintLayout
        binding = DialogBoxRainResultBinding(layout, ivClose, ivUnclaimedFenceLeft, ivUnclaimedFenceRight, rvClaimed, rvUnclaimed, tvTitle, tvUnclaimed)

        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or wrongly typed "data" argument ends setup here, leaving both lists unfilled
        // and the title as laid out.
        val info = arguments?.getSerializable("data") as? BoxRainResultInfo ?: return
        data = info
        totalResourceNum = arguments?.getInt("total_resource_num", 0) ?: 0

        // The height limit is converted from dp to pixels for the current screen density.
        binding.rvClaimed.setMaxHeight(DensityUtils.dpToPx(420f))
        claimedAdapter = ClaimedAdapter(R.layout.item_box_result_claimed, null)

        binding.rvClaimed.adapter = claimedAdapter
        binding.rvClaimed.layoutManager = LinearLayoutManager(requireContext())
        claimedAdapter?.setList(ListUtils.toArrayList(data.claimed))

        unclaimedAdapter = UnclaimedAdapter(R.layout.item_box_result_unclaimed, null)

        binding.rvUnclaimed.setMaxHeight(DensityUtils.dpToPx(420f))
        binding.rvUnclaimed.adapter = unclaimedAdapter
        // Unclaimed items are laid out four per row.
        binding.rvUnclaimed.layoutManager = GridLayoutManager(requireContext(), 4)
        unclaimedAdapter?.setList(ListUtils.toArrayList(data.unclaimed))

        // The format takes the claimed count first, then the total; e.g. 3 claimed items out of 10
        // fill it with 3 and 10.
        binding.tvTitle.text = getString(R.string.items_received, data.claimed.size, totalResourceNum)

        binding.ivClose.setOnClickListener(ClickDispatcher(this, 2))

        // The unclaimed heading and its two fences share one rule: they are shown only when at
        // least one unclaimed item exists.
        binding.tvUnclaimed.visibility = if (data.unclaimed.isNotEmpty()) View.VISIBLE else View.GONE
        binding.ivUnclaimedFenceLeft.visibility = if (data.unclaimed.isNotEmpty()) View.VISIBLE else View.GONE
        binding.ivUnclaimedFenceRight.visibility = if (data.unclaimed.isEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        const val VISIBLE = 0
    }

    // Binds each claimed entry as a row showing its 1-based rank, the receiver's avatar and
    // nickname, the gift image and the validity days.
    inner class ClaimedAdapter(
        layoutResId: Int,
        data: MutableList<Any>?
    ) : BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data) {

        override fun convert(
            holder: BaseViewHolder,
            item: Any
        ) {
            // Items are held as Any, so any entry that is not a BoxClaimedModel throws
            // ClassCastException here.
            val item = item as BoxClaimedModel
            val view = holder.itemView
            val ivAvatar = ViewBindings.findChildViewById(view, R.id.iv_avatar) as LitCornerImageView?
                ?: throw missingViewError(view, R.id.iv_avatar)
            val ivGift = ViewBindings.findChildViewById(view, R.id.iv_gift) as ImageView?
                ?: throw missingViewError(view, R.id.iv_gift)
            val tvDays = ViewBindings.findChildViewById(view, R.id.tv_days) as TextView?
                ?: throw missingViewError(view, R.id.tv_days)
            val tvIndex = ViewBindings.findChildViewById(view, R.id.tv_index) as TextView?
                ?: throw missingViewError(view, R.id.tv_index)
            val tvName = ViewBindings.findChildViewById(view, R.id.tv_name) as TextView?
                ?: throw missingViewError(view, R.id.tv_name)
            // The binding object is not kept; building it still forces the row root to be a
            // ConstraintLayout.
            ItemBoxResultClaimedBinding(view as ConstraintLayout, ivAvatar, ivGift, tvDays, tvIndex, tvName)
            // Rank is the position plus one, so the first row reads "1".
            tvIndex.text = (holder.absoluteAdapterPosition + 1).toString()
            loadImageSimple(ivAvatar, item.user_info.avatar)
            loadImageSimple(ivGift, item.thumbnail)
            // The singular string is used for 1 or fewer days and the plural otherwise; e.g. 1
            // gives party_valid_day, 7 gives party_valid_days.
            tvDays.text = context.getString(if (item.valid_days <= 1) R.string.party_valid_day else R.string.party_valid_days, item.valid_days)
            // Zero or negative days hides the label, so the singular text chosen for those values
            // is never seen.
            tvDays.visibility = if (item.valid_days > 0) View.VISIBLE else View.GONE
            tvName.text = item.user_info.nickname
        }
    }

    // Binds each unclaimed entry as a grid cell showing the gift image, its count and the validity
    // days.
    inner class UnclaimedAdapter(
        layoutResId: Int,
        data: MutableList<Any>?
    ) : BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data) {

        override fun convert(
            holder: BaseViewHolder,
            item: Any
        ) {
            // Items are held as Any, so any entry that is not a BoxUnclaimedModel throws
            // ClassCastException here.
            val item = item as BoxUnclaimedModel
            val view = holder.itemView
            val ivGift = ViewBindings.findChildViewById(view, R.id.iv_gift) as ImageView?
                ?: throw missingViewError(view, R.id.iv_gift)
            val tvDays = ViewBindings.findChildViewById(view, R.id.tv_days) as TextView?
                ?: throw missingViewError(view, R.id.tv_days)
            val tvNum = ViewBindings.findChildViewById(view, R.id.tv_num) as TextView?
                ?: throw missingViewError(view, R.id.tv_num)
            // As with claimed rows, the binding is discarded, and the cast requires a
            // ConstraintLayout root.
            ImageTextBinding(ivGift, tvDays, tvNum, view as ConstraintLayout)
            loadImageSimple(ivGift, item.thumbnail)
            // The count is prefixed with "x"; e.g. 3 becomes "x3".
            tvNum.text = "x" + item.num
            tvDays.text = context.getString(if (item.valid_days <= 1) R.string.party_valid_day else R.string.party_valid_days, item.valid_days)
            // The same day rule as claimed rows applies: the label is hidden at 0 or below.
            tvDays.visibility = if (item.valid_days <= 0) View.GONE else View.VISIBLE
        }
    }

}
