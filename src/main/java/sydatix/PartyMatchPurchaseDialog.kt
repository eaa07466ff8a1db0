/*
 * Shows a dialog for buying match opportunities. It loads package options through
 * PartyMatchViewModel, lists them in a three-column grid, and reacts to a successful purchase or a
 * network error. onCreateView inflates and checks the layout and builds the binding. onViewCreated
 * registers three LiveData observers, creates and attaches the adapter, and only then calls
 * getOpportunityInfo. New package data replaces the adapter contents. A success posts an
 * EmptyHolderU on the default EventBus and dismisses the dialog. An error shows its message, and
 * code -156 also opens the payment dialog.
 */
package sydatix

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
import app.dispatch2.CallbackDispatcher
import app.landenor.PartyClickListener2
import app.party.EmptyHolderU
import app.ui.binding.DialogPartyMatchPurchaseBinding
import app.ui2.ImageUrlUtils as Toasts
import app.ui2.observe
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.bill.RechargeDialogFragment
import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.redpacket.PartyPackageInfo
import com.sylabex.party.redpacket.PartyPackageModel
import org.greenrobot.eventbus.EventBus

class PartyMatchPurchaseDialog : HiltDialogFragment() {
    
    private lateinit var binding: DialogPartyMatchPurchaseBinding
    /**
     * Null until onViewCreated creates it; the package observer uses a safe call and drops data
     * that arrives while it is null.
     */
    var adapter: PackageAdapter? = null
    /**
     * Scoped to this fragment through viewModels(), so it survives configuration changes along
     * with the fragment.
     */
    val viewModel: PartyMatchViewModel by viewModels()
    
    /**
     * Shows each PartyPackageModel as a cell with coin_num as the price and match_times as the
     * count, and marks the cell at selectedPosition as selected.
     */
    class PackageAdapter(
        layoutResId: Int,
        data: MutableList<PartyPackageModel>?,
    ) : BaseQuickAdapter<PartyPackageModel, BaseViewHolder>(layoutResId, data) {
        // convert compares this with each holder's absoluteAdapterPosition, so -1 marks no cell
        // and 0 marks the first.
        var selectedPosition: Int = 0

        // New data resets the selection to the first item
        override fun setNewInstance(list: MutableList<PartyPackageModel>?) {
            selectedPosition = 0
            notifyDataSetChanged()
            super.setNewInstance(list)
        }

        override fun convert(holder: BaseViewHolder, item: PartyPackageModel) {
            // For example, with selectedPosition 0 the holder at position 0 gets isSelected true
            // and every other holder gets false.
            holder.itemView.isSelected = holder.absoluteAdapterPosition == selectedPosition
            holder.getView<android.widget.TextView>(R.id.tv_price).text = item.coin_num.toString()
            holder.getView<android.widget.TextView>(R.id.tv_times).text = item.match_times.toString()
        }
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val _root = inflater.inflate(R.layout.dialog_party_match_purchase, null, false)
        val ivRadar = _root.findViewById<ImageView>(R.id.iv_radar)
        if (ivRadar == null) {
            throw NullPointerException("Missing required view with ID: "
                    + _root.resources.getResourceName(R.id.iv_radar))
        }
        val rvPrice = _root.findViewById<RecyclerView>(R.id.rv_price)
        if (rvPrice == null) {
            throw NullPointerException("Missing required view with ID: "
                    + _root.resources.getResourceName(R.id.rv_price))
        }
        val tvDesc = _root.findViewById<TextView>(R.id.tv_desc)
        if (tvDesc == null) {
            throw NullPointerException("Missing required view with ID: "
                    + _root.resources.getResourceName(R.id.tv_desc))
        }
        val tvPurchase = _root.findViewById<TextView>(R.id.tv_purchase)
        if (tvPurchase == null) {
            throw NullPointerException("Missing required view with ID: "
                    + _root.resources.getResourceName(R.id.tv_purchase))
        }
        // The cast throws ClassCastException if the root of the layout is not a ConstraintLayout.
        val binding = DialogPartyMatchPurchaseBinding(
            _root as ConstraintLayout,
            rvPrice,
            tvPurchase,
        )
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = viewModel
        // Each package response replaces the whole list through setNewInstance, which also moves
        // the selection back to the first item.
        observe(viewModel.packageInfoLiveData) { info: PartyPackageInfo ->
            hideLoading()
            adapter?.setNewInstance(info.package_info.toMutableList())
            binding.emptyText.setOnClickListener(PartyClickListener2(this, 22))
        }
        // The value sent is ignored, so any emission counts as a finished purchase.
        // dismissAllowingStateLoss closes the dialog without throwing if the state was already
        // saved.
        observe(viewModel.statusLiveData) {
            hideLoading()
            Toasts.showToast("Purchased successfully")
            EventBus.getDefault().post(EmptyHolderU())
            dismissAllowingStateLoss()
        }
        observe(viewModel.errors) { e: LitNetError ->
            hideLoading()
            // Code -156 also starts the payment dialog with the purchase_match_opportunities
            // source; the toast below still shows the message whenever it is not null.
            if (e.code == -156) {
                RechargeDialogFragment.PaymentDialogLauncher.start2(requireContext(), "purchase_match_opportunities")
            }
            e.message?.let { message ->
                Toasts.showToast(message)
            }
        }
        val adapter = PackageAdapter(R.layout.item_party_match_purchase, null)
        // Starts with no cell marked until the first package list arrives and setNewInstance sets
        // the selection to 0.
        adapter.selectedPosition = -1
        this.adapter = adapter
        binding.listRecycler.setAdapter(adapter)
        // Lays the package cells out three to a row.
        binding.listRecycler.setLayoutManager(GridLayoutManager(getContext(), 3))
        // Requested after the adapter is assigned, so the package observer has a non-null adapter
        // to fill.
        viewModel.getOpportunityInfo()
        adapter.setOnItemClickListener(CallbackDispatcher(this, 18))
    }
}
