package ui.request

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.base.ext.ScreenUtils
import com.applovin.impl.xy_2
import com.applovin.mediation.nativeAds.a_2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.home.adapter.ReportImageInfo
import app.click2.b_2
import app.base.ext.ScreenUtils as DensityUtils

class ReportImagesAdapter(i: Int) : b_2<ReportImageInfo, BaseViewHolder>(i) {
    lateinit var addPlaceholder: ReportImageInfo
    override fun C(i: Int, baseViewHolder: BaseViewHolder) {
        // Square cells, a quarter of the screen width minus 100dp. Example: 1080px at density 3
        // gives (1080 - 300) / 4 = 195px.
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
        // When the list is one below the max and ends in an image (type 1), the add placeholder is
        // appended again.
        if (j.size == maxImageCount - 1) {
            if (j.last().itemType == 1) {
                i(addPlaceholder)
            }
        }
    }

    var maxImageCount = 0
    fun addImages(list: ArrayList<ReportImageInfo>) {
        val realImages: MutableList<ReportImageInfo> = ArrayList<ReportImageInfo>()
        for (item in list) {
            // Entries with an empty path are dropped.
            if (item.path.length != 0) {
                realImages.add(item)
            }
        }
        if (!realImages.isEmpty()) {
            // Inserts before the last item, keeping the add placeholder at the end. The list must
            // already hold at least that placeholder.
            h(j.size - 1, realImages)
        }
        // Once over the max, the last item (the add placeholder) is removed.
        if (j.size > maxImageCount && itemCount - 1 > 0) {
            D(itemCount - 1)
        }
    }

    override fun o(holder: BaseViewHolder, item: ReportImageInfo) {
        // Type 1 is an uploaded image with a delete button; any other type acts as the add button.
        if (item.itemType == 1) {
            val photo = holder.getView<LitCornerImageView>(R.id.photo)
            val delete = holder.getView<View>(R.id.iv_delete) as ImageView
            com.bumptech.glide.c_2.e(r()).m(item.path)
                .P(b9.i_2(), b9.y_2(DensityUtils.dp2px(4f)))
                .k0(d9.d_2.b()).X(photo)
            delete.setOnClickListener(xy_2(holder, this, item, 4))
        } else {
            holder.itemView.setOnClickListener(a_2(this, 11))
        }
    }

}
