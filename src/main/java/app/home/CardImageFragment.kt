/*
 * Shows one photo of a user card inside a pager and reports its load and impression analytics.
 * onViewCreated resolves the picture id into a URL, decides whether to show a dimmed "add photos"
 * placeholder (showDim) and starts a Glide load only when the card is on screen or is the first
 * photo. ImageLoadListener writes loadState, isLoaded and loadTime back into this fragment. The
 * parent's swipe hook, onResume and EventBus events later retry loads and emit impressions. The
 * companion imageCache is shared by every instance, so only the first invisibility event per
 * picture id is counted.
 */
package app.home

import com.blankj.utilcode.util.NetworkUtils
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.FragmentCardImageBinding
import app.touch.TouchRouterListener
import app.verification.ClickHandler
import app.click2.MultiClickListener
import app.profile.rerank.SwipeListenerAdapter
import app.base.ext.BaseFragment
import app.core2.TimeUtils
import app.image.loadWithCallback
import app.util3.logMessage
import app.base.ext.BaseDialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.config.AppConfigValue
import app.profile.rerank.SwipeStateListener as PageChangeHook
import com.sylabex.ofo.business.login.LoginModel as LoginManager
import com.sylabex.ofo.business.login.entity.UserInfo
import io.agora.common.LruCache
import kotlin.text.startsWith
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.config3.ConfigCache
import app.config3.AsrConfig
import analytics.GAEvent
import app.events.PhotosChangeEvent as PictureUrlHolder
import app.evbero.cardvoice.RoundOutlineProvider
import im.model.UserInfoUrl
import im.model.UserInfoPage

class CardImageFragment : BaseFragment() {
    var viewPager: ViewPager2? = null
    var rootView: View? = null
    lateinit var binding: FragmentCardImageBinding
    var index = 0
    var isLoaded = false
    var isFinalLoad = false
    var userInfo: UserInfo? = null
    /** The card view that the pager adapter hands in; a tap past the first or last photo wobbles it. */
    var cardStack: View? = null
    /**
     * True while the dimmed placeholder replaces the real photo; loadImage and onPhotosChangeEvent
     * branch on it.
     */
    var showDim: Boolean = false

    /**
     * Added to the parent in onViewCreated and removed in onDestroyView. Only the card whose
     * userPosition matches the settled position reacts. Photos 0 to 2 retry here, so a failed
     * early photo reloads when its card comes back.
     */
    val pageChangeHook = object : SwipeListenerAdapter() {
        override fun onViewSettled(position: Int, view: View?) {
            if (position == userPosition) {
                reportImpression()
                // loadState 2 is a failed load, so this records that the visible photo is still
                // stuck on the loading view.
                if (loadState == 2 && viewPager?.currentItem == photoPosition) {
                    val event = GAEvent("impr")
                    event.putString("page_name", "home")
                    event.putString("page_element", "loading")
                    event.putString("campaign", "social")
                    event.track2()
                }
                if (photoPosition < 3) {
                    loadIfVisible()
                }
            }
        }
    }

    /**
     * Only cards with source "home" are evaluated; elsewhere showDim keeps its previous value. The
     * threshold falls back to 1 if the config is missing or not a Number. Example: the current
     * user has 1 photo and the threshold is 1. Mode 1 dims only photoPosition 1. Mode 2 dims
     * positions 1, 2 and onward. Any other mode, or more photos than the threshold, clears
     * showDim.
     */
    fun updateDimState() {
        if (arguments?.getString("source") == "home") {
            var dim = 1
            try {
                val config = ConfigCache.getObject(Map::class.java, "increase_the_number_of_photos")
                dim = ((config ?: AppConfigValue.increase_the_number_of_photos)["the_number_of_photos"] as Number).toInt()
            } catch (e: Exception) {
                // keeps the default of one photo
            }

            if (LoginManager.currentUser.photos.size <= dim) {
                when (AsrConfig.getInt("enable_increase_the_number_of_photos", 0)) {
                    1 -> if (photoPosition == LoginManager.currentUser.photos.size) {
                        showDim = true
                        return
                    }
                    2 -> if (photoPosition >= LoginManager.currentUser.photos.size) {
                        showDim = true
                        return
                    }
                }
            }
            showDim = false
        }
    }

    /**
     * True outside the home pager, where the parent is not a PageChangeHook. Inside it, true only
     * for the user card the parent reports as current.
     */
    fun isCurrentPage(): Boolean =
        parentFragment !is PageChangeHook || (parentFragment as? PageChangeHook)?.swipeMode == userPosition

    /**
     * Idle (0) and failed (2) are the only states that start a request, so a load in flight or
     * finished is never repeated. Photo 0 loads even off screen.
     */
    fun loadIfVisible() {
        if (loadState == 0 || loadState == 2) {
            if (isCurrentPage() || photoPosition == 0) {
                loadImage(startTime, imageUrl)
            }
        }
    }

    /**
     * loadTime holds the start timestamp here, and ImageLoadListener turns it into an elapsed
     * time. The dim branch still fetches the real image with submit() and does not display it, so
     * the load state and analytics are still recorded. Both branches skip the disk cache while
     * card_disable_glide_cache is true, which is its default.
     */
    fun loadImage(localStartTime: Long, url: String) {
        loadState = 1
        loadTime = System.currentTimeMillis()
        if (showDim) {
            binding.uploadTv.visibility = View.VISIBLE
            binding.llRetry.visibility = View.GONE
            binding.loading.visibility = View.GONE
            binding.loading.stopLoading()
            if (userInfo?.isGirl == true) {
                binding.imageView.setImageResource(R.mipmap.girl_dim)
            } else {
                binding.imageView.setImageResource(R.mipmap.boy_dim)
            }

            val gifRequest = Glide.with(this).load(imageUrl)
                .diskCacheStrategy(if (ConfigCache.getBoolean("card_disable_glide_cache", true)) DiskCacheStrategy.NONE else DiskCacheStrategy.DATA)
            gifRequest.listener(ImageLoadListener(this, url, localStartTime)).submit()
            return
        }

        // The visible card gets IMMEDIATE priority so it is fetched ahead of preloads for
        // neighbouring cards.
        val request = Glide.with(this).load(imageUrl)
            .priority(if (isCurrentPage()) Priority.IMMEDIATE else Priority.HIGH).diskCacheStrategy(
                if (ConfigCache.getBoolean("card_disable_glide_cache", true)) DiskCacheStrategy.NONE else DiskCacheStrategy.AUTOMATIC
            )
        val stateListener = HomeLoadStateListener(this)
        val listenedRequest = request.listener(stateListener)
        loadWithCallback(listenedRequest, PictureLoadedCallback(this, url, localStartTime))
    }

    var startTime: Long = 0
    // 0 idle, 1 loading, 2 failed, 3 loaded
    var loadState = 0
    var resumed = false
    var loadTime: Long = -1
    var pictureId = ""
    var imageUrl = ""
    var photoPosition = -1
    var userPosition = -1
    var isShow = false


    /**
     * Skipped while any BaseDialogFragment is visible over the activity, or before onResume.
     * Inside the home pager only the current user's card reports. isShow limits the event to once
     * per created view.
     */
    fun reportImpression() {
        val fragments = activity?.supportFragmentManager?.fragments
        if (fragments?.firstOrNull { it is BaseDialogFragment && it.isVisible } != null) return
        if (!resumed) return
        val source = arguments?.getString("source", "")
        val pageName: String
        // 判断swipeMode
        val parent = parentFragment
        if (parent is PageChangeHook) {
            if (parent.swipeMode != userPosition) {
                return
            }
            pageName = "home"
        } else {
            pageName = "view_picture"
        }
        if (!isShow) {
            isShow = true
            val event = GAEvent("picture_impr")
            event.putString("page_name", pageName)
            event.putString("other_user_id", userInfo?.user_id)
            event.putInt(photoPosition, "idx")
            // is_visable is true only when the upload prompt is hidden, meaning the real photo is
            // showing.
            event.putBoolean("is_visable", if (binding.uploadTv.visibility != View.GONE) false else true)
            event.putString("picture_id", pictureId)
            event.putString("source", source)
            event.putBoolean("is_load", isLoaded)
            event.track2()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCardImageBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Undoes both registrations made in onViewCreated, so a destroyed view no longer receives
     * swipe callbacks or events.
     */
    override fun onDestroyView() {
        val parent = parentFragment
        if (parent is PageChangeHook) {
            parent.removeListener(pageChangeHook)
        }
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    /**
     * Re-evaluates the dim rule when photos change. Entering dim swaps in the gender placeholder.
     * Leaving dim loads the real image straight into the view.
     */
    @Subscribe
    fun onPhotosChangeEvent(event: PictureUrlHolder) {
        if (!showDim) {
            updateDimState()
            if (showDim) {
                if (userInfo?.isGirl == true) {
                    binding.imageView.setImageResource(R.mipmap.girl_dim)
                } else {
                    binding.imageView.setImageResource(R.mipmap.boy_dim)
                }
                binding.uploadTv.visibility = View.VISIBLE
            }
        } else {
            updateDimState()
            if (!showDim) {
                val request = Glide.with(this).load(imageUrl)
                request.into(binding.imageView)
                binding.uploadTv.visibility = View.GONE
            }
        }
    }

    /**
     * Only the first invisibility of a picture counts, across all cards: the cache key marks it
     * and only the key's presence is checked. isFinalLoad records whether the photo had loaded by
     * then, and ImageLoadListener reports it.
     */
    @Subscribe
    fun onPictureInVisible(event: UserInfoUrl) {
        if (TextUtils.equals(
                event.userInfo.user_id, userInfo?.user_id
            ) && TextUtils.equals(
                event.pictureId, pictureId
            ) && !imageCache.containsKey(pictureId)
        ) {
            isFinalLoad = isLoaded
            imageCache.put(pictureId, "")
        }
    }

    /**
     * Zeroing loadTime fails ImageLoadListener's loadTime > 0 check, so a later success reports 0
     * rather than an elapsed time.
     */
    @Subscribe
    fun onPictureVisible(event: UserInfoPage) {
        if (TextUtils.equals(
                event.userInfo.user_id, userInfo?.user_id
            ) && TextUtils.equals(
                event.pictureId, pictureId
            ) && isLoaded
        ) {
            loadTime = 0
        }
    }

    override fun onResume() {
        super.onResume()
        // Must be set before reportImpression, which returns early while resumed is false.
        resumed = true
        reportImpression()
        loadIfVisible()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        // Everything below depends on the picture id in "data"; without it the view stays blank.
        val url = arguments?.getString("data")
        if (url != null) {
            pictureId = url
            isShow = false
            if (arguments?.containsKey("photo_position") == true) {
                photoPosition = arguments?.getInt("photo_position") ?: -1
            }
            if (arguments?.containsKey("user_position") == true) {
                userPosition = arguments?.getInt("user_position") ?: -1
            }
            binding.loading.startLoading()
            binding.loading.visibility = View.VISIBLE
            // Only the first photo of the first user records a start time.
            if (photoPosition == 0 && userPosition == 0) {
                startTime = TimeUtils.now()
            }

            imageUrl = ImageUrlResolver.resolveUrl(url)

            // Reset first, because updateDimState leaves showDim untouched for non-home sources.
            showDim = false
            updateDimState()

            binding.uploadTv.visibility = View.GONE
            loadIfVisible()

            binding.imageView.setOnTouchListener(TouchRouterListener(this, 2))
            binding.imageView.setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.SharedClickListener(this, 10))

            // If reading the corner value by reflection fails, the error is logged and the outline
            // uses radius 0, giving square corners.
            val content = binding.root
            val radius = try {
                val field = LitCornerImageView::class.java.getDeclaredField("g")
                field.isAccessible = true
                field[binding.imageView] as Int
            } catch (e: Throwable) {
                logMessage("CardFragment", e.message)
                0
            }
            content.outlineProvider = RoundOutlineProvider(radius)
            content.clipToOutline = true
            binding.uploadTv.setOnClickListener(ClickHandler(2))
            binding.llRetry.setOnClickListener(MultiClickListener(2, this, url))

            val parent = parentFragment

            if (parent is PageChangeHook) {
                parent.addListener(pageChangeHook)
            }
        }
    }

    /**
     * Absolute http URLs are returned unchanged. Otherwise the host comes from the ofo.base_url
     * system property or a default. An AVIF flag selects the fimage path, a large-image flag
     * appends an image-processing suffix, and the fallback is the simage path.
     */
    object ImageUrlResolver {
        @JvmStatic
        fun resolveUrl(url: String): String {
            if (url.startsWith("http")) {
                return url
            }

            if (ConfigCache.getBoolean("enable_avif_load", false)) {
                return System.getProperty("ofo.base_url", "https://prod.photocards.example/") + "api/sns/v1/app/fimage/$url"
            }

            if (ConfigCache.getBoolean("useImageQLarge", false)) {
                // Example: a 1080 px wide screen on Wi-Fi produces w_1080 and Q_95; on 4G or 5G
                // the quality is 85, and on anything else it is 80.
                val imageSuffix = if (ConfigCache.getBoolean("enable_image_large_dynamic_strategy", true)) {
                    val width = OfoApp.appContext.resources.displayMetrics.widthPixels
                    val quality = when (NetworkUtils.getNetworkType()) {
                        NetworkUtils.NetworkType.NETWORK_WIFI -> 95
                        NetworkUtils.NetworkType.NETWORK_5G, NetworkUtils.NetworkType.NETWORK_4G -> 85
                        else -> 80
                    }
                    "?x-oss-process=image/auto-orient,1/resize,m_lfit,w_$width/quality,Q_$quality/format,webp/lossless,1"
                } else {
                    ConfigCache.getString("image_q_large", "?x-oss-process=image/resize,w_600/quality,Q_80/format,webp")
                }

                return if (url.startsWith("http")) url else System.getProperty("ofo.base_url", "https://img.photocards.example/") + "$url$imageSuffix"
            }

            return System.getProperty("ofo.base_url", "https://prod.photocards.example/") + "api/sns/v1/app/simage/$url"
        }
    }

    companion object {
        @JvmStatic
        fun reportClick(article: String) {
            val event = GAEvent("click")
            event.putString("page_name", "home")
            event.putString("page_element", article)
            event.putString("campaign", "social")
            event.track2()
        }

        /**
         * Shared by all CardImageFragment instances and capped at 100 entries, so the least
         * recently used picture ids are evicted first.
         */
        @JvmField
        val imageCache: LruCache<String, String> = LruCache(100)
    }
}
