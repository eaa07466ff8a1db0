/*
 * Shows a full-screen preview of one gift animation, chosen by file id, and closes itself when
 * playback ends, when listener callback b fires, or when the user taps. Launcher.show packs the
 * arguments, and onViewCreated reads them. If the file is cached, onViewCreated plays it at once.
 * Otherwise it registers with ImagePreloader and waits for onPreloaded. Both paths use the
 * lateinit binding, so onCreateView must run first.
 */
package party.gift2

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBindings
import com.sylabex.app.R
import com.tencent.qgame.animplayer.AnimView
import app.ui.binding.AnimPanelBinding
import app.base.ext.BaseDialogFragment
import app.hilt6.GiveawayDialog
import app.util3.write
import app.party.GiftPreviewEndHolder
import app.party.view.ImagePreloader
import app.ui.LiteEyeUtils
import java.io.File

class GiftAnimPreviewDialog : BaseDialogFragment(), ImagePreloader.PreloadListener {

    private lateinit var binding: AnimPanelBinding
    private var showSkip = false
    private var fileId = ""
    /**
     * Sent in the end event and checked in onDestroy; it stays "source_native" when there is no
     * arguments bundle.
     */
    private var sourceFrom = "source_native"

    /**
     * Callbacks b and onVideoComplete close the dialog, so the preview ends by itself; the other
     * callbacks do nothing, and c always returns true.
     */
    private fun playAnimation(file: File?) {
        binding.animView.setAnimListener(object : ut.a_2 {
            override fun a() {
            }

            override fun b(i: Int, s: String?) {
                dismissAllowingStateLoss()
            }

            override fun c(t: st.a_2): Boolean {
                return true
            }

            override fun d(i: Int, t: st.a_2?) {

            }

            override fun onVideoComplete() {
                dismissAllowingStateLoss()
            }

            override fun onVideoStart() {
            }

        })
        binding.animView.setScaleType(yt.e_2.CENTER_CROP)
        binding.animView.d(file)
    }

    /**
     * Preload callbacks can carry other ids, so only a file whose id matches fileId is played.
     */
    override fun onPreloaded(file: File?, giftId: String?) {
        if (giftId == fileId) {
            playAnimation(file)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root =
            inflater.inflate(R.layout.dialog_gift_anim_preview, null, false) as ConstraintLayout
        val textView = ViewBindings.findChildViewById<TextView>(root, R.id.tv_skip)
        // missingId tracks which view lookup failed, so the exception names the first missing ID.
        var missingId = R.id.tv_skip
        if (textView != null) {
            val animView = ViewBindings.findChildViewById<AnimView>(root, R.id.vap_view)
            missingId = R.id.vap_view
            if (animView != null) {
                binding = AnimPanelBinding(root, textView, animView)
                return binding.root
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * Subscribers on the default EventBus receive a GiftPreviewEndHolder named after the source
     * whose preview ended.
     */
    override fun onDestroy() {
        val name = GiftPreviewEndHolder()
        name.name = sourceFrom
        org.greenrobot.eventbus.EventBus.getDefault().post(name)
        // Only the outfit source hands over to a GiveawayDialog, and only when a non-empty
        // giveaway list was passed and a context is still attached.
        if (sourceFrom == "source_show_outfit") {
            val giveaway = arguments?.getSerializable("giveaway") as? List<*>
            if (
                !giveaway.isNullOrEmpty() && context != null
            ) {
                val dilg = GiveawayDialog()
                dilg.setArguments(bundleOf("giveaway" to giveaway))
                LiteEyeUtils.showDialogSafely(this@GiftAnimPreviewDialog.requireContext(), dilg)
            }
        }
        // After this, a preload that finishes late no longer reaches a destroyed dialog.
        ImagePreloader.removeListener(this)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments bundle the method returns here, before the skip view and click
        // handlers are set up; a missing key gives an empty id.
        fileId = arguments?.getString("fileid", "") ?: return
        sourceFrom = arguments?.getString("source_from", "source_native") ?: "source_bridge"
        showSkip = arguments?.getBoolean("showSkip", false) ?: false
        // Registering before preload makes sure the completion callback reaches onPreloaded.
        if (!TextUtils.isEmpty(fileId)) {
            val file = ImagePreloader.getCachedFile(fileId)
            if (file == null) {
                ImagePreloader.addListener(this)
                ImagePreloader.preload(fileId, "")
            } else {
                playAnimation(file)
            }
        } else {
            // Without an id there is nothing to play, so the dialog closes and the problem is
            // written to the log under the dialog's tag.
            dismissAllowingStateLoss()
            val str = "fileid isEmpty"
            if (!TextUtils.isEmpty("GiftAnimPreViewDialog") && !TextUtils.isEmpty(str)) {
                write(2, "GiftAnimPreViewDialog", str)
            }
        }

        binding.textView.visibility = if (showSkip) View.VISIBLE else View.GONE


        binding.textView.setOnClickListener { dismissAllowingStateLoss() }
        binding.root.setOnClickListener { dismissAllowingStateLoss() }
    }

    companion object Launcher {
        /**
         * Stores the arguments under the keys that onViewCreated and onDestroy read back; an empty
         * giveaway list means onDestroy opens no follow-up dialog.
         */
        fun show(
            context: Context,
            fileid: String,
            source_from: String = "source_native",
            showSkip: Boolean = false,
            giveaway: List<*> = arrayListOf<Any>(),
        ) {
            val editAboutDialog = GiftAnimPreviewDialog()
            editAboutDialog.setArguments(
                bundleOf(
                    "fileid" to fileid,
                    "source_from" to source_from,
                    "showSkip" to showSkip,
                    "giveaway" to giveaway
                )
            )
            LiteEyeUtils.showDialogSafely(context, editAboutDialog)
        }
    }
}
