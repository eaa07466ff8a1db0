/*
 * Shows the party room's backgrounds in a horizontal list and applies the one the user picks.
 * onCreateView checks the layout's required children and builds the binding. onViewCreated takes
 * the current session, asks RoomEnterModel for the room's backgrounds and then reacts to three
 * model streams: the background list, the applied background, and errors. The list gets an extra
 * "original" entry at the front, and BackgroundAdapter highlights the entry at selectedPosition.
 * Once a change succeeds, the session's room takes the new background and the dialog closes. Every
 * dismiss sends "load_background" to the room helper.
 */
package party.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.GAEvent
import app.ui.binding.ConstraintTextListBinding
import app.ui.binding.DualCornerCardBinding
import app.ui3.SwitchClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.party.entity.BackgroundInfo
import app.ui2.loadImageSimple
import app.text2.observe
import app.ui2.showMessage
import app.dispatch4.MultiListener
import app.party.view.ImagePreloader
import app.party.view.preload
import app.landenor.PartyClickListener
import app.party.PartyChatManager
import app.party.PartySession
import party.viewmodel.RoomEnterModel
import androidx.viewbinding.ViewBindings

class PartyBackgroundDialog : HiltFragment() {
    private lateinit var binding: ConstraintTextListBinding
    /**
     * Created only in onViewCreated, so it stays null when that method returns early for a missing
     * session.
     */
    var adapter: BackgroundAdapter? = null

    val viewModel by viewModels<RoomEnterModel>()
    /**
     * Assigned before any observer is registered, so the observers that read it never see it
     * uninitialised.
     */
    lateinit var partySession: PartySession

    /**
     * Each lookup sets missingId before it runs, so the exception names the first absent child.
     * For example, if rl exists but tv_confirm does not, the message reports tv_confirm. tv_title
     * is only checked for presence and is not kept in the binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_party_background, null, false)
        // Look up the required children; the id of the first missing one is reported
        var missingId = R.id.rl
        val rl = ViewBindings.findChildViewById(view, R.id.rl) as RecyclerView?
        if (rl != null) {
            missingId = R.id.tv_confirm
            val tvConfirm = ViewBindings.findChildViewById(view, R.id.tv_confirm) as TextView?
            if (tvConfirm != null) {
                missingId = R.id.tv_shop
                val tvShop = ViewBindings.findChildViewById(view, R.id.tv_shop) as TextView?
                if (tvShop != null) {
                    missingId = R.id.tv_title
                    if (ViewBindings.findChildViewById(view, R.id.tv_title) as TextView? != null) {
                        // Assumes the layout's root is a ConstraintLayout; any other root type
                        // fails this cast.
                        val root = view as ConstraintLayout
                        binding = ConstraintTextListBinding(tvConfirm, tvShop, root, rl)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismiss, including after a successful change and after an early exit for a
        // missing session; nothing is sent when roomHelper is null.
        PartyChatManager.getInstance().roomHelper?.notifyEvent(null, "load_background")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no active session the dialog closes and returns before the adapter, the request and
        // the observers are set up.
        partySession = (PartyChatManager.getInstance().session ?: kotlin.run {
            dismissAllowingStateLoss()
            return
        })

        GAEvent("impr").apply {
            setPageName("background")
            setCampaign("party")
        }.track2()

        adapter = BackgroundAdapter()
        binding.recyclerList.adapter = adapter
        binding.recyclerList.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        )
        // Each of the three observers below hides the loading indicator, so it ends on a list, a
        // change or an error.
        showLoading()
        viewModel.getBackgrounds(partySession.room.id)
        adapter?.setOnItemClickListener(MultiListener(this, 16))
        binding.tvShop.setOnClickListener(PartyClickListener(this, 13))

        observe(viewModel.backgroundList) {
            hideLoading()
            // The list always starts with a synthetic entry flagged isOriginal. For example, if
            // the model returns A and B and B is worn, the list is [original, A, B] and
            // selectedPosition becomes 2. If no entry has is_wearing set, selectedPosition keeps
            // its previous value, which is initially 0, the original entry.
            val list = arrayListOf(
                BackgroundInfo().apply {
                    isOriginal = true
                }
            ).apply { addAll(it) }
            // If several entries are worn, the last one wins the selection. Every entry's fileid
            // is passed to the preloader, including the synthetic one.
            list.forEach {
                if (it.is_wearing) {
                    adapter?.apply {
                        selectedPosition = list.indexOf(it)
                        notifyDataSetChanged()
                    }
                }
                ImagePreloader.instance.preload(it.fileid, "")
            }
            adapter?.setNewData(list)

            // Replaced on every list emission, so the confirm action always gets the latest list.
            binding.tvConfirm.setOnClickListener(SwitchClickListener(8, this@PartyBackgroundDialog, list))
        }

        observe(viewModel.backgroundInfo) {
            hideLoading()
            showMessage(getString(R.string.changed_successfully), R.mipmap.toast_success_icon, 6)
            // The session's room is updated before the dismiss, so the "load_background"
            // notification sent from onDismiss follows the new values.
            partySession.room.background_type = it.background_type
            partySession.room.party_background_fileid = it.fileid
            dismissAllowingStateLoss()
        }

        observe(viewModel.errors) {
            hideLoading()
            // An error without a message only hides the loading indicator.
            it.message?.let { mess ->
                showMessage(mess, 0, 7)
            }
        }
    }

    /**
     * An inner class so that convert can call the fragment's getString.
     */
    inner class BackgroundAdapter :
        BaseQuickAdapter<BackgroundInfo, BaseViewHolder>(
            R.layout.view_party_background_item,
            null
        ) {

        /**
         * Adapter index of the highlighted entry; 0 is the prepended original entry.
         */
        var selectedPosition = 0

        /**
         * Uses the same first-missing-child check as onCreateView, then fills the views from the
         * item. Every branch sets every view because holders are recycled.
         */
        override fun convert(holder: BaseViewHolder, item: BackgroundInfo) {
            val itemView = holder.itemView
            // Look up the required children; the id of the first missing one is reported
            var missingId = R.id.iv_background
            val ivBackground = ViewBindings.findChildViewById(itemView, R.id.iv_background) as LitCornerImageView?
            if (ivBackground != null) {
                missingId = R.id.iv_shadow
                val ivShadow = ViewBindings.findChildViewById(itemView, R.id.iv_shadow) as LitCornerImageView?
                if (ivShadow != null) {
                    missingId = R.id.tv_period
                    val tvPeriod = ViewBindings.findChildViewById(itemView, R.id.tv_period) as TextView?
                    if (tvPeriod != null) {
                        missingId = R.id.tv_title
                        val tvTitle = ViewBindings.findChildViewById(itemView, R.id.tv_title) as TextView?
                        if (tvTitle != null) {
                            DualCornerCardBinding(itemView as ConstraintLayout, ivBackground, ivShadow, tvPeriod, tvTitle)

                            // Only the non-original branch uses this clock icon.
                            val drawable = OfoApp.getApp().resources.getDrawable(R.mipmap.ic_party_background_left_time)

                            // The shadow marks only the entry whose adapter position equals
                            // selectedPosition.
                            ivShadow.visibility =
                                if (selectedPosition == holder.absoluteAdapterPosition) View.VISIBLE else View.GONE
                            // The original entry always shows its period; other entries show it
                            // only when expire_info is non-empty.
                            tvPeriod.visibility =
                                if (item.isOriginal || item.expire_info.isNotEmpty()) View.VISIBLE else View.GONE
                            if (item.isOriginal) {
                                ivBackground.setImageResource(R.mipmap.ic_party_background_default_thumbnail)
                                tvTitle.text = getString(R.string.original)
                                tvPeriod.text = getString(R.string.permanent)
                                // Clears any icon left on a recycled holder by a non-original
                                // entry.
                                tvPeriod.setCompoundDrawables(null, null, null, null)
                            } else {
                                ivBackground.loadImageSimple(item.thumbnail)
                                tvTitle.text = item.name
                                // The remaining time from expire_info is formatted into the
                                // xx_left string.
                                tvPeriod.text = getString(R.string.xx_left, item.expire_info)
                                tvPeriod.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                            }
                            return
                        }
                    }
                }
            }
            val resourceName = itemView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
