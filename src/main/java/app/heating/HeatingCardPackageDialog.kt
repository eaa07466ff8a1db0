/*
 * Shows heating-card price packages in a three-column grid inside a bottom sheet, lets the user
 * pick one and buys it. On view creation it needs the current party session and closes at once
 * without one. Otherwise it shows loading and asks the view model for prices. Each price list it
 * receives refills the grid and sets the purchase click handler, which sends the selected index to
 * the view model. A card count result shows a success toast, refreshes a PartyHeatRoomActivity
 * host and closes the sheet, while an error only hides loading and shows its message.
 */
package app.heating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.party.heat.PartyHeatRoomActivity
import app.text2.observe
import app.ui2.showMessage as show
import app.ui.binding.RecyclerEmptyBinding
import app.party.PartyChatManager
import app.party.PartySession
import unnamed.HeatingCardPrice
import app.dispatch2.ToastUtils
import app.hilt6.HiltBottomSheetFragment as BaseCardDialog

class HeatingCardPackageDialog : BaseCardDialog() {
    /**
     * Assigned from PartyChatManager in onViewCreated; it stays null only when the sheet is being
     * dismissed.
     */
    var partySession: PartySession? = null
    private val viewModel: HeatingViewModel by viewModels()
    private lateinit var binding: RecyclerEmptyBinding
    private var priceAdapter: PriceAdapter? = null

    /** The price grid's adapter and the view model, as the buy button's click handler reads them. */
    val adapter: PriceAdapter? get() = priceAdapter
    /**
     * A Lazy over the viewModels delegate, so the view model is resolved on the first read of
     * value.
     */
    val heatingViewModel = lazy { viewModel }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With a null parent and attachToRoot false, the inflated root itself is returned and
        // becomes the sheet's content.
        val view = inflater.inflate(R.layout.dialog_party_heating_card_package, null, false)
        // Every required child must exist, otherwise fail with the id of the missing one
        var missingId = io.rong.imkit.R.id.iv_icon
        // iv_icon and tv_title are only checked for presence and are not kept in the binding.
        if (ViewBindings.findChildViewById<ImageView>(view, missingId) != null) {
            missingId = R.id.rl_price
            val recycler = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
            if (recycler != null) {
                missingId = R.id.tv_purchase
                val purchaseText = ViewBindings.findChildViewById<TextView>(view, missingId)
                if (purchaseText != null) {
                    missingId = R.id.tv_title
                    if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                        // The layout's root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        val root = view as ConstraintLayout
                        binding = RecyclerEmptyBinding(root, recycler, purchaseText)
                        return root
                    }
                }
            }
        }
        // Reached only after a lookup returned null, so missingId names that first absent view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        partySession = PartyChatManager.getInstance().session
        // Without a session nothing below runs, so priceAdapter stays null and no observers are
        // registered.
        if (partySession == null) {
            dismissAllowingStateLoss()
            return
        }

        priceAdapter = PriceAdapter(R.layout.view_heating_card_price_item, null).apply {
            // Starts at -1 so no cell is highlighted before prices arrive.
            selectedPosition = -1
        }
        binding.recycler.run {
            adapter = priceAdapter
            layoutManager = GridLayoutManager(this@HeatingCardPackageDialog.context, 3)
        }
        // Any of the three observers below hides this loading state.
        showLoading()
        viewModel.launchWithResult({ viewModel.getHeatingCardPrice() }, PriceListObserver(viewModel), null)

        priceAdapter?.setOnItemClickListener(OnItemClickListener { _, _, position ->
            priceAdapter?.run {
                selectedPosition = position
                // The whole grid is redrawn so the previous cell loses its highlight.
                notifyDataSetChanged()
            }
        })
        observe(viewModel.heatingCardPrices) {
            hideLoading()
            // Throws if a null list is emitted. setNewInstance sets the selection back to 0, so
            // the first package is preselected after every load.
            priceAdapter?.setNewInstance(it!!.toMutableList())
            // Attached only once prices arrive and replaced on every later emission.
            binding.emptyText.setOnClickListener {
                val adapter = priceAdapter ?: return@setOnClickListener
                showLoading()
                // Sends the index, not the item: tapping the third cell sends 2.
                viewModel.purchase(adapter.selectedPosition)
            }
        }

        observe(viewModel.cardCount) {
            hideLoading()
            ToastUtils.show(
                context,
                getString(R.string.party_buy_heating_success, it)
            )
            // The room details are reloaded only when the host is a PartyHeatRoomActivity.
            if (requireActivity() is PartyHeatRoomActivity) {
                (requireActivity() as PartyHeatRoomActivity).loadRoomDetail()
            }
            dismissAllowingStateLoss()
        }
        observe(viewModel.errors) {
            hideLoading()
            it.message?.show()
        }
    }

    inner class PriceAdapter(layoutResId: Int, data: MutableList<HeatingCardPrice>?) :
        BaseQuickAdapter<HeatingCardPrice, BaseViewHolder>(layoutResId, data) {
        /**
         * Defaults to 0, the first cell; the dialog sets it to -1 right after construction.
         */
        var selectedPosition = 0
        val items: List<HeatingCardPrice> get() = data
        override fun setNewInstance(data: MutableList<HeatingCardPrice>?) {
            // The selection is reset before super replaces the data.
            selectedPosition = 0
            notifyDataSetChanged()
            super.setNewInstance(data)
        }

        override fun convert(holder: BaseViewHolder, item: HeatingCardPrice) {
            // A cell counts as selected when its adapter position equals selectedPosition, and the
            // selected view is shown only for that cell.
            holder.itemView.isSelected = holder.absoluteAdapterPosition == selectedPosition
            holder.getView<View>(R.id.selected).visibility =
                if (holder.absoluteAdapterPosition != selectedPosition) View.GONE else View.VISIBLE
            holder.getViewOrNull<TextView>(R.id.coin_count)?.text = item.price.toString()
            // num 1 gives "1 Card", num 3 gives "3 Cards", and num 0 gives "0 Card".
            holder.getViewOrNull<TextView>(R.id.tv_card_num)?.text =
                "${item.num} ${if (item.num > 1) "Cards" else "Card"}"
        }
    }
}
