/*
 * Shows a four-column grid of avatar animations inside a dialog whose background is not dimmed. It
 * sends an impression event, then observes the view model's animation list and hands the adapter
 * only the items flagged for showing under the mic. The view model is asked to load only after
 * that observer is in place. The adapter plays the animation for the selected position, either
 * decoded from a cached file or loaded through Glide. Every other cell shows its thumbnail and is
 * faded while a selection exists.
 */
package app.party.avatar

import analytics.GAEvent
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.anim.panSourceType
import app.base.ext.BaseDialogFragment as AppenderFactoryBase
import app.core2.ThreadUtils
import app.dispatch2.DispatchRunnable
import app.party.view.ImagePreloader
import app.ui.binding.ConstraintImageBinding
import app.ui.binding.LinearRecyclerBinding
import app.ui2.loadImageSimple
import app.text2.observe
import app.util3.write
import com.applovin.impl.AvatarAnimItemClickListener
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.app.R
import com.sylabex.party.dialog.animation.AvatarAnim
import java.io.IOException

class UnderAvatarAnimDialog : AppenderFactoryBase() {

    /**
     * Assigned only in onCreateView. Reading it earlier throws, because the property is lateinit.
     */
    lateinit var binding: LinearRecyclerBinding
    lateinit var adapter: AvatarAnimAdapter
    private val viewModel: AvatarAnimViewModel by viewModels()
    /**
     * onDestroyView clears every callback and message posted to this handler.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * When this is non-null, onDestroyView schedules a DispatchRunnable to run 1000 ms later.
     */
    var avatarAnim: AvatarAnim? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_party_under_avatar_anim, null, false)
        val layout = view as LinearLayout
        // Tracks the first required view that is not found, checking rv and then vAvatarAnimDrag.
        // For example, if rv exists but vAvatarAnimDrag does not, the exception names
        // vAvatarAnimDrag.
        var missingId = R.id.rv
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv)
        if (recyclerView != null) {
            missingId = R.id.vAvatarAnimDrag
            // vAvatarAnimDrag is only checked for presence and is not kept in the binding.
            if (ViewBindings.findChildViewById<LitCornerImageView>(view, R.id.vAvatarAnimDrag) != null) {
                binding = LinearRecyclerBinding(layout, recyclerView)
                return layout
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        if (avatarAnim != null) {
            // This runnable goes to the dispatcher rather than to handler, so the
            // removeCallbacksAndMessages call below does not cancel it.
            ThreadUtils.dispatcher.runOnMainThreadDelayed(1000L, DispatchRunnable(this, 26))
        }
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // A dim amount of 0 leaves the content behind the dialog undarkened. Any exception here is
        // swallowed.
        try {
            val dialog = dialog
            if (dialog != null) {
                dialog.window?.setDimAmount(0.0f)
            }
        } catch (unused: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The impression event is sent each time the view is created.
        val event = GAEvent("impr")
        event.putPageName("party_room")
        event.putPageElement("off_mic_emoji")
        event.putCampaign("party")
        event.send()
        adapter = AvatarAnimAdapter()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)

        // Each emitted list replaces the adapter data with only the is_show_under_mic items. For
        // example, ten items with three flagged give three cells.
        observe(this, viewModel.animList) { list ->
            adapter.setNewInstance(list.filter { it.is_show_under_mic }.toMutableList())
        }
        // Called after the observer is registered, so the loaded list reaches the adapter.
        viewModel.loadAnimationRes()
    }

    // Joins the non-empty parts and writes them under this dialog's tag
    private fun logError(vararg message: String) {
        // Empty parts are skipped, so ("a", "", "b") gives "ab". Nothing is written when the
        // joined text is empty.
        val builder = StringBuilder()
        for (part in message) {
            if (!TextUtils.isEmpty(part)) {
                builder.append(part)
            }
        }
        val text = builder.toString()
        if (!TextUtils.isEmpty("UnderAvatarAnimDialog") && !TextUtils.isEmpty(text)) {
            write(2, "UnderAvatarAnimDialog", text)
        }
    }

    inner class AvatarAnimAdapter :
        BaseQuickAdapter<AvatarAnim, BaseViewHolder>(R.layout.party_under_avatar_anim_item) {
        /**
         * -1 means no selection. In that case every cell shows its thumbnail at full opacity.
         */
        var selectedIndex = -1
        /** The dialog this adapter lists for. */
        val dialog: UnderAvatarAnimDialog
            get() = this@UnderAvatarAnimDialog
            init {
            setOnItemClickListener(AvatarAnimItemClickListener(8, this, this@UnderAvatarAnimDialog))
        }

        val clickListener = androidx.activity.PostedScreenTask(this, 25)

        // Binds the item layout, failing like a generated view binding when a view is missing
        private fun bindItem(itemView: View): ConstraintImageBinding {
            // As in onCreateView, missingId names the first view not found, checked in the order
            // icon and then title.
            var missingId = com.appsflyer.R.id.icon
            val icon = ViewBindings.findChildViewById<ImageView>(itemView, com.appsflyer.R.id.icon)
            if (icon != null) {
                missingId = com.appsflyer.R.id.title
                val title = ViewBindings.findChildViewById<TextView>(itemView, com.appsflyer.R.id.title)
                if (title != null) {
                    return ConstraintImageBinding(itemView as ConstraintLayout, icon, title)
                }
            }
            val resourceName = itemView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        override fun convert(holder: BaseViewHolder, item: AvatarAnim) {
            val binding = bindItem(holder.itemView)
            binding.title.text = item.name
            // Only the selected position plays its animation. The item is filled and gets a new
            // resultIndex from getRandomIndex on every bind of that position.
            if (selectedIndex == holder.absoluteAdapterPosition) {
                val anim = item.apply {
                    fillLocal()
                    resultIndex = getRandomIndex(expression_name)
                }
                val view: ImageView = binding.icon
                val callback = AvatarAnimCallback(this@AvatarAnimAdapter, anim, binding)
                val url = AvatarAnimHelper.getFileIdOf(item)
                val cachedFile = ImagePreloader.getCachedFile(url)
                // ImageDecoder is used only when it is supported and the file is already cached.
                // Otherwise Glide loads the cached file or, failing that, a URL built from url.
                if (ImagePreloader.supportsImageDecoder() && cachedFile != null) {
                    val drawable = try {
                        ImageDecoder.decodeDrawable(ImageDecoder.createSource(cachedFile))
                    } catch (e: IOException) {
                        logError("decodeDrawable error: ${e.message}")
                        holder.itemView.alpha =
                            if (selectedIndex != -1 && selectedIndex != holder.absoluteAdapterPosition) 0.3f else 1.0f
                        return
                    }
                    view.setImageDrawable(drawable)
                    // Only an AnimatedImageDrawable registers a callback that forwards the
                    // animation's end to AvatarAnimCallback. A static drawable is shown, but no
                    // callback is registered for it.
                    if (drawable is AnimatedImageDrawable) {
                        panSourceType(drawable)
                        drawable.registerAnimationCallback(AnimationEndForwarder(callback))
                        drawable.start()
                    } else {
                        logError("drawable is not AnimatedImageDrawable")
                    }
                } else {
                    // Clearing first stops an earlier request on this recycled view from
                    // delivering into it.
                    Glide.with(view).clear(view)
                    Glide.with(view)
                        .let {
                            val load = it.load(
                                cachedFile ?: System.getProperty("ofo.base_url", "https://media.example/") + "api/sns/v1/app/simage/$url"
                            ).run {
                                // Skipping the memory cache means each load decodes the image
                                // again instead of reusing a cached instance.
                                skipMemoryCache(true)
                            }
                            load.into(AnimResourceTarget(view, callback))
                        }
                }
            } else {
                binding.icon.loadImageSimple(item.thumbnail)
            }
            // With selectedIndex 2, position 5 gets 0.3 and position 2 gets 1.0. With
            // selectedIndex -1, every cell gets 1.0.
            holder.itemView.alpha =
                if (selectedIndex != -1 && selectedIndex != holder.absoluteAdapterPosition) 0.3f else 1.0f
        }
    }

    companion object {
        const val ZERO = 0
    }
}
