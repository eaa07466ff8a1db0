package app.party.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import analytics.GAEvent
import app.ui2.observe
import app.ui2.ImageUrlUtils
import app.base.ext.ScreenUtils
import party.viewmodel.LoveStatusViewModel as StatusListViewModel
import party.viewmodel.StatusListLoadCoroutine
import party.viewmodel.LoveStatusUpdater
import party.viewmodel.StatusListErrorLogger
import com.sylabex.app.R
import com.sylabex.party.entity.LoveStatusItem
import app.ui.binding.FrameRecyclerBinding
import app.ui.binding.StatusItemBinding
import app.base.third.BaseBottomSheetDialog

class PartyStatusDialog : HiltFragmentBaseAlt() {
    companion object {
        @JvmField
        val INITIAL_SELECTION = 0
    }

    lateinit var binding: FrameRecyclerBinding

    /**
     * ownerProducer is the dialog itself, so each dialog instance gets its own ViewModel.
     */
    val viewModel: StatusListViewModel by viewModels(ownerProducer = { this })

    val statusAdapter = StatusAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without a parent. Its root must be a FrameLayout for the cast
        // below.
        val rootView = inflater.inflate(R.layout.party_choose_status, null, false)
        val recyclerRv = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.status_recyclerview)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.status_recyclerview)
            )
        binding = FrameRecyclerBinding(rootView as FrameLayout, recyclerRv)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = statusAdapter
        val viewModel = viewModel
        observe(viewModel.loveStatusList) {
            // The list is replaced as a whole on each emission. The !! assumes the LiveData value
            // is non-null whenever the observer fires.
            val newStatusList = viewModel.loveStatusList.value!!
            statusAdapter.statusList.clear()
            statusAdapter.statusList.addAll(newStatusList)
            statusAdapter.notifyDataSetChanged()
        }
        // The load starts after the observer is registered, so the result reaches the adapter.
        viewModel.launchWithResult(
            StatusListLoadCoroutine(viewModel),
            LoveStatusUpdater(viewModel),
            StatusListErrorLogger
        )
        val event = GAEvent("impr")
        event.setPageName("homepage")
        event.setPageElement("my_status")
        event.setCampaign("party")
        event.track2()
    }

    /**
     * The adapter is inner so that binding can use the dialog's context and pass the dialog to the
     * click listener.
     */
    inner class StatusAdapter : RecyclerView.Adapter<StatusAdapter.StatusViewHolder>() {
        val statusList = mutableListOf<LoveStatusItem>()

        override fun getItemCount(): Int = statusList.size

        override fun onBindViewHolder(holder: StatusViewHolder, position: Int) {
            val item = statusList[position]
            holder.statusSelectedIcon.visibility =
                if (item.selected) View.VISIBLE else View.INVISIBLE
            holder.statusText.text = item.text
            ImageUrlUtils.loadImageSimple(holder.statusIcon, item.icon)
            holder.itemView.setBackgroundResource(
                if (item.selected) R.drawable.bg_status_item_selected else R.drawable.bg_status_item_normal
            )
            val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
            // context is non-null only while the dialog is attached, and rows are bound only then.
            val ctx = context!!
            // Margins are set on every bind, so recycled views never keep a stale value. For
            // example, with 3 items, positions 0 and 1 get 12 dp and position 2 gets 18 dp.
            layoutParams.bottomMargin = if (position == statusList.size - 1) {
                ScreenUtils.dpToPx(ctx, 18f)
            } else {
                ScreenUtils.dpToPx(ctx, 12f)
            }
            holder.itemView.layoutParams = layoutParams
            // The listener captures the bound position. This stays correct because list changes
            // here go through notifyDataSetChanged, which rebinds every row.
            holder.itemView.setOnClickListener(StatusClickListener(this, position, this@PartyStatusDialog))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatusViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.party_status_item,
                parent, false
            )
            // missingId always holds the id being looked up next, so the exception names the first
            // view that is missing.
            var missingId = R.id.status_icon
            val statusIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.status_icon)
            if (statusIcon != null) {
                missingId = R.id.status_selected_icon
                val statusSelectedIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.status_selected_icon)
                if (statusSelectedIcon != null) {
                    missingId = R.id.status_text
                    val statusText = ViewBindings.findChildViewById<TextView>(view, R.id.status_text)
                    if (statusText != null) {
                        val itemBinding = StatusItemBinding(
                            view as ConstraintLayout,
                            statusIcon,
                            statusSelectedIcon,
                            statusText
                        )
                        return StatusViewHolder(itemBinding)
                    }
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }

        inner class StatusViewHolder(binding: StatusItemBinding) :
            RecyclerView.ViewHolder(binding.root) {
            val statusIcon = binding.statusIcon
            val statusSelectedIcon = binding.statusSelectedIcon
            val statusText = binding.statusText
        }
    }
}
