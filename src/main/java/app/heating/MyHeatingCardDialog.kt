/*
 * Lists the user's heating cards for the current party room in a bottom sheet, with a total and a
 * button that opens the card packages. onViewCreated needs a party session and dismisses the sheet
 * without one. Otherwise it registers observers for card info and errors and sets up the list with
 * load-more turned off. Only then does it request card info for the room id, so the observers are
 * in place when the result comes back. Rows are bound in MyCardAdapter, which looks up its child
 * views on every bind. Dragging is turned off, and hideLoading also cancels the stored job.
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
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.components.OfoListView
import app.text2.observe
import app.ui2.showMessage as show
import app.ui.binding.ConstraintRootBinding
import app.ui.binding.ListPageBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.party.PartyChatManager
import app.party.PartySession
import unnamed.MyHeatingCard
import app.hilt6.HiltBottomSheetFragment as PartyActionModel

class MyHeatingCardDialog : PartyActionModel() {
    private val viewModel: HeatingViewModel by viewModels()
    private lateinit var binding: ListPageBinding
    private var cardAdapter: MyCardAdapter? = null
    /**
     * Cancelled whenever hideLoading runs.
     */
    private var loadJob: Job? = null
    /**
     * Assigned at the start of onViewCreated; if there is no session, the method returns before
     * any code that reads it.
     */
    private lateinit var partySession: PartySession
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With a null parent and attachToRoot false, the inflated root itself becomes the sheet's
        // content.
        val view = inflater.inflate(R.layout.dialog_party_my_heating_card, null, false)
        // Every required child must exist, otherwise fail with the id of the missing one
        var missingId = R.id.list_cards
        // tv_title is only checked for presence and is not stored in the binding.
        val list = ViewBindings.findChildViewById<OfoListView>(view, missingId)
        if (list != null) {
            missingId = R.id.tv_purchase
            val purchaseText = ViewBindings.findChildViewById<TextView>(view, missingId)
            if (purchaseText != null) {
                missingId = R.id.tv_title
                if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                    missingId = R.id.tv_total
                    val totalText = ViewBindings.findChildViewById<TextView>(view, missingId)
                    if (totalText != null) {
                        // The layout's root must be a ConstraintLayout, or this cast throws.
                        val root = view as ConstraintLayout
                        binding = ListPageBinding(root, list, purchaseText, totalText)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The return inside run leaves onViewCreated, so none of the setup below runs without a
        // session.
        partySession = PartyChatManager.getInstance().session ?: run {
            dismissAllowingStateLoss()
            return
        }
        observe(viewModel.myCardInfo) {
            hideLoading()
            binding.list.setDataList(it.res.toMutableList(), false, false)
            // INVISIBLE keeps the view's space while there are no cards. The total text is still
            // set either way.
            binding.titleText.visibility = if (it.res.isEmpty()) View.INVISIBLE else View.VISIBLE
            binding.titleText.text = getString(R.string.party_total_amount_s, it.total_num)
        }

        observe(viewModel.errors) {
            hideLoading()
            it.message?.show()
        }
        cardAdapter =
            MyCardAdapter(R.layout.view_my_heating_card_item, null)
        binding.list.run {
            recyclerView.adapter = cardAdapter
            recyclerView.layoutManager = LinearLayoutManager(this@MyHeatingCardDialog.context)
            // With load-more off, the list shows all received cards as one page.
            updateLoadMoreState(false)
            setLoadDataListener(OfoListView.LoadDataListener { })
        }

        loadJob = lifecycleScope.launch { }

        // The result reaches the myCardInfo observer, which hides loading and fills the list.
        viewModel.getMyCardInfo(partySession.room.id)
        // Purchase: the card packages open in place of this dialog.
        binding.emptyText.setOnClickListener(party.ui.DialogClickListener(this, 20))
    }

    inner class MyCardAdapter(layoutResId: Int, data: MutableList<MyHeatingCard>?) :
        BaseQuickAdapter<MyHeatingCard, BaseViewHolder>(layoutResId, data) {
        /**
         * An absent child view throws with its resource name, just as it does in onCreateView.
         */
        override fun convert(holder: BaseViewHolder, item: MyHeatingCard) {
            val itemView = holder.itemView
            var missingId = R.id.iv_flame
            if (ViewBindings.findChildViewById<ImageView>(itemView, missingId) != null) {
                missingId = R.id.tv_expire
                val tvExpire = ViewBindings.findChildViewById<TextView>(itemView, missingId)
                if (tvExpire != null) {
                    missingId = R.id.tv_num
                    val tvNum = ViewBindings.findChildViewById<TextView>(itemView, missingId)
                    if (tvNum != null) {
                        missingId = R.id.tv_title
                        if (ViewBindings.findChildViewById<TextView>(itemView, missingId) != null) {
                            val itemBinding = ConstraintRootBinding(tvExpire, tvNum, itemView as ConstraintLayout)
                            // Hidden when num is 0 or less, though its text is still set; for
                            // example, num 3 shows "×3".
                            itemBinding.tvNum.visibility = if (item.num > 0) View.VISIBLE else View.GONE
                            itemBinding.tvNum.text = "\u00d7${item.num}"
                            itemBinding.tvExpire.text = item.expire_str
                            return
                        }
                    }
                }
            }
            val resourceName = itemView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    /**
     * Turning dragging off keeps the sheet from being swiped closed.
     */
    override fun isDraggable() = false

    override fun hideLoading() {
        super.hideLoading()
        // Both observers call hideLoading, so any result or error cancels loadJob.
        loadJob?.cancel()
    }
}
