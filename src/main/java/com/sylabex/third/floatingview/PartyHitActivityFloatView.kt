/*
 * Shows a floating banner inside the party chat activity that cycles between a page for an
 * activity's gift progress and a page for its coins rain. This view intercepts every touch, so the
 * banner pages never receive one. A press and release less than 5 px apart is reported through the
 * listener, while every event still reaches the magnet base class. setData turns one info object
 * into one or two banner pages and creates the adapter on its first call.
 */
package com.sylabex.third.floatingview

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.ViewPartyHitActivityFloatBinding
import app.ui.binding.CoinsRainBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.entity.EvbeRo
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.listener.OnPageChangeListener
import app.base.ext.ScreenUtils as DensityUtils
import app.ui2.loadImageSimple
import kotlin.math.abs
import app.party.HitActivityClickListener
import androidx.viewbinding.ViewBindings

class PartyHitActivityFloatView(activity: PartyChatActivity, listener: HitActivityClickListener) : FloatingMagnetView(activity) {
    private val binding: ViewPartyHitActivityFloatBinding
    private var lastTouchX = 0f
    private var lastTouchY = 0f

    private var adapter: HitActivityBannerAdapter? = null
    /**
     * The activity whose lifecycle the banner observes, wired up in setData.
     */
    private val activity: AppCompatActivity = activity
    private val listener: OnHitActivityClickListener = listener
    /**
     * Item types stamped on the copies made in setData and read in onBindView to choose which
     * layout group to show.
     */
    private val giftItemType = 1
    private val coinsRainItemType = 2

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.view_party_hit_activity_float, null, false)
        val banner = ViewBindings.findChildViewById(root, R.id.hit_activity_banner) as Banner<*, *>?
        if (banner == null) {
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.hit_activity_banner))
        }
        binding = ViewPartyHitActivityFloatBinding(root as FrameLayout, banner)
        addView(binding.rootLayout)
    }

    override fun getMarginEdge(): Int = DensityUtils.dpToPx(12f)

    /**
     * Returning true for every event keeps the banner child from getting touches, so its pages
     * change only by its own loop.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean = true

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = event.rawX
                lastTouchY = event.rawY
            }

            MotionEvent.ACTION_UP -> {
                val x = abs(event.rawX - lastTouchX)
                val y = abs(event.rawY - lastTouchY)
                // Movement under 5 px on both axes counts as a tap. The event is still passed to
                // super, so the base class also sees taps.
                if (x < 5.0f && y < 5.0f) {
                    listener.onClick()
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    fun setData(info: EvbeRo.ActivityCoinsRain) {
        // Two copies of the same info that differ only in item type.
        val giftBanner = EvbeRo.ActivityCoinsRain(
            info.thumbnail,
            info.next_num,
            info.current_num,
            info.max_num,
            info.coins,
            info.activity_name,
            info.is_last_day,
            giftItemType)
        val coinsBanner = EvbeRo.ActivityCoinsRain(
            info.thumbnail,
            info.next_num,
            info.current_num,
            info.max_num,
            info.coins,
            info.activity_name,
            info.is_last_day,
            coinsRainItemType)
        // On the last day, once current_num has reached next_num (for example 10 of 10), only the
        // gift page is shown. Otherwise, for example at 7 of 10, both pages rotate.
        val data = if (info.is_last_day && info.current_num == info.next_num) {
            arrayListOf(giftBanner)
        } else {
            arrayListOf(giftBanner, coinsBanner)
        }
        // The adapter and the banner setup happen only once; later calls just swap the data in the
        // existing adapter.
        if (adapter == null) {
            adapter = HitActivityBannerAdapter(data)
            // Ties the banner to the activity lifecycle and flips pages every 5000 ms.
            binding.bannerView
                .setAdapter(adapter)
                .addBannerLifecycleObserver(this.activity)
                .setLoopTime(5000)
                .addOnPageChangeListener(EmptyPageChangeListener())
        } else {
            adapter!!.setDatas(data)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    inner class HitActivityBannerAdapter(data: ArrayList<EvbeRo.ActivityCoinsRain>) : BannerAdapter<EvbeRo.ActivityCoinsRain, BaseViewHolder>(data) {
        override fun onCreateHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            // Inflates the page layout without attaching it; the parent only supplies layout
            // params.
            val view = CoinsRainBinding.bind(LayoutInflater.from(context).inflate(R.layout.view_party_hit_activity_banner, parent, false))
            return BaseViewHolder(view.rootLayout)
        }

        override fun onBindView(holder: BaseViewHolder, data: EvbeRo.ActivityCoinsRain, position: Int, size: Int) {
            val binding = CoinsRainBinding.bind(holder.itemView)
            if (data.itemType == giftItemType) {
                binding.clGift.visibility = View.VISIBLE
                binding.clCoinsRain.visibility = View.GONE
                // The gift page shows progress as two texts, for example 3 and /10.
                binding.curNum.text = data.current_num.toString()
                binding.totalNum.text = "/" + data.next_num
                binding.ivGift.loadImageSimple(data.thumbnail)
            } else {
                binding.clGift.visibility = View.GONE
                binding.clCoinsRain.visibility = View.VISIBLE
                // The coins rain page shows the reset text instead of its content when the target
                // is reached on a day that is not the last, for example 10 of 10 with is_last_day
                // false.
                val eventFinish = !data.is_last_day && data.current_num == data.next_num
                if (eventFinish) {
                    binding.tvCoinsRainReset.visibility = View.VISIBLE
                    binding.clCoinsRainContent.visibility = View.GONE
                } else {
                    binding.tvCoinsRainReset.visibility = View.GONE
                    binding.clCoinsRainContent.visibility = View.VISIBLE
                }
                binding.coinsNum.text = data.coins.toString()
            }
        }

    }

    /**
     * Receives the banner's page callbacks and does nothing with them.
     */
    class EmptyPageChangeListener : OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    /**
     * Callback with a single onClick, called for each tap detected in dispatchTouchEvent.
     */
    interface OnHitActivityClickListener {
        fun onClick()
    }
}
