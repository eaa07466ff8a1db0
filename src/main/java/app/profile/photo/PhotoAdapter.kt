/*
 * Renders a grid of photo slots, three per row, where each slot shows either an uploaded picture
 * or an empty placeholder with a category icon and title. Filled slots get a badge, a click
 * listener that treats position 0 differently from the rest, and a long-click listener. Empty
 * slots get a click listener that leads to onPhotoClick. Every click goes through a small listener
 * class to the PhotoActionListener held in listener, so the hosting screen decides what each
 * action does.
 */
package app.profile.photo

import android.widget.ImageView
import android.widget.TextView
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.profile2.PhotoGridListener
import app.ui2.loadPlaceholderImage
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.UploadPictureBean
import app.base.ext.ScreenUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CenterCropTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundCornerTransform
import app.base.ext.ScreenUtils as DensityUtils

class PhotoAdapter(clickListener: PhotoGridListener) :
    BaseQuickAdapter<UploadPictureBean, BaseViewHolder>(R.layout.ofo_photo_item) {

    /**
     * The constructor's PhotoGridListener is stored as a PhotoActionListener, so it must be a
     * subtype of that interface. The click listener classes call back through this field.
     */
    val listener: PhotoActionListener = clickListener

    /**
     * Indexed directly by adapter position for empty slots. Index 0 holds 0, so an empty slot at
     * position 0 gets its icon cleared rather than set. Positions 1 to 5 map to the five
     * drawables.
     */
    private val iconIds = arrayOf(
        0,
        R.drawable.ic_profile_daily_life,
        R.drawable.ic_profile_favorite_food,
        R.drawable.ic_profile_selfie,
        R.drawable.ic_profile_best_memories,
        R.drawable.ic_profile_about_you
    )

    /**
     * Indexed by position - 1 for empty slots, so position 1 shows type1 and position 5 shows
     * type5. For position 0, and for positions past 5, the title is not set from this array.
     */
    private val titleIds = arrayOf(
        R.string.kai_profile_photo_type1,
        R.string.kai_profile_photo_type2,
        R.string.kai_profile_photo_type3,
        R.string.kai_profile_photo_type4,
        R.string.kai_profile_photo_type5
    )

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        // Each item is a third of the screen width after subtracting 60dp. For example, a 1080px
        // screen at 3x density gives (1080 - 180) / 3 = 300px wide, and the height wraps its
        // content.
        val itemWidth: Int =
            (ScreenUtils.getScreenWidth(OfoApp.getAppContext()) - ScreenUtils.dp2px(
                OfoApp.getAppContext(),
                60.0F
            )) / 3
        viewHolder.itemView.layoutParams =
            RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        super.onItemViewHolderCreated(viewHolder, viewType)
    }

    /** The photo slot at position, or null past the end. */
    fun getTransformData(position: Int): UploadPictureBean? = data.getOrNull(position)

    override fun convert(holder: BaseViewHolder, item: UploadPictureBean) {
        // The position is read at bind time and captured by the listeners below, so their
        // callbacks report this value until the item is bound again.
        val position = holder.layoutPosition
        // The bean is stored as the item view's tag; PhotoDragCallback reads it back from child
        // views to compare filedId values during a drag.
        holder.itemView.setTag(item);
        val image = holder.getView<ImageView>(R.id.image_view)
        val icType = holder.getView<ImageView>(R.id.ic_type)
        val tvType = holder.getView<TextView>(R.id.tv_type)
        val progressText = holder.getView<TextView>(R.id.progress_text)
        val modify = holder.getView<ImageView>(R.id.modify)
        val front = holder.getView<View>(R.id.front)

        // A non-empty filedId marks the slot as filled; a null or empty filedId takes the
        // placeholder branch.
        if (item.filedId?.isNotEmpty() == true) {
            front.visibility = if (position == 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // cutPath is preferred when present and is loaded with a center crop and 15dp rounded
            // corners.
            val headUrl = item.cutPath
            if (!headUrl.isNullOrEmpty()) {
                Glide.with(image).load(headUrl)
                    .transform(CenterCropTransformation(), RoundCornerTransform(DensityUtils.dp2px(15.0F)))
                    .into(image)
            } else {
                // filedId is non-null here because of the check above, and it is loaded with the
                // same 15dp corner radius.
                image.loadPlaceholderImage(item.filedId!!, DensityUtils.dp2px(15.0F))
            }
            icType.visibility = View.GONE
            tvType.visibility = View.GONE
            progressText.visibility = View.GONE
            modify.visibility = View.VISIBLE
            // The badge icon follows the same split as PhotoTypeClickListener, which calls
            // onModifyClick for position 0 and onDeleteClick for any other position.
            if (position == 0) {
                modify.setImageResource(R.mipmap.ofo_photo_modify)
            } else {
                modify.setImageResource(R.mipmap.ofo_photo_profile_delete)
            }
            holder.itemView.setOnClickListener(PhotoTypeClickListener(position, this, image, icType))
            holder.itemView.setOnLongClickListener(PhotoLongClickListener(this, position, holder))
        } else {
            // Clearing the image removes a picture left over from a recycled filled slot.
            image.setImageResource(0)
            icType.visibility = View.VISIBLE
            tvType.visibility = View.VISIBLE
            if (position >= 0 && position < iconIds.size) {
                icType.setImageResource(iconIds[position])
            }
            if (position - 1 >= 0 && (position - 1) < titleIds.size) {
                tvType.setText(titleIds[position - 1])
            }
            progressText.visibility = View.VISIBLE
            modify.visibility = View.GONE
            front.visibility = View.GONE
            // Removing the long-click listener stops a handler left from a recycled filled slot
            // from firing on an empty slot.
            holder.itemView.setOnLongClickListener(null)
            holder.itemView.setOnClickListener(
                PhotoImageClickListener(
                    this,
                    image,
                    position,
                    holder,
                    icType
                )
            )
        }
    }

    /**
     * Implemented by the host. Each callback receives the position captured when the slot was
     * bound.
     */
    interface PhotoActionListener {
        fun onPhotoClick(imageView: ImageView, position: Int, view: View, icType: ImageView)
        fun onModifyClick(position: Int, view: ImageView, icType: ImageView)
        fun onDeleteClick(position: Int)
        fun onItemLongClick(position: Int, holder: BaseViewHolder)
    }
}
