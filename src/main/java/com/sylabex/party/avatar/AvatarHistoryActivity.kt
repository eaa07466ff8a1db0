/*
 * Shows a three-column grid of avatar history entries, loaded a page at a time. onResume calls
 * loadAvatars(false), which launches a MangaAvatarHistoryCall with success and error handlers.
 * Results come back through viewModel.historyResult, where the observer either reports the error
 * or hands the page to the list. pageNumber is shared between that observer and loadAvatars: a
 * refresh resets it, a full page advances it, and a load-more requests it.
 */
package com.sylabex.party.avatar

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import analytics.GAEvent
import app.ui.binding.ToolbarListBinding
import app.text2.observe
import app.ui2.loadImage
import app.util3.DateFormatter
import app.avatar.AvatarHistoryLoadListener
import app.avatar.AvatarViewModel
import app.avatar.HistoryErrorHandler
import app.avatar.HistorySuccessHandler
import app.avatar.MangaAvatarHistoryCall
import app.base.ext.ScreenUtils as DensityUtils
import app.base.ext.ScreenUtils
import dagger.hilt.android.AndroidEntryPoint
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter

@AndroidEntryPoint
class AvatarHistoryActivity : Hilt_AvatarHistoryActivity<ToolbarListBinding>() {
    /**
     * The page to request on the next load-more. It stays 0 until the first refresh sets it to 1.
     */
    private var pageNumber = 0
    private val viewModel by viewModels<AvatarViewModel>()
    private lateinit var adapter: AvatarAdapter
    /**
     * Used both as the requested page size and as the threshold for a full page.
     */
    private val pageSize = 20

    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding {
        return ToolbarListBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logs a page view for this screen each time it is created.
        GAEvent("pv").apply {
            this.putString("page_name", "manga_avatar_history")
            this.putString("campaign", "avatar")
        }.track()
        binding.toolbar.apply {
            attachToActivity(this@AvatarHistoryActivity)
            setTitleColor(Color.WHITE)
            setTitle(getString(R.string.history))
            getTitleView().setTypeface(null, Typeface.BOLD)
        }
        adapter = AvatarAdapter()
        // Splits the screen width minus 60dp across three columns. For example, a 1080px screen at
        // density 3 gives (1080 - 180) / 3 = 300px.
        adapter.itemSize = (ScreenUtils.screenWidth() - DensityUtils.dpToPx(60F)) / 3
        binding.listView.recyclerView.apply {
            adapter = this@AvatarHistoryActivity.adapter
        }
        binding.listView.recyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.listView.loadDataListener = AvatarHistoryLoadListener(this)
        adapter.setOnItemClickListener(app.callbacks.CallbackAdapter(this, 13))
        observe(this, viewModel.historyResult) {
            // A refresh returning 20 items moves pageNumber from 1 to 2, so the next load-more
            // asks for page 2. A shorter page leaves it unchanged.
            if (it.avatarList.size >= pageSize) {
                pageNumber += 1
            }
            if (it.error != null) {
                binding.listView.finishLoad(it.error?.message, it.loadMore)
            } else {
                // A full page of pageSize items tells the list that more may follow.
                binding.listView.setDataList(it.avatarList, it.loadMore, it.avatarList.size >= pageSize)
            }
        }
    }

    /**
     * Refreshes from page 1 on every resume, including the first display after onCreate.
     */
    override fun onResume() {
        super.onResume()
        loadAvatars(false)
    }

    fun loadAvatars(loadMore: Boolean) {
        // A refresh always requests page 1 and starts the counter there again. A load-more requests
        // the current pageNumber.
        if (!loadMore) pageNumber = 1
        // Both handlers receive the same loadMore flag. The observer later reads it from the
        // result and passes it on to finishLoad or setDataList.
        viewModel.launchWithResult(
            MangaAvatarHistoryCall(
                viewModel,
                if (loadMore) pageNumber else 1,
                pageSize,
                null
            ), HistorySuccessHandler(viewModel, loadMore), HistoryErrorHandler(viewModel, loadMore)
        )
    }

    inner class AvatarAdapter : BaseQuickAdapter<AvatarHistoryInfo, BaseViewHolder>(
        R.layout.party_avatar_item, null
    ) {
        /**
         * Default square size. onCreate overwrites it with the screen-derived size before the
         * adapter is attached.
         */
        var itemSize = DensityUtils.dpToPx(108F)
        override fun convert(holder: BaseViewHolder, item: AvatarHistoryInfo) {
            // The selection overlay is always hidden in this grid.
            holder.getView<View>(R.id.select_view).visibility = View.GONE
            holder.getView<ImageView>(R.id.image).apply {
                loadImage(
                    this, item.fileid
                )
                // Reassigning layoutParams makes the cell a square of side itemSize.
                val params = layoutParams
                params.width = itemSize
                params.height = itemSize
                layoutParams = params
            }
            // An expire_ts of -2 hides the expiry label, and the bottom shadow follows the same
            // rule.
            holder.getView<View>(R.id.tv_expire_ts).visibility =
                if (item.expire_ts != null && item.expire_ts == -2L) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            holder.getView<TextView>(R.id.tv_expire_ts).apply {
                // A value of -1 shows the owned text. Null or any other value, including a hidden
                // -2, is formatted as remaining time, with null treated as 0.
                text = if (item.expire_ts == null || item.expire_ts != -1L) {
                    DateFormatter.formatRemainingTime(
                        holder.itemView.context,
                        item.expire_ts ?: 0L
                    )
                } else {
                    getString(R.string.owned)
                }
            }
            holder.getView<View>(R.id.tv_bottom_shadow).visibility =
                if (item.expire_ts != null && item.expire_ts == -2L) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }
    }
}
