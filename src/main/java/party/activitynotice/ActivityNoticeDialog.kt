/*
 * A bottom-sheet form for creating a party activity notice from a poster, a description, a start
 * time and a selected index, whose submit button stays disabled until all four are set. A poster
 * arrives by one of two routes, and both end in showPreviewPoster, which records posterUrl and
 * shows the image. The first is an official poster posted over EventBus as a NameHolder. The
 * second is a gallery image that is cropped, handed to ImageUploader and returned through
 * ImageUploadCallback. onViewCreated needs an active PartyChatManager session before it registers
 * for events, observes the view model and wires the click handlers.
 */
package party.activitynotice

import app.notify.InjectedViewFragment as BaseFragment
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.landenor.PartyClickListener2
import app.glideext.intoTarget as loadWithCallback
import com.bumptech.glide.signature.ObjectKey as BannerImageLoadListener
import app.party.NameHolder
import app.party.PartyChatManager
import app.party.PartySession
import app.photopicker.FragmentCompositePhotoPicker as FragmentLauncherPicker
import app.profile.OnClickDispatcher
import app.profile2.ClickListener
import app.ui.binding.DialogPartyActivityNoticeBinding as PartySettingsBinding
import app.ui.click.ClickActionListener
import app.ui2.loadImageSimple
import app.ui2.observe
import app.ui2.showMessage
import app.util3.ImageUploader
import app.util3.ImageUploaderCallback
import com.bumptech.glide.Glide
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.sylabex.app.R
import com.sylabex.ofo.business.login.ClickDispatcher
import org.greenrobot.eventbus.Subscribe
import java.util.Date

class ActivityNoticeDialog : BaseFragment() {
    lateinit var binding : PartySettingsBinding
    var startTime : Date? = null
    private var hostUser: PartySession? = null

    /** The party the notice is created for; set in onViewCreated (the dialog closes without one). */
    val partySession: PartySession get() = hostUser!!
    val viewModel : ActivityNoticeViewModel by viewModels()
    private val presenter : FragmentLauncherPicker = FragmentLauncherPicker(this)

    /** The poster picker, as ClickActionListener (kind 7) reads it. */
    val mediaPicker: FragmentLauncherPicker get() = presenter

    /**
     * This is the crop aspect ratio GalleryPickerAction applies to picked posters; 690 by 240 is
     * 2.875 wide to 1 tall.
     */
    internal val posterWidth = 690f
    internal val posterHeight = 240f

    /**
     * Empty means no poster yet; only showPreviewPoster sets it.
     */
    var posterUrl : String = ""
    /**
     * Starts at 0 - 1 = -1, the value updateSubmitEnabled treats as nothing selected.
     */
    var selectedIndex = DEFAULT_INDEX -1

    fun updateSubmitEnabled() {
        // Example: with a poster and a start time set but an empty description, the button stays
        // disabled until the first character is typed.
        binding.tvSubmit.isEnabled = posterUrl.isNotEmpty() && binding.etDesc.text.isNotEmpty() && startTime != null && selectedIndex != -1
    }

    internal class CharCountWatcher(private val dialog: ActivityNoticeDialog) : TextWatcher{
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // A null sequence leaves the counter and button untouched; otherwise the counter shows
            // the raw length, e.g. 12 for twelve characters.
            val len = s?.length ?: return
            dialog.binding.tvDescCount.text = "$len"
            dialog.updateSubmitEnabled()
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    fun showPreviewPoster(url : String) {
        // Returns without touching posterUrl or any view when ActivityCompatHelper rejects the
        // current context.
        if(!ActivityCompatHelper.assertValidRequest(this.context)) return
        posterUrl = url
        binding.ivPrePoster.isVisible = true
        binding.ivPrePoster.loadImageSimple(url)
        // The Glide signature keys the cache by the url itself. Only a url starting with http is
        // used as is; any other name gets the ofo.base_url property (or its default) plus the
        // simage path, so poster.png becomes base + api/sns/v1/app/simage/poster.png.
        val ctx = context
        // Relative poster names are resolved against the image server
        if (ctx != null) Glide.with(ctx)
            .load(if (url.startsWith("http")) url else System.getProperty("ofo.base_url", "https://media.example/") + "api/sns/v1/app/simage/$url")
            .signature(BannerImageLoadListener(url))
            .loadWithCallback { drawable, _ ->
                binding.loading.stopLoading()
                // Hides the spinner that applyCutPoster showed, and replaces the image from
                // loadImageSimple with the loaded drawable.
                binding.loading.isVisible = false
                binding.ivPrePoster.setImageDrawable(drawable)
            }
        // This runs once the load is started, not when it completes, since posterUrl is already
        // set.
        updateSubmitEnabled()
    }

    @Subscribe
    fun onSelectActivityNoticePoster(events: NameHolder){
        showPreviewPoster(events.poster)
    }

    /**
     * Hides the add-poster prompt and shows the white spinner, then gives the cropped image uri
     * and an ImageUploadCallback to ImageUploader.UploadEnums.
     */
    internal fun applyCutPoster(uri: Uri) {
        binding.ivAddPoster.isVisible = false
        binding.tvAddPosterRec.isVisible = false
        binding.loading.isVisible = true
        binding.loading.showWhiteLoading()
        ImageUploader.UploadEnums().apply {
            this.setUri(uri)
            this.setCallback(ImageUploadCallback(this@ActivityNoticeDialog))
        }
    }

    internal class ImageUploadCallback(private val dialog: ActivityNoticeDialog) : ImageUploaderCallback {
        override fun success(url: String?) {
            dialog.showPreviewPoster(url ?: return)
        }

        override fun error(message: String?) {
            // On failure the spinner is stopped and removed, and the message is shown only when
            // non-null.
            dialog.binding.loading.stopLoading()
            dialog.binding.loading.visibility = View.GONE
            message?.showMessage()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AdjustResizeBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = PartySettingsBinding.inflate(inflater, null, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Unregistering here stops poster events from reaching showPreviewPoster once the views
        // are torn down.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an active session the dialog dismisses itself and returns before registering or
        // wiring any handler.
        this.hostUser = PartyChatManager.getInstance().session ?: run {
            dismissAllowingStateLoss()
            return
        }

        // The poster screen posts the chosen official poster (NameHolder) to onSelectActivityNoticePoster.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)

        // Any action result closes the dialog; errors keep it open and show their message when
        // there is one.
        observe(viewModel.actionResult){
            dismissAllowingStateLoss()
        }

        observe(viewModel.errors) {
            it.message?.showMessage()
        }
        binding.tvPosterUseAnOfficial.setOnClickListener(PartyClickListener2(this, 6))
        binding.clPosterImg.setOnClickListener(ClickActionListener(this, 7))
        binding.etDesc.addTextChangedListener(CharCountWatcher(this))
        binding.clStartTime.setOnClickListener(OnClickDispatcher(this, 9))
        binding.clActivityDuration.setOnClickListener(ClickListener(this, 12))
        binding.tvSubmit.setOnClickListener(ClickDispatcher(this, 16))
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    /** Opens this form from the notice list's create button; start and end ride along as arguments. */
    object Launcher {
        @JvmStatic
        fun show(fragment: androidx.fragment.app.Fragment, start: String, end: String) =
            app.ui.LiteEyeUtils.showDialogSafely(fragment.requireContext(), ActivityNoticeDialog().apply {
                // The bounds are stored under the start_time and end_time argument keys.
                arguments = Bundle().apply { putString("start_time", start); putString("end_time", end) }
            })
    }


}
