/*
 * Shows report images (item type 1) plus an add-button item in a grid of square cells. addImages
 * inserts the selected images just before the last item and drops that last item once the list
 * exceeds maxImageCount. checkAddButtonVisibility appends addPlaceholder again when the list has
 * room. Taps are only forwarded to onAddClick and onDeleteClick, which the screen sets; deleting
 * items from the data is not done in this adapter. addPlaceholder and maxImageCount must be set
 * before images are added.
 */
package ui.request

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.base.ext.ScreenUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.home.adapter.ReportImageInfo
import app.base.ext.ScreenUtils as DensityUtils

class ReportImagesAdapter(i: Int) : BaseMultiItemQuickAdapter<ReportImageInfo, BaseViewHolder>() {
    lateinit var addPlaceholder: ReportImageInfo

    /** addItemType, which the library keeps protected, for the screen that sets the layouts. */
    fun addType(type: Int, layoutResId: Int) = addItemType(type, layoutResId)
    /**
     * Each cell is a square with side (screen width − 100dp) / 4. For example, a 1080px screen at
     * density 3 gives (1080 − 300) / 4 = 195px.
     */
    override fun onItemViewHolderCreated(baseViewHolder: BaseViewHolder, i: Int) {
        val layoutParams: ViewGroup.LayoutParams = RecyclerView.LayoutParams(
            (ScreenUtils.getScreenWidth(
                OfoApp.getAppContext()
            ) - ScreenUtils.dp2px(
                OfoApp.getAppContext(),
                100f
            )) / 4, (ScreenUtils.getScreenWidth(
                OfoApp.getAppContext()
            ) - ScreenUtils.dp2px(
                OfoApp.getAppContext(),
                100f
            )) / 4
        )
        baseViewHolder.itemView.layoutParams = layoutParams
    }

    var onAddClick: (() -> Unit)? = null
    var onDeleteClick: ((ReportImageInfo) -> Unit)? = null
    fun checkAddButtonVisibility() {
        // The placeholder is appended only when the list is one short of the maximum and its last
        // item is an image. For example, with maxImageCount 9 and eight images and no placeholder,
        // the placeholder is added back.
        if (data.size == maxImageCount - 1) {
            if (data.last().itemType == 1) {
                addData(addPlaceholder)
            }
        }
    }

    var maxImageCount = 0
    fun addImages(list: ArrayList<ReportImageInfo>) {
        val realImages: MutableList<ReportImageInfo> = ArrayList<ReportImageInfo>()
        for (item in list) {
            // Items with an empty path are skipped.
            if (item.path.length != 0) {
                realImages.add(item)
            }
        }
        if (!realImages.isEmpty()) {
            // Inserting at size − 1 keeps the last entry, expected to be the add placeholder, at
            // the end.
            addData(data.size - 1, realImages)
        }
        // Example: with maxImageCount 9, eight images plus the placeholder, adding one image makes
        // 10 items. Because 10 > 9, the last item (the placeholder) is removed. Only one item is
        // removed per call.
        if (data.size > maxImageCount && itemCount - 1 > 0) {
            removeAt(itemCount - 1)
        }
    }

    override fun convert(holder: BaseViewHolder, item: ReportImageInfo) {
        // Type 1 is a photo with a delete button; any other type is treated as the add cell.
        if (item.itemType == 1) {
            val photo = holder.getView<LitCornerImageView>(R.id.photo)
            val delete = holder.getView<View>(R.id.iv_delete) as ImageView
            com.bumptech.glide.Glide.with(context).load(item.path)
                .transform(CenterCrop(), RoundedCorners(DensityUtils.dp2px(4f)))
                .transition(DrawableTransitionOptions.withCrossFade()).into(photo)
            delete.setOnClickListener { onDeleteClick?.invoke(item) }
        } else {
            holder.itemView.setOnClickListener { onAddClick?.invoke() }
        }
    }

}
