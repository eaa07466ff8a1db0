/*
 * Shows a transparent, undimmed dialog that plays a bulb PAG animation with a rolling number faded
 * in over it. The factory stores type and end in the arguments, and onCreateView fills binding,
 * which onViewCreated and the fade listener and text actions all read. When the PAG animation
 * starts, the number is set without rolling. About 300 ms later a 120 ms fade begins, and it rolls
 * the number to its target. The dialog dismisses itself when the PAG animation ends.
 */
package app.bio

import android.animation.ValueAnimator
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core2.ThreadUtils
import app.ui.binding.RollingTextBinding
import app.ui2.playPagFileDefault
import androidx.viewbinding.ViewBindings
import com.sylabex.app.R
import com.yy.mobile.rollingtextview.RollingTextView
import common.bundle.BundleUtils
import org.libpag.PAGImageView
import strategy.CharStrategy
import strategy.OrderStrategy

class BulbAnimationDialog : HiltFragment() {
    companion object {
        /**
         * This type plays the dark bulb and rolls 100 down to 0. Any other type plays the light
         * bulb and rolls 0 up to end.
         */
        const val DEFAULT_TYPE = 0
    }

    /**
     * Assigned in onCreateView and read by the listeners and actions, so none of them may run
     * before the view exists.
     */
    lateinit var binding: RollingTextBinding

    /**
     * The start is posted 300 ms later on the main thread. With linear timing over 120 ms, alpha
     * reaches 0.4 about 48 ms into the fade, which is when the callback first fires.
     */
    private fun startFadeIn(callback: () -> Unit) {
        ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener(AlphaUpdateListener(this@BulbAnimationDialog, callback))
            interpolator = LinearInterpolator()
            duration = 120
            ThreadUtils.dispatcher.runOnMainThreadDelayed(300, this::start)
        }
    }

    object Factory {
        @JvmStatic
        fun newInstance(type: Int, end: Int): BulbAnimationDialog {
            return BulbAnimationDialog().apply {
                // The keys "type" and "end" must match those read back in onViewCreated.
                arguments = BundleUtils.bundleOf("type" to type, "end" to end)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // A transparent background and zero dim leave only the layout's own views drawn over
            // the screen behind.
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window!!.setDimAmount(0f)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is cast to ConstraintLayout below, so the layout must have one at its top.
        val view = inflater.inflate(R.layout.fragment_bulb_animation, null, false)
        // id of the child view being looked up, reported if it is missing
        var id = R.id.center_num
        val rollingText = ViewBindings.findChildViewById(view, R.id.center_num) as RollingTextView?
        if (rollingText != null) {
            id = R.id.cl_pag
            val contentLayout = ViewBindings.findChildViewById(view, R.id.cl_pag) as ConstraintLayout?
            if (contentLayout != null) {
                id = R.id.pag_view
                val animView = ViewBindings.findChildViewById(view, R.id.pag_view) as PAGImageView?
                if (animView != null) {
                    id = R.id.tv_add
                    val textOne = ViewBindings.findChildViewById(view, R.id.tv_add) as TextView?
                    if (textOne != null) {
                        id = R.id.tv_influence
                        val textTwo = ViewBindings.findChildViewById(view, R.id.tv_influence) as TextView?
                        if (textTwo != null) {
                            id = R.id.tv_suffix
                            val textThree = ViewBindings.findChildViewById(view, R.id.tv_suffix) as TextView?
                            if (textThree != null) {
                                val root = view as ConstraintLayout
                                binding = RollingTextBinding(
                                    root,
                                    rollingText,
                                    contentLayout,
                                    animView,
                                    textOne,
                                    textTwo,
                                    textThree
                                )
                                return root
                            }
                        }
                    }
                }
            }
        }
        // This is reached only after a lookup returns null. The nesting stops at the first missing
        // view, so id names exactly that one.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the arguments are absent, the default type applies.
        val type = arguments?.getInt("type") ?: DEFAULT_TYPE
        binding.animView.addListener(object : PAGImageView.PAGImageViewListener {
            override fun onAnimationStart(pagView: PAGImageView?) {
                // 10.47 × 150 = 1570.5, which truncates to a roll of 1570 ms.
                binding.rollingText.animationDuration = (10.47 * 150).toLong()
                binding.rollingText.charStrategy = CharStrategy(OrderStrategy())
                // The digit order lets each position roll through the numerals rather than jump.
                binding.rollingText.addCharOrder("0123456789")
                binding.rollingText.animationInterpolator = AccelerateInterpolator()
                val end = arguments?.getInt("end") ?: 0
                if (type == DEFAULT_TYPE) {
                    // This sets the value without rolling, so the later action rolls from it: 100
                    // → 0 here, 0 → end below.
                    binding.rollingText.setText("100", false)
                    startFadeIn(ResetTextAction(this@BulbAnimationDialog))
                } else {
                    binding.rollingText.setText("0", false)
                    startFadeIn(SetEndTextAction(this@BulbAnimationDialog, end))
                }
            }

            override fun onAnimationEnd(pagView: PAGImageView?) {
                // Allowing state loss lets the dismissal go through even if the animation ends
                // after state was saved.
                dismissAllowingStateLoss()
            }

            override fun onAnimationCancel(pagView: PAGImageView?) {

            }

            override fun onAnimationRepeat(pagView: PAGImageView?) {

            }

            override fun onAnimationUpdate(pagView: PAGImageView?) {

            }

        })
        // The listener is registered above this call, so its start callback is in place before
        // playback begins.
        if (type == DEFAULT_TYPE) {
            binding.animView.playPagFileDefault("bulb_dark.pag")
        } else {
            binding.animView.playPagFileDefault("bulb_light.pag")
        }
        // An empty listener still makes the layout clickable, so taps on it are consumed instead
        // of reaching what lies beneath.
        binding.contentLayout.setOnClickListener {
        }
    }

}
