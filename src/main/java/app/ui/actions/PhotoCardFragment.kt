/*
 * Displays one photo page inside a card pager and decides whether that page should ask the
 * logged-in user to add photos instead. onViewCreated reads the fragment arguments, resets and
 * computes uploadRequired through refreshUploadRequired, resolves the photo URL and calls
 * bindPhoto. bindPhoto then either shows a dim placeholder with the prompt or loads the photo with
 * loading and retry states. The fragment is registered on the default EventBus from onViewCreated
 * until onDestroyView, and each PhotosChangeEvent recomputes the flag. onResume logs one
 * impression per fragment instance.
 */
package app.ui.actions

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.config3.AsrConfig
import app.config3.ConfigCache
import app.glide.BlurTransformation
import app.glideext.intoTarget
import app.home.CardImageFragment
import app.ui.binding.PartyCoverBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.config.AppConfigValue
import com.sylabex.ofo.business.login.LoginModel
import app.base.ext.BaseFragment
import app.events.PhotosChangeEvent
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import analytics.GAEvent

/**
 * Card page showing one user photo.
 * When the current user has too few photos, the photo is shown dimmed with an upload prompt.
 */
class PhotoCardFragment : BaseFragment() {

    companion object {
        const val NONE = 0
    }

    lateinit var binding: PartyCoverBinding
    /**
     * The reference is weak, so this page does not keep the pager from being collected; it may be
     * null or already cleared.
     */
    var pagerRef: WeakReference<ViewPager2>? = null
    var pageIndex: Int = NONE
    /** x of the last touch-down on the card, recorded by TouchRouter. */
    var touchDownX = 0
    private var otherUserId: String? = null
    /**
     * A value of -1 means no position argument was given. refreshUploadRequired can then never set
     * the prompt, since -1 neither equals nor exceeds a photo count.
     */
    private var photoPosition = -1
    /**
     * True when this page shows the add-photos prompt instead of a plain photo. bindPhoto, the
     * event handler and the impression log all read it.
     */
    private var uploadRequired: Boolean = false
    private var photoUrl: String = ""
    private var source: String = ""
    /** 是否已上报过曝光 */
    private var impressionLogged = false

    /**
     * Recomputes uploadRequired from the current user's photo count. For sources other than the
     * four listed it returns without touching the flag, so the flag keeps its earlier value.
     * Example: with a threshold of 3 and 2 photos, mode 1 prompts only at position 2, and mode 2
     * prompts at positions 2 and above.
     */
    private fun refreshUploadRequired() {
        if (source != "home" && source != "im" && source != "chat_list" && source != "friend_request") {
            return
        }
        // Any failure, such as a missing key or a non-numeric value, falls back to a threshold of
        // 1.
        val failsafeNbOfPhotos = try {
            val photosConfig = ConfigCache.getObject(Map::class.java, "increase_the_number_of_photos")
                ?: AppConfigValue.increase_the_number_of_photos
            (photosConfig["the_number_of_photos"] as Number).toInt()
        } catch (_: Exception) {
            1
        }
        val photoCount = LoginModel.currentUser.photos.size
        // Having more photos than the threshold means no prompt on any page; for example, a
        // threshold of 1 with 2 photos.
        if (photoCount > failsafeNbOfPhotos) {
            uploadRequired = false
            return
        }
        // Mode 1 prompts only on the first slot past the user's photos, and mode 2 on every slot
        // from there on. Any other value turns the prompt off.
        uploadRequired = when (AsrConfig.getInt("enable_increase_the_number_of_photos", 0)) {
            1 -> photoPosition == LoginModel.currentUser.photos.size
            2 -> photoPosition >= LoginModel.currentUser.photos.size
            else -> false
        }
    }

    /**
     * Draws the page from uploadRequired and photoUrl, so both must be set first, as onViewCreated
     * does.
     */
    fun bindPhoto() {
        if (uploadRequired) {
            binding.icon.visibility = View.VISIBLE
            binding.uploadTv.visibility = View.VISIBLE
            binding.tip.visibility = View.VISIBLE
            binding.llRetry.visibility = View.GONE
            binding.loading.visibility = View.GONE
            binding.loading.stopLoading()
            if (arguments?.getBoolean("isGirl") == true) {
                binding.imageView.setImageResource(R.mipmap.girl_dim)
            } else {
                binding.imageView.setImageResource(R.mipmap.boy_dim)
            }
            // The listener swallows both outcomes and there is no view target, so the photo only
            // lands in Glide's source-data disk cache while the placeholder stays on screen.
            Glide.with(this)
                .load(photoUrl)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .listener(PhotoImageListener())
                .submit()
        } else {
            Glide.with(this).load(photoUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // With the home_loading_test flag on, a failure leaves the loading view
                        // running and no retry button appears. Returning false lets Glide go on to
                        // notify the target.
                        if (!AsrConfig.getBoolean("home_loading_test", false)) {
                            binding.llRetry.visibility = View.VISIBLE
                            binding.loading.visibility = View.GONE
                            binding.loading.stopLoading()
                        }
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable?>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.loading.visibility = View.GONE
                        binding.loading.stopLoading()
                        return false
                    }
                })
                .intoTarget { resource, transition ->
                    binding.imageView.setImageDrawable(resource)
                    // Reads uploadRequired when the image arrives, so a PhotosChangeEvent handled
                    // during the load decides which prompt views are shown.
                    binding.icon.visibility = if (uploadRequired) View.VISIBLE else View.GONE
                    binding.uploadTv.visibility = if (uploadRequired) View.VISIBLE else View.GONE
                    binding.tip.visibility = if (uploadRequired) View.VISIBLE else View.GONE
                }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PartyCoverBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        // Pairs with the register call in onViewCreated. If this were skipped, registering again
        // for the next view would make EventBus throw.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe
    fun onPhotosChangeEvent(event: PhotosChangeEvent) {
        // Only a change of the flag touches the view. Clearing it loads the plain photo and hides
        // the prompt, while setting it loads a blurred copy and shows the prompt, rather than the
        // dim placeholder that bindPhoto uses.
        if (uploadRequired) {
            refreshUploadRequired()
            if (!uploadRequired) {
                Glide.with(this).load(photoUrl).into(binding.imageView)
                binding.icon.visibility = View.GONE
                binding.uploadTv.visibility = View.GONE
                binding.tip.visibility = View.GONE
            }
        } else {
            refreshUploadRequired()
            if (uploadRequired) {
                Glide.with(this).load(photoUrl)
                    .transform(BlurTransformation(25, 1))
                    .into(binding.imageView)
                binding.icon.visibility = View.VISIBLE
                binding.uploadTv.visibility = View.VISIBLE
                binding.tip.visibility = View.VISIBLE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Log exposure at most once per page.
        if (!impressionLogged) {
            impressionLogged = true
            GAEvent("picture_impr").apply {
                putString("page_name", "view_picture")
                putString("other_user_id", otherUserId)
                putInt(photoPosition, "idx")
                // Reported true when the prompt is hidden, meaning the photo is shown plainly.
                putBoolean("is_visable", binding.uploadTv.visibility == View.GONE)
                putString("picture_id", photoUrl)
                putString("source", source)
                track2()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        // Without a data argument nothing is bound and no listeners are set, although the fragment
        // stays registered on the bus.
        arguments?.getString("data")?.let { url ->
            otherUserId = arguments?.getString("userId")
            source = arguments?.getString("source") ?: ""
            if (arguments?.containsKey("photo_position") == true) {
                photoPosition = arguments?.getInt("photo_position") ?: -1
            }
            binding.loading.showWhiteLoading()
            binding.loading.visibility = View.VISIBLE
            // Reset first because refreshUploadRequired leaves the flag unchanged for unlisted
            // sources.
            uploadRequired = false
            refreshUploadRequired()
            // Resolve the full photo URL from the card image cache.
            photoUrl = CardImageFragment.ImageUrlResolver.resolveUrl(url)
            // Hidden here so the normal path of bindPhoto starts from a clean state; its prompt
            // path shows them again.
            binding.icon.visibility = View.GONE
            binding.uploadTv.visibility = View.GONE
            binding.tip.visibility = View.GONE
            bindPhoto()
            binding.llRetry.setOnClickListener(com.applovin.mediation.nativeAds.a_2(this, 29))
            // The touch-down x decides whether a tap steps back or forward through the photos.
            binding.imageView.setOnTouchListener(app.touch.TouchRouter(this, 2))
            binding.imageView.setOnClickListener(app.profile2.ClickListener(this, 1))
            binding.uploadTv.setOnClickListener(ActionClickListener(0))

            // The pronoun comes from the same isGirl argument that picks the dim placeholder.
            binding.tip.text =
                OfoApp.getAppContext().getString(
                    R.string.s_wants_to_know_you_better,
                    if (arguments?.getBoolean("isGirl") == true) "She" else "He"
                )
        }
    }

    /**
     * Returns true from both callbacks, which tells Glide the result was handled so no target is
     * notified. It is used only with submit() in bindPhoto.
     */
    class PhotoImageListener : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable?>,
            isFirstResource: Boolean
        ): Boolean {
            return true
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable?>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            return true
        }
    }
}
