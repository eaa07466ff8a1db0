/*
 * Plays a looping animation while a match is being started, and cycles avatar images across four
 * image views. On view creation it registers with EventBus and observes the view model's error,
 * avatar, status and result streams. It then reads the "type" intent extra and sends a match
 * request only when MatchModel holds no start result. Avatars come from a stored string set when
 * it is non-empty, otherwise from a view-model fetch, and either way reach viewModel.avatars,
 * whose observer preloads the images and starts the avatar loop. onDestroyView clears pending
 * handler posts and unregisters, so the loop ends with the view.
 */
package app.dialog.match

import analytics.GAEvent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.match.MatchModel
import app.match.StartMatchErrorHandler
import app.match.StartMatchHandler
import app.match.startMatchRequest
import app.match.viewmodel.AvatarsConsumer
import app.match.viewmodel.FetchAvatarsSuspend
import app.match.viewmodel.StartMatchViewModel
import app.network.launchInScope
import app.ui.binding.FragmentMatchingBinding
import app.ui2.observe
import app.ui2.showMessage
import app.ui4.MultiTaskRunnable
import com.bumptech.glide.Glide
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.app.R
import events.StopMatchEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.LinkedList
import kotlinx.coroutines.GlobalScope

class MatchingFragment : HiltViewFragment() {
    lateinit var type: String
    private val viewModel: StartMatchViewModel by viewModels()
    /**
     * Exposes the private view model to Java callers under the JVM name matchViewModel.
     */
    @JvmName("matchViewModel")
    fun getViewModel(): StartMatchViewModel = viewModel
    private lateinit var binding: FragmentMatchingBinding
    val avatarQueue = LinkedList<String>()

    /**
     * Every avatar step is posted to this main-looper handler, so one
     * removeCallbacksAndMessages(null) call cancels them all.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMatchingBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        // Clearing the handler first keeps queued avatar steps from running against the binding
        // after the view is gone.
        mainHandler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe
    fun onStopMatchEvent(event: StopMatchEvent) {
        // Relies on type having been set in onViewCreated; reading it before then throws
        // UninitializedPropertyAccessException.
        MatchModel.stopMatch(type)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        binding.animation.setLoop(Integer.MAX_VALUE)
        binding.animation.c(requireActivity().assets, "match_anim.mp4")
        observe(viewModel.errorMessage) {
            if (it!=null){
                showMessage(it)
            }
            // Every emission, even a null one, finishes the activity; only a non-null message is
            // shown first.
            requireActivity().finish()
        }
        observe(viewModel.avatars) {
            it.forEach {
                Glide.with(requireActivity()).load(System.getProperty("ofo.base_url", "https://prod.example/") + "api/sns/v1/app/simage/"+it).preload()
            }
            animateAvatars(it)
        }
        observe(viewModel.statusMessage) {
            binding.titleText.setText(it)
        }
        observe(viewModel.matchResult, MatchResultCallback)
        requireActivity().intent?.let {
            // The !! throws if the intent has no "type" extra.
            type = it.getStringExtra("type")!!

            androidx.exifinterface.media.TrackingHelpers.trackWith(
                GAEvent(if (type == "instant") "instant_chat" else "instant_voice_call"),
                "action", "start_match", "source", "header_entrance"
            )
            // A stored start result means a match is already under way, so no second request is
            // sent.
            if (MatchModel.startResult == null) {
                GlobalScope.launchInScope(
                    { startMatchRequest(type) },
                    StartMatchHandler(type),
                    StartMatchErrorHandler
                )
            }
        }
        binding.iconOne.setOnClickListener {
            activity?.finish()
        }
        binding.iconTwo.setOnClickListener(com.applovin.mediation.nativeAds.a_2(this, 26))
        val avatarsJson =
            MatchModel.mmkv.value.getStringSet("match_avatars", emptySet())

        // Only a missing or empty stored set triggers a fetch.
        if (!avatarsJson.isNullOrEmpty()) {
            viewModel.avatars.setValue(avatarsJson.toList())
        } else {
            viewModel.launchWithResult({ FetchAvatarsSuspend(viewModel)() },
                AvatarsConsumer(viewModel), null)
        }
        val title = getString(
            if (type == "instant") R.string.instant_match
            else R.string.instant_voice_match
        )
        binding.subtitleText.setText(title)
        if (type == "instant") {
            // INVISIBLE hides the icon while keeping its layout space.
            binding.iconTwo.visibility = View.INVISIBLE
        }


    }


    /**
     * Each call posts one step per image view at 0, 280, 560 and 840 ms. It then reposts itself
     * after 1500 ms with forced set to true, so the loop repeats until the handler is cleared. An
     * empty list stops it at once.
     */
    private fun animateAvatars(avatars: List<String>, forced: Boolean = false) {
        if (avatars.isEmpty()) return
        val viewList = listOf<LitCornerImageView>(
            binding.imageOne,
            binding.imageTwo,
            binding.imageThree,
            binding.imageFour
        )
        viewList.forEachIndexed { index, it ->
            mainHandler.postDelayed(MultiTaskRunnable(this, avatars, it,forced), index * 280L)
        }
        mainHandler.postDelayed({
            animateAvatars(avatars, true)
        }, 1500)
    }

}
