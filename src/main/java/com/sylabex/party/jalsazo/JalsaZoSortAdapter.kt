/*
 * Binds each gift to a grid cell. It looks up the cell's child views and shows the selection
 * shadow only on the selected position. It loads the thumbnail and fills in the valid-days text
 * and the price. It shows a marker when the price is under the limit, and dims and locks gifts
 * whose rarity needs a higher user level. userLevel and priceLimit are fixed at construction.
 * selectedPosition is set from outside, and the list must be refreshed for the change to show.
 */
package com.sylabex.party.jalsazo

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.conversation.SwitchClickListener
import androidx.viewbinding.ViewBindings
import app.ui2.loadImageWithPlaceholders
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.app.R
import com.sylabex.party.entity.Gift
import com.chad.library.adapter.base.BaseQuickAdapter

class JalsaZoSortAdapter(@JvmField val userLevel: Int, @JvmField val priceLimit: Int) :
    BaseQuickAdapter<Gift, BaseViewHolder>(R.layout.item_bg_shop_sort, null) {
    @JvmField
    var selectedPosition: Int = -1
    override fun convert(holder: BaseViewHolder, item: Gift) {
        val gift = item
        val view = holder.itemView
        // Every child view is required; a missing one is reported by its resource name.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val constraintLayout = ViewBindings.findChildViewById(view, R.id.fl_bg_shadow) as ConstraintLayout?
            ?: throw missingView(R.id.fl_bg_shadow)
        val imageView = ViewBindings.findChildViewById(view, R.id.iv_bg) as LitCornerImageView?
            ?: throw missingView(R.id.iv_bg)
        val litCornerImageView: LitCornerImageView =
            ViewBindings.findChildViewById(view, R.id.iv_bg_shadow) as LitCornerImageView?
                ?: throw missingView(R.id.iv_bg_shadow)
        val expCartImg = ViewBindings.findChildViewById(view, R.id.iv_exp_card) as ImageView?
            ?: throw missingView(R.id.iv_exp_card)
        val lockImage = ViewBindings.findChildViewById(view, R.id.iv_lock) as ImageView?
            ?: throw missingView(R.id.iv_lock)
        val scaleImage = ViewBindings.findChildViewById(view, R.id.iv_scale) as ImageView?
            ?: throw missingView(R.id.iv_scale)
        val textView = ViewBindings.findChildViewById(view, R.id.tv_expire) as TextView?
            ?: throw missingView(R.id.tv_expire)
        val priceText = ViewBindings.findChildViewById(view, R.id.tv_price) as TextView?
            ?: throw missingView(R.id.tv_price)
        val titleText = ViewBindings.findChildViewById(view, R.id.tv_title) as TextView?
            ?: throw missingView(R.id.tv_title)
        scaleImage.setOnClickListener(SwitchClickListener(10, this, gift))
        // Compared against the holder's absolute position, so only the one matching cell shows the
        // shadow.
        constraintLayout.visibility =
            if (holder.absoluteAdapterPosition == selectedPosition) View.VISIBLE else View.GONE
        imageView.loadImageWithPlaceholders(
            gift.thumbnail,
            R.mipmap.ic_party_background_default_thumbnail
        )
        val context: Context = context
        // The day count is boxed into an array to be passed as the format arguments of getString.
        var args = arrayOf<Any>(
            java.lang.Integer.valueOf(
                gift.valid_days
            )
        )
        // The singular string is used for valid_days of 1 or less, so 0 also takes it; 7 takes the
        // plural.
        textView.text = context.getString(
            if (gift.valid_days <= 1) R.string.party_valid_day else R.string.party_valid_days,
            *args
        )
        titleText.text = gift.name
        priceText.text = gift.price.toString()
        // Strict comparison: with a limit of 100, a price of 99 shows the marker and 100 hides it.
        val visibility: Int =
            if (gift.price < this.priceLimit) View.VISIBLE else View.GONE
        expCartImg.visibility = visibility
        // Both branches set alpha and lock visibility, so a recycled cell never keeps the previous
        // gift's lock state.
        if (GiftLockChecker.isLocked(this.userLevel, gift)) {
            imageView.alpha = 0.4f
            lockImage.visibility = View.VISIBLE
            return
        }
        imageView.alpha = 1.0f
        lockImage.visibility = View.GONE
    }

    companion object GiftLockChecker {
        // Locked while the level is below the one required by the gift's rarity.
        @JvmStatic
        fun isLocked(userLevel: Int, item: Gift): Boolean {
            val rarity = item.rarity
            // For example, an "R" gift needs level 4, so level 3 is locked and level 4 is not; an
            // unknown or null rarity needs 0 and is never locked for a non-negative level.
            val requiredLevel = when (rarity) {
                "R" -> 4
                "SR" -> 9
                "SSR" -> 15
                "SP" -> 35
                "UR" -> 23
                else -> 0
            }

            return userLevel < requiredLevel
        }
    }


    /** Click on a background of the list, with its position. */
    interface OnItemClickListener {
        fun onItemClick(position: Int, gift: Gift)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        // Adapts the base adapter's click to this interface, passing the item at the clicked
        // position from the current list.
        setOnItemClickListener { _, _, position -> listener.onItemClick(position, getItem(position)) }
    }
}
