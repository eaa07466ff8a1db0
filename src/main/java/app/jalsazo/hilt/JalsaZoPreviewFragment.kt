/*
 * Full-screen dialog that previews one background named by the bgFileId and bgType arguments.
 * onViewCreated reads both, registers with ImagePreloader, then either shows a cached file at once
 * or asks the preloader for it. onPreloaded shows a loaded file only when its id matches bgFileId.
 * showBackground puts png files into the cover ImageView and pag files into the PAGView. The
 * listener is removed again in onDestroyView.
 */
package app.jalsazo.hilt

import android.graphics.drawable.AnimatedImageDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.base.ext.BaseDialogFragment
import app.party.view.ImagePreloader
import app.ui.binding.FragmentPartyBgShopPreviewBinding
import app.ui.click.ClickActionListener
import com.bumptech.glide.Glide
import com.sylabex.app.R
import org.libpag.PAGFile
import org.libpag.PAGView
import java.io.File

/**
 * 派对背景预览页
 **/
class JalsaZoPreviewFragment : BaseDialogFragment(), ImagePreloader.PreloadListener {

    private lateinit var binding: FragmentPartyBgShopPreviewBinding

    /**
     * Assigned in onViewCreated before the preloader listener is added, so onPreloaded and
     * showBackground only run once both hold values.
     */
    private lateinit var bgFileId: String
    private lateinit var bgType: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DEFAULT_STYLE, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Views are looked up by hand, and a missing one throws with its resource name.
        val root = inflater.inflate(R.layout.fragment_party_bg_shop_preview, null, false)
        val coverImage = root.findViewById<ImageView>(R.id.background)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.background))
        val pagView = root.findViewById<PAGView>(R.id.background_pag)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.background_pag))
        val overlayImage = root.findViewById<ImageView>(R.id.iv_close)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.iv_close))
        binding = FragmentPartyBgShopPreviewBinding(root as ConstraintLayout, coverImage, pagView, overlayImage)
        return root
    }

    override fun onDestroyView() {
        // Unregisters first so later preload callbacks stop reaching this fragment.
        ImagePreloader.removeListener(this)
        super.onDestroyView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument returns without dismissing or registering; an empty one dismisses the
        // dialog.
        bgFileId = arguments?.getString("bgFileId") ?: return
        bgType = arguments?.getString("bgType") ?: return
        if (bgFileId.isEmpty() || bgType.isEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        ImagePreloader.addListener(this)
        binding.overlayImage.setOnClickListener(ClickActionListener(this, 10))
        // A cache hit shows at once; otherwise preload with an empty second argument and wait for
        // onPreloaded.
        val cachedFile = ImagePreloader.getCachedFile(bgFileId)
        if (cachedFile != null) {
            showBackground(cachedFile)
        } else {
            ImagePreloader.preload(bgFileId, "")
        }
    }

    fun showBackground(file: File) {
        // A bgType other than png or pag shows nothing.
        if (bgType == "png") {
            binding.coverImage.isVisible = true
            // On Android P and above the file is decoded directly and an AnimatedImageDrawable is
            // started before being set; older versions load it through Glide.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ImagePreloader.decodeFile(file)
                    .apply {
                        if (this is AnimatedImageDrawable) {
                            this.start()
                        }
                    }
                    .let { binding.coverImage.setImageDrawable(it) }
            } else {
                Glide.with(binding.coverImage).load(file).into(binding.coverImage)
            }
        } else if (bgType == "pag") {
            binding.pagView.isVisible = true
            val pagFile = PAGFile.Load(file.absolutePath)
            binding.pagView.apply {
                setComposition(pagFile)
                // In libpag a repeat count of 0 loops without end.
                setRepeatCount(0)
                setScaleMode(3)
                play()
            }
        }
    }

    override fun onPreloaded(file: File, pagFileId: String) {
        // Callbacks for other file ids are ignored.
        if (pagFileId == bgFileId) {
            showBackground(file)
        }
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
