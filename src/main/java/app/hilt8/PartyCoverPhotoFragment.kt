/*
 * Shows one profile cover photo, either in a full-width blur view or as an image that stays
 * blurred until the photo is paid for. onCreateView binds the three views by hand, and
 * onViewCreated reads the arguments, registers with EventBus, wires the view model observers,
 * sizes the blur view and loads the photo. loadCoverPhoto does nothing until both serialized
 * arguments have been read. A reportResult emission marks the photo paid and opens a gift preview
 * named source_unlock_cover_photo; the GiftPreviewEndHolder event with that name reloads the photo
 * so the paid branch runs. The static blurBitmap crops a top or bottom band of a bitmap and blurs
 * it at one tenth of its size.
 */
package app.hilt8

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import app.ui.binding.BlurAvatarBinding
import com.bumptech.glide.Glide
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.CoverPhotoBean
import com.sylabex.ofo.business.login.entity.CoverPhotoGiftInfo
import com.sylabex.party.view.BlurImageView
import app.party.GiftPreviewEndHolder
import app.text2.observe
import app.ui2.showMessage
import party.gift2.GiftAnimPreviewDialog
import jp.wasabeef.glide.transformations.internal.FastBlur
import imageload.loadWith
import app.glide.BlurTransformation
import kotlin.math.max
import app.util3.write
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.base.ext.ScreenUtils.screenWidth
import party.viewmodel.PartyUserDetailModel

class PartyCoverPhotoFragment: BaseHiltFragment() {
    /**
     * Null until onCreateView finds all three views.
     */
    var binding: BlurAvatarBinding? = null
    val viewModel: PartyUserDetailModel by viewModels()

    var coverPhoto: CoverPhotoBean? = null

    /** Set by the profile page while its cover pager is expanded for editing. */
    var editMode = false
    /**
     * Public flag read only by loadCoverPhoto: for a paid photo, true shows blurImage and false
     * shows the sharp photo in avatarImage.
     */
    var unlocked = false

    var giftInfo: CoverPhotoGiftInfo? = null

    /**
     * Set only after both the photo and the gift info arguments deserialize, so loadCoverPhoto
     * cannot run on missing data.
     */
    private var initialized = false
    var userId: String? = ""
    var userVirtualId: String? = ""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With a null parent, the root view does not get layout params from the XML parent
        // attributes.
        val root = inflater.inflate(R.layout.fragment_party_cover_photo, null, false)
        // id of the first required view that could not be found
        var missingId = R.id.iv_photo
        // Each successful lookup moves missingId on to the next id, so a failure reports the first
        // view that is absent. For example, a layout without tv_unlock names tv_unlock.
        val blurImage = ViewBindings.findChildViewById<BlurImageView>(root, R.id.iv_photo)
        if (blurImage != null) {
            missingId = R.id.iv_photo2
            val avatarImage = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_photo2)
            if (avatarImage != null) {
                missingId = R.id.tv_unlock
                val nameText = ViewBindings.findChildViewById<TextView>(root, R.id.tv_unlock)
                if (nameText != null) {
                    // Throws ClassCastException if the layout root is not a ConstraintLayout.
                    val layout = root as ConstraintLayout
                    binding = BlurAvatarBinding(
                        layout, blurImage, avatarImage, nameText
                    )
                    return layout
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(missingId)))
    }

    /**
     * Clears the bitmaps held by the blur view before the fragment goes away. Unregistering here,
     * and not when the view is destroyed, is why onViewCreated checks isRegistered first.
     */
    override fun onDestroy() {
        val blurImage = binding?.blurImage
        if (blurImage != null) {
            blurImage.sourceBitmap = null
            blurImage.topBitmap = null
            blurImage.bottomBitmap = null
        }
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Receives every GiftPreviewEndHolder, but only the cover-unlock preview triggers a reload
     * with the blur pass.
     */
    @Subscribe
    fun onPreviewGiftResourceEnd(event: GiftPreviewEndHolder) {
        if (event.name == "source_unlock_cover_photo") {
            loadCoverPhoto(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // requireArguments throws if the fragment was created without a Bundle.
        userId = requireArguments().getString("userId")
        userVirtualId = requireArguments().getString("userVirtualId")
        // A missing or mistyped data or unlock_gift argument returns early. That skips the
        // observers, the sizing and the loading, so only the inflated layout shows.
        coverPhoto = requireArguments().getSerializable("data") as? CoverPhotoBean ?: return
        giftInfo = requireArguments().getSerializable("unlock_gift") as? CoverPhotoGiftInfo ?: return
        initialized = true


         viewModel.apply {
        // The emitted value is ignored; the local copy is flagged paid so the next load takes the
        // paid branch.
        observe(viewModel.reportResult) {
            coverPhoto?.paid_status = true

            giftInfo?.fileid?.let {
                // Passing the same name that onPreviewGiftResourceEnd checks makes the end of this
                // preview reload the photo.
                GiftAnimPreviewDialog.Launcher.show(requireContext(), it, "source_unlock_cover_photo", false)
            }
        }

        observe(viewModel.errors) {
            // Errors without a message show nothing.
            it.message?.showMessage()
        }
        }
        binding?.blurImage?.let {
            val lp = it.layoutParams as ConstraintLayout.LayoutParams
            // Gives a 3:4 box: a screen width of 1080 yields 1440. The multiplication happens
            // first, so the integer division loses little.
            lp.height = screenWidth() * 4 / 3
            it.layoutParams = lp
        }
        loadCoverPhoto(true)
    }

    /**
     * withBlur only controls the BlurExpandLoader pass. The paid or unpaid image, the gift
     * thumbnail and the unlock text are always refreshed.
     */
    fun loadCoverPhoto(withBlur: Boolean) {
        if (!initialized) {
            return
        }

        binding?.let {
            if (withBlur) {
                Glide.with(it.blurImage)
                    .load(System.getProperty("ofo.base_url", "https://api.photos.example/") + "api/sns/v1/app/simage/" + coverPhoto?.fileid)
                    .loadWith(BlurExpandLoader(this, it.blurImage))
            }

            // A paid and unlocked photo shows blurImage only. A paid but locked photo swaps to
            // avatarImage once the sharp bitmap arrives. An unpaid photo shows avatarImage at once
            // with a heavy blur.
            if (coverPhoto?.paid_status == true) {
                if (unlocked) {
                    updateVisibility(true)
                } else {

                    Glide.with(binding!!.avatarImage)
                        .load(System.getProperty("ofo.base_url", "https://api.photos.example/") + "api/sns/v1/app/simage/" + coverPhoto?.fileid)
                        .loadWith { drawable, _ ->
                            updateVisibility(false)
                            // The bitmap is rendered at the drawable's intrinsic size.
                            binding?.avatarImage?.setImageBitmap(
                                drawable!!.toBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight)
                            )
                        }
                }
            } else {
                updateVisibility(false)
                    Glide.with(binding!!.avatarImage).load(System.getProperty("ofo.base_url", "https://api.photos.example/") + "api/sns/v1/app/simage/" + coverPhoto?.fileid)
                        .transform(BlurTransformation(25, 10))
                        .into(binding!!.avatarImage)
            }

            binding?.let {
                // The gift thumbnail path comes from giftInfo rather than coverPhoto and is handed
                // to LockHintSetter.
                Glide.with(it.avatarImage).load(System.getProperty("ofo.base_url", "https://api.photos.example/") + "api/sns/v1/app/simage/" + giftInfo?.thumbnail)
                    .loadWith(LockHintSetter(this))
                // The unlock text is shown only while the photo is unpaid. Tapping it asks to confirm
                // the unlock; the result is handled by the reportResult observer.
                binding?.nameText?.visibility = if (coverPhoto!!.paid_status) View.GONE else View.VISIBLE
                binding?.nameText?.setOnClickListener(app.profile2.ClickListener(this, 17))
            }
        }
    }

    /**
     * Keeps the two image views exclusive, so exactly one is visible.
     */
    fun updateVisibility(unlocked: Boolean) {
        binding?.blurImage?.visibility = if (unlocked) View.VISIBLE else View.GONE
        binding?.avatarImage?.visibility = if (unlocked) View.GONE else View.VISIBLE
    }

    companion object {
        @JvmStatic
        fun blurBitmap(
            fragment: PartyCoverPhotoFragment,
            bitmap: Bitmap,
            isTop: Boolean,
            width: Int,
            height: Int
        ): Bitmap? {
            try {
                val scale = 10
                val sampleWidth = bitmap.width / scale
                // If bitmap.width is under 10, sampleWidth is 0 and createBitmap throws, so the
                // method returns null.
                var sampleHeight = max(width * bitmap.height / height, 10)
                sampleHeight /= scale

                val tempBitmap = Bitmap.createBitmap(
                    sampleWidth,
                    sampleHeight,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(tempBitmap)
                // The 1/10 canvas scale lets the source and destination rects use full-resolution
                // coordinates while drawing into the small bitmap.
                canvas.scale(1f / scale, 1f / scale)
                val paint = Paint()
                paint.flags = Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
                val rectSrc = if (isTop) {
                    Rect(
                        0,
                        0,
                        bitmap.width,
                        max(width * bitmap.height / height, 10)
                    )
                } else {
                    Rect(
                        0,
                        bitmap.height - max(width * bitmap.height / height, 10),
                        bitmap.width,
                        bitmap.height
                    )
                }
                val rectDest = Rect(
                    0,
                    0,
                    bitmap.width,
                    max(width * bitmap.height / height, 10)
                )
                canvas.drawBitmap(
                    bitmap,
                    rectSrc,
                    rectDest,
                    paint
                )

                return Bitmap.createScaledBitmap(
                    FastBlur.blur(tempBitmap, 8, false),
                    bitmap.width,
                    max(width * bitmap.height / height, 10),
                    true
                )
            } catch (e: Exception) {
                // Any failure is logged through write at level 2, and callers receive null.
                val text = "blurBitmap: ${e.message}"
                val message = StringBuilder().apply {
                    if (!TextUtils.isEmpty(text)) {
                        append(text)
                    }
                }.toString()
                if (!TextUtils.isEmpty(message)) {
                    write(2, "PartyCoverPhotoFragment", message)
                }
            }
            return null
        }
    }
}
