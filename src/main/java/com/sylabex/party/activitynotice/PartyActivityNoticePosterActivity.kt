/*
 * Screen that lets the user pick one poster image from a list the view model loads, then returns
 * the choice to the caller. The caller may pass a poster name under preSelectedPoster, and that
 * poster is highlighted if the loaded list contains it. Save returns the chosen name under the
 * same key. Each backgrounds emission rebuilds the adapter contents, the item click handler, the
 * preselection and the Save handler. Errors are shown as messages.
 */
package com.sylabex.party.activitynotice

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.didi.drouter.annotation.Router
import com.sylabex.app.R
import app.ui.binding.ActivityPartyActivityNoticePosterBinding
import databinding.ViewActivityNoticePosterItemBinding
import app.ui2.loadImageWithPlaceholders
import app.text2.observe
import app.ui2.showMessage
import party.activitynotice.ActivityNoticeViewModel

@Router(host = ".*", path = "/party/activityNoticePoster", scheme = ".*")
class PartyActivityNoticePosterActivity : Hilt_PartyActivityNoticePosterActivity<ActivityPartyActivityNoticePosterBinding>() {

    private val viewModel by viewModels<ActivityNoticeViewModel>()
    /**
     * An empty value means the caller gave no preselection, so the highlight lookup is skipped.
     */
    private var preSelectedPoster = ""
    val posterAdapter by lazy { PosterAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preSelectedPoster = intent?.getStringExtra("preSelectedPoster") ?: ""
        observe(viewModel.backgrounds) {
            // This throws if the view model emits null.
            val list = it!!
            (binding as ActivityPartyActivityNoticePosterBinding).rvPoster.layoutManager = LinearLayoutManager(this)
            (binding as ActivityPartyActivityNoticePosterBinding).rvPoster.adapter = posterAdapter
            posterAdapter.setNewInstance(list.toMutableList())
            // Moving the index and rebinding every row moves the highlight to the tapped poster.
            posterAdapter.setOnItemClickListener { _, _, position ->
                posterAdapter.selectedIndex = position
                posterAdapter.notifyDataSetChanged()
            }

            // Highlight the poster handed in by the caller, if it is in the list
            if (preSelectedPoster.isNotEmpty()) {
                // indexOf returns -1 when the name is not in the list, which leaves the current
                // selection in place.
                val index = list.indexOf(preSelectedPoster)
                if (index != -1) {
                    posterAdapter.selectedIndex = index
                    posterAdapter.notifyDataSetChanged()
                }
            }

            (binding as ActivityPartyActivityNoticePosterBinding).tvSave.setOnClickListener {
                // If no list has arrived yet, or it is empty, Save does nothing and the screen stays open.
                viewModel.backgrounds.value?.takeIf { p -> p.isNotEmpty() }?.let { posters ->
                    val position =
                        if (posterAdapter.selectedIndex in posters.indices) posterAdapter.selectedIndex else 0
                    // The position was clamped just above: with three posters and selectedIndex 5,
                    // posters[0] is returned under preSelectedPoster.
                    setResult(RESULT_OK, Intent().apply {
                        putExtra("preSelectedPoster", posters[position])
                    })
                    // The notice form takes the chosen poster's name from the event that kind 4 posts before it finishes.
                    posterAdapter.selectedIndex = position
                    party.ui.DialogClickListener(this, 4).onClick(it)
                }
            }
        }
        observe(viewModel.errors) { e -> e.message?.let { showMessage(it) } }
        // Starts the load that feeds both observers above.
        viewModel.getBackgrounds()
        (binding as ActivityPartyActivityNoticePosterBinding).toolbarBack.setOnClickListener {
            finish()
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding {
        return ActivityPartyActivityNoticePosterBinding.inflate(layoutInflater)
    }

    class PosterAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.view_activity_notice_poster_item, null) {

        /**
         * Starts at 0, so the first poster is highlighted when nothing was preselected.
         */
        var selectedIndex = 0

        override fun convert(holder: BaseViewHolder, item: String) {
            val itemBinding = ViewActivityNoticePosterItemBinding.bind(holder.itemView)
            itemBinding.ivPoster.loadImageWithPlaceholders(item, R.drawable.bg_46495a_r12)
            // Only the row whose adapter position equals selectedIndex shows the selected overlay.
            itemBinding.clSelected.isVisible = selectedIndex == holder.absoluteAdapterPosition
        }
    }

}
