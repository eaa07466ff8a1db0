/*
 * Shows a member's entrance effect, which can be a sliding floating bar, an animation file played
 * in vapView, or both. handleMessage plays any asset that is already cached right away. For an
 * asset that is not cached, it requests a preload and records the URL in floatingBar or fileId,
 * and onPreloaded later routes the finished download by comparing against those fields. bindViews
 * must run before handleMessage, because it fills the lateinit binding and registers the preload
 * listener that onDetach removes. The board is hidden through scheduleDismiss, which is triggered
 * either by the end of the slide animation (when effectType is 1) or by the vapView listener.
 */
package party.bomb

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.sylabex.app.R
import com.sylabex.party.message.handler.MemberEnterModel
import com.tencent.qgame.animplayer.AnimView
import app.core2.ThreadUtils
import app.party.view.startFrameAnim as FrameAnimLoader
import app.party.view.ImagePreloader
import app.ui.binding.AnimatedCardBinding
import app.party.view.ImagePreloader.PreloadListener
import party.viewmodel.PartyChatModel
import party.board.BaseBoard
import androidx.viewbinding.ViewBindings
import app.util.StringFormatter
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import java.io.File
import java.util.ArrayList

/**
 * 用户装扮进房动画
 */
class OutfitEnterBoard() : BaseBoard(), PreloadListener {
    /**
     * Inflated on the first createView call and reused after that.
     */
    private lateinit var rootView: View
    lateinit var binding: AnimatedCardBinding
    /**
     * Kept so the fetch-resource callbacks can read the avatar and nickname after playback has
     * started.
     */
    var memberEnterModel: MemberEnterModel? = null
    var animationSet: AnimationSet? = null
    /**
     * URL of the animation file whose preload is pending; onPreloaded matches incoming URLs
     * against it.
     */
    var fileId = ""
    /**
     * URL of the floating bar whose preload is pending; it stays empty until a preload is
     * requested.
     */
    var floatingBar = ""
    /**
     * When this is 1, the end of the slide animation hides the board; other values leave hiding to
     * the vapView listener.
     */
    var effectType = 1

    /**
     * Created on first access and scoped to the activity, so it is the instance that other users
     * of the same activity also get.
     */
    val viewModel: PartyChatModel by lazy {
        ViewModelProvider(boardContext.activity)[PartyChatModel::class.java]
    }

    override fun getMessageTypes(): ArrayList<String> {
        return arrayListOf("show_outfit_enter_anim")
    }

    override fun createView(): View {
        // bindViews also calls createView, so this guard keeps a single inflated view.
        if (!::rootView.isInitialized) {
            rootView =
                LayoutInflater.from(boardContext.root.context)
                    .inflate(R.layout.board_outfit_enter_anim, parentView, false)
        }
        return rootView
    }

    /**
     * Does nothing unless the member has an effect, and returns false in every case.
     */
    override fun handleMessage(eventData: Any?, message: String): Boolean {
        if (message == "show_outfit_enter_anim" && eventData is MemberEnterModel) {
            memberEnterModel = eventData
            eventData.current_used_resources?.effect?.let {
                // A null effect_type falls back to 1, which gives slide-ends-and-dismisses
                // behaviour.
                effectType = it.effect_type ?: 1
                binding.tvEnter.text =
                    "${eventData.user_info?.nickname ?: ""} ${StringFormatter.getString(R.string.entered, null)}"
                val floatingBarFile = ImagePreloader.getCachedFile(it.floating_bar)
                // If the file is not cached, its URL is stored so that onPreloaded can call
                // loadFloatingBar once the download finishes.
                if (floatingBarFile == null) {
                    ImagePreloader.preload(it.floating_bar, "")
                    floatingBar = it.floating_bar ?: ""
                } else {
                    loadFloatingBar(it.floating_bar ?: "")
                }

                // Stays null when fileid is empty, so that case counts the same as an uncached
                // file in the check below.
                var fileFile: File? = null
                if (!TextUtils.isEmpty(it.fileid)) {
                    fileFile = ImagePreloader.getCachedFile(it.fileid)
                    if (fileFile == null) {
                        ImagePreloader.preload(it.fileid, "")
                        fileId = it.fileid ?: ""
                    } else {
                        playVapAnimation(fileFile)
                    }
                }
                // For example, with an uncached floating bar and an empty fileid, both files are
                // null and the board is hidden at once, even though a preload was requested.
                if (floatingBarFile == null && fileFile == null) {
                    scheduleDismiss()
                }
            }
        }
        return false
    }

    override fun bindViews() {
        // Registered before the binding exists; onDetach removes it.
        ImagePreloader.addListener(this)
        createView().let { view ->
            // Looks up each child view; the id of the first missing one is reported
            var id = R.id.cl_enter
            val clEnter = ViewBindings.findChildViewById(view, R.id.cl_enter) as ConstraintLayout?
            if (clEnter != null) {
                id = R.id.iv_enter
                val ivEnter = ViewBindings.findChildViewById(view, R.id.iv_enter) as ImageView?
                if (ivEnter != null) {
                    id = R.id.tv_enter
                    val tvEnter = ViewBindings.findChildViewById(view, R.id.tv_enter) as TextView?
                    if (tvEnter != null) {
                        id = R.id.vap_view
                        val vapView = ViewBindings.findChildViewById(view, R.id.vap_view) as AnimView?
                        if (vapView != null) {
                            // Built only after all four children are found; otherwise control
                            // falls through to the throw.
                            binding = AnimatedCardBinding(
                                view as ConstraintLayout,
                                clEnter,
                                ivEnter,
                                tvEnter,
                                vapView
                            )
                            return
                        }
                    }
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )
        }
    }

    /**
     * Hides the container, posts hideBoard, and unregisters the preload listener added in
     * bindViews.
     */
    override fun onDetach() {
        animationSet = null
        binding.clEnter.visibility = View.GONE
        ThreadUtils.dispatcher.runOnMainThread { hideBoard() }
        ImagePreloader.removeListener(this)
    }

    override fun onPreloaded(file: File?, url: String?) {
        // Work is moved to the main thread before any view is touched. The when checks fileId
        // first, so a URL equal to both fields only plays the animation file.
        ThreadUtils.dispatcher.runOnMainThread {
            when (url) {
                fileId -> {
                    playVapAnimation(file)
                }

                floatingBar -> {
                    // Passes the stored floatingBar rather than url; the two are equal whenever
                    // this branch matches.
                    loadFloatingBar(floatingBar)
                }
            }
        }
    }

    fun playVapAnimation(file: File?) {
        // A null file, for example from a preload callback, hides vapView and returns without
        // scheduling a dismiss.
        if (file == null) {
            binding.vapView.visibility = View.GONE
            return
        }
        binding.vapView.visibility = View.VISIBLE
        binding.vapView.apply {
            setAnimListener(
                object : ut.a_2 {
                    override fun a() {
                    }

                    // Both b and onVideoComplete lead to hiding the board.
                    override fun b(what: Int, extra: String?) {
                        scheduleDismiss()
                    }

                    override fun c(videoSource: st.a_2): Boolean {
                        return true
                    }

                    override fun d(currentIndex: Int, videoSource: st.a_2?) {

                    }

                    override fun onVideoComplete() {
                        scheduleDismiss()
                    }

                    override fun onVideoStart() {
                    }
                }
            )
            setFetchResource(
                object : ut.b_2 {
                    override fun n(resource: wt.j_2, result: wt.d_2) {
                        // For the resource keyed "user_a_avatar", the avatar is fetched with
                        // Glide, and AvatarBitmapTarget passes the bitmap to result. The base URL
                        // comes from the ofo.base_url system property, with a built-in default.
                        if ("user_a_avatar" == resource.a) {
                            Glide.with(binding.vapView)
                                .load(System.getProperty("ofo.base_url", "https://prod.service.example/") + "api/sns/v1/app/simage/" + memberEnterModel?.user_info?.avatar)
                                .into(AvatarBitmapTarget(result))
                        }
                    }

                    override fun r(resource: wt.j_2, result: wt.e_2) {
                        // Supplies the member's nickname for the resource keyed "user_a_name".
                        if ("user_a_name" == resource.a)
                            result.invoke(memberEnterModel?.user_info?.nickname)
                    }

                    override fun f(resources: ArrayList<*>) {


                    }

                }
            )
            setScaleType(yt.e_2.CENTER_CROP)
            d(file)
        }
    }

    fun scheduleDismiss() {
        // Posts hideBoard to the main thread, so callers on other threads can use it.
        ThreadUtils.dispatcher.runOnMainThread { hideBoard() }
    }

    /**
     * Starts the frame animation on ivEnter when url is cached, requests a preload when it is not,
     * and then runs the slide animation in either case, including when url is empty.
     */
    fun loadFloatingBar(url: String) {
        val ivDmConfetti = binding.ivEnter
        viewModel.let {
            if (url.isNotEmpty()) {
                val file = ImagePreloader.getCachedFile(url)
                if (file == null) {
                    ImagePreloader.preload(url, "")
                } else {
                    // The frame loader runs on the IO dispatcher in the view model's scope, so it
                    // is tied to that view model rather than to this board.
                    it.viewModelScope.launch(Dispatchers.IO) { FrameAnimLoader(file, ivDmConfetti) }
                }
            }
        }

        animationSet = AnimationSet(true).also {
            // Slides in from one full width to the right of the view's own position to its own
            // position over 300 ms.
            val translateIn = TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f
            )
            translateIn.duration = 300
            translateIn.interpolator = AccelerateDecelerateInterpolator()

            // With fillAfter false, the view returns to its laid-out position when the set ends;
            // onAnimationEnd then hides it.
            it.fillAfter = false
            it.addAnimation(translateIn)

            val translateOut = TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f
            )
            translateOut.duration = 300
            translateOut.interpolator = AccelerateDecelerateInterpolator()
            // Because of this offset, the set runs 4300 ms in total: slide in from 0 to 300 ms,
            // hold until 4000 ms, then slide out one width to the left by 4300 ms.
            translateOut.startOffset = 4000
            it.addAnimation(translateOut)

            it.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    // The container is hidden for every effectType, but only type 1 also hides the
                    // board here.
                    binding.clEnter.visibility = View.GONE
                    if (effectType == 1)
                        scheduleDismiss()
                }

                override fun onAnimationRepeat(animation: Animation?) {

                }
            })
        }
        // Made visible before the animation starts, so the slide-in is seen.
        binding.clEnter.visibility = View.VISIBLE
        binding.clEnter.startAnimation(animationSet)
    }

}
