/*
 * Shows a horizontal list of sound effects in which one row at a time is marked selected.
 * Inflation binds the layout and attaches a SoundEffectAdapter. Tapping a row stores its position
 * and rebinds every row. The selected row's icon swaps its thumbnail for a padded animation
 * drawable, and the other rows load their thumbnail images.
 */
package com.sylabex.party.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SoundEffectBinding
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.tencent.mmkv.MMKV
import app.ui2.loadImageSimple
import app.party.PartyChatManager
import com.chad.library.adapter.base.BaseQuickAdapter
import app.base.ext.ScreenUtils as DensityUtils

class SoundEffectView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    lateinit var adapter: SoundEffectAdapter
    private lateinit var binding: SoundEffectBinding
    var initialized = false
    val mmkv: MMKV = PartyChatManager.getInstance().storage

    override fun onDetachedFromWindow() {
        // Relies on onFinishInflate having created the adapter. Any pending callbacks and messages
        // on the adapter's handler are dropped here.
        adapter.handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = SoundEffectBinding.bind(this)
        adapter = SoundEffectAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
    }

    inner class SoundEffectAdapter : BaseQuickAdapter<Any?, BaseViewHolder>(R.layout.party_sound_effect_item, null) {
        /**
         * -1 matches no adapter position, so no row is selected until the first tap.
         */
        private var selectedPosition = -1
        /**
         * Bound to the looper of the thread that creates the adapter. The non-null assertion fails
         * on a thread that has no looper.
         */
        val handler = Handler(Looper.myLooper()!!)

        init {
            // A click records the position and binds the rows again; convert compares each holder's position against it.
            setOnItemClickListener(OnItemClickListener { _, _, position ->
                selectedPosition = position
                notifyDataSetChanged()
            })
        }

        override fun convert(holder: BaseViewHolder, item: Any?) {
            // Every item must be a SoundEffect, and any other value makes this cast throw.
            item as SoundEffect
            val menuId = item
            val selected = selectedPosition == holder.absoluteAdapterPosition
            holder.setText(R.id.tv_name, menuId.party_sound_effect_name)
            holder.itemView.isSelected = selected
            val imageView = holder.getView<ImageView>(R.id.icon)
            // Setting the item view's selected state passes down to its descendants, so the icon's
            // own flag mirrors selected here.
            if (imageView.isSelected) {
                val padding = DensityUtils.dp2px(2.0f)
                imageView.setPadding(padding, padding, padding, padding)
                imageView.setImageResource(R.drawable.party_active_anim)
                val drawable = imageView.drawable
                if (drawable is AnimationDrawable) {
                    drawable.start()
                }
            } else {
                val padding = DensityUtils.dp2px(0.0f)
                imageView.setPadding(padding, padding, padding, padding)
                loadImageSimple(imageView, menuId.thumbnail)
            }
        }
    }
}
