/*
 * Lets the user page through their party titles in a list, with a numbered badge on each title
 * they have picked. onCreateView builds the binding. onViewCreated wires the adapter, load
 * listener and click dispatchers, requests page 1 through PartyUserDetailModel, and observes two
 * LiveData results. userTitles fills the list and decides whether the footer and the bottom frame
 * are shown. removeResult shows a toast, posts UpdatePartyUserTitleEvent and closes the dialog.
 * page and selectedIds are shared state: TitleLoadMoreListener moves page, and TitleAdapter reads
 * selectedIds on every bind to number the picks.
 */
package app.hilt2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.PartyUserTitle
import analytics.GAEvent
import app.click.PartyTitleHelpListener
import com.chad.library.adapter.base.BaseQuickAdapter as QuickAdapter
import app.callbacks.ActionDispatcher
import org.greenrobot.eventbus.EventBus as EventDispatcher
import party.viewmodel.PartyUserDetailModel
import app.ui.click.ClickActionListener
import app.profile.OnClickDispatcher
import app.ui2.ImageUrlUtils
import app.ui2.loadImageSimple
import app.ui2.observe as observeLiveData
import app.ui.binding.EmptyRootBinding
import app.ui.binding.ListFrameBinding
import app.ui.binding.TitleListFooterBinding
import androidx.viewbinding.ViewBindings
import im.model.UpdatePartyUserTitleEvent

class PartyTitleEditDialog : BaseHiltFragmentFourth() {

    /**
     * Created on first use, so onViewCreated and the click dispatchers share one adapter instance.
     */
    val titleAdapter by lazy {
        TitleAdapter()
    }
    val viewModel by viewModels<PartyUserDetailModel>()
    /**
     * 1-based page for the next request. It starts at 1 for the first load and is reset or
     * advanced by TitleLoadMoreListener.
     */
    var page = 1
    // ids of the titles the user picked, in the order they were picked
    var selectedIds = mutableListOf<String>()

    /** selectedIds and titleAdapter under the names the click dispatchers use. */
    var selectedTitleIds: MutableList<String>
        get() = selectedIds
        set(value) {
            // Replacing the list takes effect at the next bind, because convert reads selectedIds
            // every time rather than caching it.
            selectedIds = value
        }

    /**
     * The property titleAdapter already compiles to a JVM getter named getTitleAdapter. Without
     * the rename, this function would clash with that signature.
     */
    @JvmName("titleAdapterOf")
    fun getTitleAdapter(): TitleAdapter = titleAdapter

    lateinit var binding: ListFrameBinding
    lateinit var footerViewBinding: TitleListFooterBinding

    override fun isDraggable(): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_party_edit_title, null, false)

        val findViewById: FrameLayout = ViewBindings.findChildViewById(view, R.id.fl_bottom) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.fl_bottom))
        val findViewById2: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.iv_helper) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_helper))
        val findViewById3: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.iv_history) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_history))
        val findViewById4: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.iv_line) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_line))
        val findViewById5: OfoListView = ViewBindings.findChildViewById(view, R.id.list_title) as OfoListView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.list_title))
        val findViewById6: TextView = ViewBindings.findChildViewById(view, R.id.tv_confirm) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_confirm))
        val findViewById7: TextView = ViewBindings.findChildViewById(view, R.id.tv_title) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_title))
        // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
        binding =
            ListFrameBinding(view as androidx.constraintlayout.widget.ConstraintLayout, findViewById, findViewById2, findViewById3, findViewById5, findViewById6)
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.listView.recyclerView.adapter = titleAdapter
        binding.listView.recyclerView.layoutManager = LinearLayoutManager(context)

        binding.listView.setEmptyViewResource(R.mipmap.list_empy_item_placeholder_white)
        val emptyViewText = getString(R.string.you_have_no_title_now)
        binding.listView.setEmptyViewText(emptyViewText)
        // The listener keeps a reference to this dialog so it can change page and call the view
        // model.
        binding.listView.setLoadDataListener(TitleLoadMoreListener(this))

        titleAdapter.itemClickListener = ActionDispatcher(this@PartyTitleEditDialog, 17)
        binding.badgeImage.setOnClickListener(ClickActionListener(this@PartyTitleEditDialog, 21))
        binding.title.setOnClickListener(OnClickDispatcher(this@PartyTitleEditDialog, 25))

        // This is the first request, for page 1 and the current user's virtual uid. Later pages
        // come through TitleLoadMoreListener.
        viewModel.updateTopTitle(page, LoginModel.currentUser.virtual_uid, "", false)
        // Toast first, then post UpdatePartyUserTitleEvent so listeners can refresh, then close. Allowing
        // state loss avoids the exception dismiss() throws once state is saved.
        observeLiveData(this@PartyTitleEditDialog, viewModel.removeResult) {
            ImageUrlUtils.showMessage(getString(R.string.lower_changed_successfully), R.mipmap.toast_success_icon, 6)
            EventDispatcher.getDefault().post(UpdatePartyUserTitleEvent())
            dismissAllowingStateLoss()
        }
        observeLiveData(this@PartyTitleEditDialog, viewModel.userTitles) {
            // The loadMore flag tells the list whether to append or replace. hasMore tells it
            // whether further pages exist.
            binding.listView.setDataList(it.data, it.loadMore, it.hasMore)
            // The footer shows only at the true end of a non-empty list. For example, hasMore
            // false with 3 titles makes it visible, while hasMore true or 0 titles hides it.
            footerViewBinding.footerLl.visibility = if (it.hasMore || titleAdapter.data.isEmpty()) View.GONE else View.VISIBLE
            // The adapter's data is checked after setDataList has run, so the bottom frame follows
            // the list as it now stands.
            binding.flBottom.visibility = if (titleAdapter.data.isEmpty()) View.GONE else View.VISIBLE
        }
        // The footer is inflated without a parent and kept hidden until the userTitles observer
        // decides to show it.
        footerViewBinding = TitleListFooterBinding.inflate(LayoutInflater.from(requireContext()))
        footerViewBinding!!.footerLl.setVisibility(View.GONE)
        titleAdapter.addFooterView(footerViewBinding!!.root)

        binding.avatarImage.setOnClickListener(PartyTitleHelpListener(3));
        // An impression event is sent each time the view is created, tagged with page name, page
        // element and campaign.
        val event = GAEvent("impr")
        event.setPageName("homepage")
        event.setPageElement("edit_title")
        event.setCampaign("party")
        event.send()
        // The bottom frame starts hidden, and the userTitles observer shows it once the list has
        // titles.
        binding.flBottom.visibility =   View.GONE
    }

    /**
     * An inner class, so every bind reads the dialog's current selectedIds.
     */
    inner class TitleAdapter : QuickAdapter<PartyUserTitle, BaseViewHolder>(R.layout.item_party_edit_title, null) {
        /**
         * Read-only view of the adapter's backing data.
         */
        val items: List<PartyUserTitle> get() = data

        /**
         * Looks up the row's child views on every bind, and throws with the resource name if one
         * is missing.
         */
        override fun convert(holder: BaseViewHolder, item: PartyUserTitle) {
            val itemView = holder.itemView
            val findViewById: androidx.constraintlayout.widget.ConstraintLayout = itemView as androidx.constraintlayout.widget.ConstraintLayout
            val findViewById2: AppCompatImageView = ViewBindings.findChildViewById(itemView, R.id.iv_background) as AppCompatImageView?
                ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.iv_background))
            val findViewById3: AppCompatTextView = ViewBindings.findChildViewById(itemView, R.id.iv_select) as AppCompatTextView?
                ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.iv_select))
            val findViewById4: android.widget.Space = ViewBindings.findChildViewById(itemView, R.id.space) as android.widget.Space?
                ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.space))
            val findViewById5: TextView = ViewBindings.findChildViewById(itemView, R.id.tv_day) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.tv_day))
            val findViewById6: TextView = ViewBindings.findChildViewById(itemView, R.id.tv_desc) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.tv_desc))
            val findViewById7: AppCompatTextView = ViewBindings.findChildViewById(itemView, R.id.tv_title) as AppCompatTextView?
                ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.tv_title))
            EmptyRootBinding(findViewById, findViewById, findViewById2, findViewById3, findViewById5, findViewById6, findViewById7)

            // Selection is judged by r_id, so the same title shows as picked wherever it appears
            // in the list.
            val isSelected = selectedIds.contains(item.r_id);
            findViewById2.loadImageSimple(item.fileid)
            findViewById7.text = item.name
            findViewById6.text = item.series
            findViewById.isSelected = isSelected

            findViewById3.visibility = if (isSelected)  View.VISIBLE else View.GONE
            if (findViewById3.visibility == View.VISIBLE) {
                // The badge is the pick order counted from 1. With selectedIds ["a","b"], the item
                // whose r_id is "b" shows "2".
                findViewById3.text = "${selectedIds.indexOf(item.r_id) + 1}"
            }

            // remaining time in days, or in hours when less than a day is left
            val endAt = item.left_second;
            var txt: String;
            // Both branches round up by adding 1 after integer division. 90000 s gives 90000/86400
            // = 1, shown as "2 days left", and exactly 86400 s also shows "2 days left".
            if (endAt >= 86400) {
               val num = endAt / 86400;
               txt = "${num + 1} days left";
            } else {
               // 3599 s gives 0 hours, shown as "1 hr". 7200 s gives 2, shown as "3 hrs left".
               val hrs = endAt / 3600;
               if (hrs + 1 == 1) {
                   txt = "${1} hr";
               } else {
                   txt = "${hrs + 1} hrs left";
               }
            }

            findViewById5.text = txt;
            // The title is marked selected on every bind, regardless of whether the row is picked.
            findViewById7.isSelected = true
        }
    }
}
