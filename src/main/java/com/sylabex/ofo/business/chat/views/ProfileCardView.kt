/*
 * Shows a profile card with a horizontal strip of photos loaded from URL strings and builds the
 * tag chips shown on it. Once the view is inflated, onFinishInflate binds the layout and sets up
 * the photo RecyclerView. It uses a horizontal LinearLayoutManager, a PhotoAdapter, and a
 * PhotoSpacingDecoration that reads that adapter's data size, so photoAdapter must be set before
 * any layout pass. Any runnable stored in runnable is removed from the main thread when the view
 * detaches.
 */
package com.sylabex.ofo.business.chat.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui2.loadImage
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.user.entity.TagItem
import app.base.ext.ScreenUtils as DensityUtils
import app.core2.ThreadUtils
import app.callbacks.CallbackAdapter
import app.ui.binding.ProfileCardViewBinding
import app.ui.binding.SelectedTagBinding
import com.chad.library.adapter.base.BaseQuickAdapter

class ProfileCardView: ConstraintLayout {

    /**
     * Assigned in onFinishInflate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ProfileCardViewBinding

    lateinit var photoAdapter: PhotoAdapter

    var userInfo: UserInfo? = null

    /**
     * Cancelled on the main thread in onDetachedFromWindow so it doesn't run after the card has
     * left the window.
     */
    var runnable: Runnable? = null

    companion object {
        const val NONE = 0
    }

    /**
     * Only the attribute-set constructor is declared; the setup other members rely on happens in
     * onFinishInflate.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Builds a standalone tag chip from a TagItem. The binding is stored in the root's tag so
     * callers can reach its child views later. The cancel button is always hidden.
     */
    fun createTagView(context: Context, item: TagItem): LinearLayout {
        // -1 means no custom text color, so the default grey is used
        val textColor = -1
        val binding = SelectedTagBinding.inflate(LayoutInflater.from(context))
        val root = binding.root
        root.tag = binding
        val tagName = binding.tagName
        tagName.textSize = 12f
        tagName.text = item.tag_name
        val lp1 = tagName.layoutParams as ViewGroup.MarginLayoutParams
        lp1.topMargin = DensityUtils.dp(5f)
        lp1.bottomMargin = DensityUtils.dp(5f)
        binding.cancel.visibility = GONE
        val iconView = binding.zodiac
        // Only the zodiac tag shows an icon, which is taken from the item's pre_icon resource and
        // tinted grey.
        if (item.tag_id == "tag_zodiac") {
            iconView.visibility = VISIBLE
            val icon: Drawable = OfoApp.appContext().resources.getDrawable(item.pre_icon)
            icon.setTint("#B3BAC5".toColorInt())
            iconView.setImageDrawable(icon)
        } else {
            iconView.visibility = GONE
        }

        // Items with isSameTome set get the highlighted background with white text; the others get
        // the plain background and grey text.
        if (item.isSameTome) {
            root.setBackgroundResource(R.drawable.home_same_tag_bg)
            tagName.setTextColor(Color.WHITE)
        } else {
            root.setBackgroundResource(R.drawable.selected_tags_bg)
            if (textColor != -1) {
                tagName.setTextColor(textColor)
            } else {
                tagName.setTextColor("#838995".toColorInt())
            }
        }
        return root
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        runnable?.let { ThreadUtils.cancelMainThread(it) }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ProfileCardViewBinding.bind(this)
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.layoutManager = linearLayoutManager
        photoAdapter = PhotoAdapter(R.layout.item_profile_card_photo, null)
        binding.recyclerView.adapter = photoAdapter
        val itemDecoration = PhotoSpacingDecoration(this)
        binding.recyclerView.addItemDecoration(itemDecoration)

        // Item clicks on photos are routed to a CallbackAdapter bound to this card.
        photoAdapter.setOnItemClickListener(CallbackAdapter(this, 9))
    }

    inner class PhotoAdapter(layoutResId: Int, data: MutableList<Any>?) :
        BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data) {
        /**
         * Each item is cast to String and loaded as an image URL, so a non-String item throws
         * ClassCastException.
         */
        override fun convert(holder: BaseViewHolder, item: Any) {
            val url = item as String
            val iv: ImageView = holder.getView(R.id.iv_avatar)
            iv.loadImage(url)
        }
    }
}
