/*
 * Shows the party room's background as a still or animated image or as a PAG animation, and can
 * swap in a previewed background that arrives with a "try_background" message. bindViews inflates
 * the layout, stores the current session, registers for preload callbacks and draws the room
 * background. refreshBackground uses a cached file when one exists and otherwise starts a preload.
 * onPreloaded then draws whichever background, the room's or the previewed one, matches the
 * arriving file id. binding is set only in bindViews, so messages must not arrive before it runs.
 */
package party.bomb

import android.graphics.drawable.AnimatedImageDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import app.iterators.CollectionUtils
import app.party.PartyChatManager
import app.party.PartySession
import app.party.view.ImagePreloader
import app.ui.binding.BackgroundBinding
import com.bumptech.glide.Glide
import com.sylabex.app.R
import com.sylabex.party.entity.BackgroundInfo
import org.libpag.PAGFile
import org.libpag.PAGScaleMode
import party.board.BaseBoard
import java.io.File

internal class BackgroundBoard : BaseBoard(), ImagePreloader.PreloadListener {
    private lateinit var binding: BackgroundBinding
    private var rootView: View? = null
    private var backgroundInfo: BackgroundInfo? = null
    private var partyInfo: PartySession? = null

    override fun getMessageTypes(): ArrayList<String> {
        return CollectionUtils.newArrayList("load_background", "try_background")
    }

    override fun handleMessage(msgSender: Any?, message: String): Boolean {
        when (message) {
            "load_background" -> {
                // Clearing the preview means a later preload callback for the previewed id is
                // ignored and the room background wins.
                backgroundInfo = null
                binding.background.visibility = View.GONE
                binding.backgroundPag.visibility = View.GONE
                refreshBackground()
            }

            "try_background" -> {
                // Senders that are not BackgroundInfo are ignored.
                if (msgSender !is BackgroundInfo) return false
                backgroundInfo = msgSender
                // An original preview hides both views, so no custom background shows.
                if (msgSender.isOriginal) {
                    binding.background.visibility = View.GONE
                    binding.backgroundPag.visibility = View.GONE
                } else {
                    val cachedFile = ImagePreloader.getCachedFile(backgroundInfo?.fileid)
                    if (cachedFile != null) {
                        showBackgroundFile(cachedFile, msgSender.background_type)
                    } else {
                        // Nothing is drawn yet; onPreloaded draws the file once it matches
                        // backgroundInfo's id.
                        ImagePreloader.preload(backgroundInfo?.fileid, "")
                    }
                }
            }
        }
        // Every message returns false, handled or not.
        return false
    }

    override fun createView(): View {
        // The view is inflated once and reused on later calls.
        if (rootView == null) {
            rootView = LayoutInflater.from(boardContext.root.context).inflate(
                R.layout.board_background, parentView, false
            )
        }
        return rootView!!
    }

    override fun bindViews() {
        rootView = createView()
        binding = BackgroundBinding.bind(rootView!!)

        // Without a session, no listener is registered and nothing is drawn.
        PartyChatManager.getInstance().session?.let {
            partyInfo = it
            ImagePreloader.addListener(this)
            refreshBackground()
        }
    }

    override fun onDetach() {
        ImagePreloader.removeListener(this)
    }

    private fun refreshBackground() {
        ImagePreloader.getCachedFile(partyInfo?.room?.party_background_fileid)?.let {
            showBackgroundFile(it, partyInfo?.room?.background_type)
        } ?: ImagePreloader.preload(partyInfo?.room?.party_background_fileid, "")
    }

    private fun showBackgroundFile(file: File, backgroundType: String?) {
        // Both views are hidden first, so switching type leaves only one visible. An unknown type
        // leaves both hidden.
        binding.background.visibility = View.GONE
        binding.backgroundPag.visibility = View.GONE

        when (backgroundType) {
            "png" -> {
                binding.background.visibility = View.VISIBLE
                // On API 28 and up the file is decoded directly. An AnimatedImageDrawable does not
                // play until start is called.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val drawable = ImagePreloader.decodeFile(file)

                    // 如果是动图（WebP/GIF），手动启动动画
                    if (drawable is AnimatedImageDrawable) {
                        drawable.start()
                    }

                    binding.background.setImageDrawable(drawable)
                } else {
                    // Android 9.0 以下走 Glide 兼容方案
                    Glide.with(binding.background)
                        .load(file)
                        .into(binding.background)
                }
            }

            "pag" -> {
                binding.backgroundPag.visibility = View.VISIBLE
                binding.backgroundPag.composition = PAGFile.Load(file.absolutePath)
                // A repeat count of 0 makes the PAG animation loop indefinitely.
                binding.backgroundPag.setRepeatCount(0)
                binding.backgroundPag.setScaleMode(PAGScaleMode.Zoom)
                binding.backgroundPag.play()
            }
        }
    }

    override fun onPreloaded(file: File?, fileId: String) {
        // The room id is checked first, so if both ids match, the room's type is used. A null file
        // throws here.
        if (fileId == partyInfo?.room?.party_background_fileid) {
            showBackgroundFile(file!!, partyInfo?.room?.background_type)
        } else if (fileId == backgroundInfo?.fileid) {
            showBackgroundFile(file!!, backgroundInfo?.background_type)
        }
    }

    override fun getPriority(): Int {
        return 0
    }
}
