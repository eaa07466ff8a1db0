// Stand-in for StfalconImageViewer (com.github.stfalcon-studio:StfalconImageViewer, served by no registry): a small working image viewer.
package com.stfalcon.imageviewer.viewer.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.stfalcon.imageviewer.loader.ImageLoader
import swipe.SwipeToDismissHandler
import viewer.TransitionImageAnimator

/**
 * A full-screen image viewer: a pager of images over a black background, an optional overlay,
 * a transition image that the opening shows in place of the pager, and swipe-to-dismiss.
 * The one-letter members are the names its callers use.
 */
class ImageViewerView<T>(context: Context) : FrameLayout(context) {
    /** The root container; its touch listener gets the vertical drags it takes from the pager. */
    @JvmField val i: FrameLayout = RootContainer(context)
    /** The background, faded with a swipe. */
    @JvmField val j: View = View(context).apply { setBackgroundColor(Color.BLACK) }
    /** The container that a swipe moves. */
    @JvmField val k: FrameLayout = FrameLayout(context)
    /** The transition image's container. */
    @JvmField val l: FrameLayout = FrameLayout(context).apply { visibility = View.GONE }
    /** The transition image. */
    @JvmField val m: ImageView = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
    /** The calling screen's image that the viewer opens from. */
    @JvmField var n: ImageView? = null
    /** The pager of images. */
    @JvmField val o: ViewPager = ViewPager(context)
    /** The pages' adapter, set with the images. */
    @JvmField var p: ImagesAdapter<T>? = null
    @JvmField var t: SwipeToDismissHandler? = null
    /** Padding of the image container: left, top, right, bottom. */
    @JvmField var g: IntArray = IntArray(4)
    @JvmField var y: List<T> = emptyList()
    @JvmField var z: ImageLoader<T>? = null
    /** The position the viewer opens at. */
    @JvmField var B: Int = 0
    lateinit var transitionImageAnimator: TransitionImageAnimator

    var dismissListener: (() -> Unit)? = null
        private set
    private var pageChangeListener: ((Int) -> Unit)? = null
    private var zoomingAllowed = true
    private var swipeToDismissAllowed = true
    private var overlayView: View? = null

    val currentPosition: Int get() = o.currentItem

    init {
        addView(i, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        i.addView(j, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        i.addView(k, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        k.addView(l, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        l.addView(m, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        k.addView(o, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        o.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                pageChangeListener?.invoke(position)
            }
        })
    }

    fun setZoomingAllowed(allowed: Boolean) {
        zoomingAllowed = allowed
    }

    fun setSwipeToDismissAllowed(allowed: Boolean) {
        swipeToDismissAllowed = allowed
    }

    fun setContainerPadding(padding: IntArray) {
        g = padding
        o.setPadding(padding[0], padding[1], padding[2], padding[3])
    }

    fun setImagesMargin(margin: Int) {
        o.pageMargin = margin
    }

    fun setOverlayView(view: View?) {
        overlayView?.let { i.removeView(it) }
        overlayView = view
        view?.let { i.addView(it) }
    }

    fun setOnPageChange(listener: (Int) -> Unit) {
        pageChangeListener = listener
    }

    fun setOnDismiss(listener: () -> Unit) {
        dismissListener = listener
    }

    /** Sets the images, the first one shown and their loader. */
    fun e(images: List<T>, startPosition: Int, imageLoader: ImageLoader<T>) {
        y = images
        B = startPosition
        z = imageLoader
        val adapter = ImagesAdapter(images, imageLoader) { zoomingAllowed }
        p = adapter
        o.adapter = adapter
        o.currentItem = startPosition
    }

    /** Closes the viewer: a zoomed page and the background fade, then the dismiss listener is told. */
    fun d() {
        animate().alpha(0f).setDuration(200L).withEndAction { dismissListener?.invoke() }.start()
    }

    /** A swipe moved the images: the background and the overlay fade with the distance. */
    fun handleSwipeViewMove(translationY: Float, translationLimit: Int) {
        val alpha = if (translationLimit <= 0) 1f
        else 1f - Math.min(1f, Math.abs(translationY) / translationLimit / 2f)
        j.alpha = alpha
        overlayView?.alpha = alpha
    }

    /** Takes vertical drags from the pager while swiping may dismiss and the page is not zoomed. */
    private inner class RootContainer(context: Context) : FrameLayout(context) {
        private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        private var downX = 0f
        private var downY = 0f

        override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = Math.abs(event.x - downX)
                    val dy = Math.abs(event.y - downY)
                    val scaled = p?.isScaled(currentPosition) ?: false
                    return swipeToDismissAllowed && !scaled && dy > touchSlop && dy > dx
                }
            }
            return false
        }
    }

    /** One image view a page; a double tap zooms the page to twice its size and back when zooming is allowed. */
    class ImagesAdapter<T>(
        private val images: List<T>,
        private val imageLoader: ImageLoader<T>,
        private val zoomingAllowed: () -> Boolean,
    ) : PagerAdapter() {
        private val pages = HashMap<Int, ImageView>()

        override fun getCount(): Int = images.size

        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        @SuppressLint("ClickableViewAccessibility")
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val page = ImageView(container.context)
            page.scaleType = ImageView.ScaleType.FIT_CENTER
            imageLoader.loadImage(page, images[position])
            val detector = GestureDetector(container.context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    if (!zoomingAllowed()) return false
                    val scale = if (page.scaleX > 1f) 1f else 2f
                    page.animate().scaleX(scale).scaleY(scale).setDuration(200L).start()
                    return true
                }
            })
            page.setOnTouchListener { _, event -> detector.onTouchEvent(event) }
            container.addView(page, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            pages[position] = page
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
            pages.remove(position)
        }

        fun isScaled(position: Int): Boolean = (pages[position]?.scaleX ?: 1f) > 1f

        fun resetScale(position: Int) {
            pages[position]?.animate()?.scaleX(1f)?.scaleY(1f)?.setDuration(200L)?.start()
        }
    }
}
