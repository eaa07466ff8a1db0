/*
 * Shows a modal loading indicator as a dialog fragment. The Launcher creates an instance, attaches
 * it to the activity found from a context and returns it whether or not it was shown. onCreateView
 * builds the binding by hand, onViewCreated applies the cancel argument and then either starts the
 * animation or hides the content, and onDestroyView stops the animation. Cancelling is forwarded
 * to a listener held only weakly, so callers must keep their own reference to it.
 */
package app.base.third

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import app.base.ext.BaseDialogFragment
import app.ui.binding.ViewLoadingProgressBinding
import app.util3.AppUtils
import com.sylabex.app.R
import com.sylabex.ofo.business.components.LoadingView
import java.lang.ref.WeakReference

open class LoadingDialogFragment : BaseDialogFragment() {
    companion object {
        const val defaultStyle: Int = 0

        /** Launcher.showLoadingDialog under the name the room entry uses. */
        @JvmStatic
        fun show(context: Context): LoadingDialogFragment = Launcher.showLoadingDialog(context)
    }

    lateinit var binding: ViewLoadingProgressBinding

    /**
     * Held weakly, so a listener referenced nowhere else can be collected, and onCancel then
     * forwards nothing.
     */
    var cancelListener: WeakReference<DialogInterface.OnCancelListener>? = null
    /** cancelListener under the name the party leave dialog sets. */
    var weakRef: WeakReference<DialogInterface.OnCancelListener>?
        get() = cancelListener
        set(value) { cancelListener = value }
    /**
     * Read only in onViewCreated, so it must be set before the view is created; true leaves the
     * content invisible and skips the background and the animation.
     */
    @JvmField
    var progressHidden: Boolean = false

    class Launcher {
        companion object {
            fun showLoadingDialog(context: Context): LoadingDialogFragment {
                val dialog = LoadingDialogFragment()
                // Starts as an empty reference, so cancelling forwards nothing until a caller
                // replaces it.
                dialog.cancelListener = WeakReference(null)
                // Only an AppCompatActivity that is not finishing gets the dialog; for any other
                // result the unshown instance is still returned.
                when (val activity = AppUtils.findActivity(context)) {
                    is AppCompatActivity -> {
                        if (!activity.isFinishing) {
                            try {
                                val fm = activity.supportFragmentManager
                                // Exceptions from show are printed and swallowed, so the caller
                                // receives the instance even if it never appeared.
                                dialog.show(fm, dialog.tag)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }

                return dialog
            }
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = layoutInflater.inflate(R.layout.view_loading_progress, null, false)
        // Id of the first required child that is missing, reported in the exception below
        var missingId = R.id.refresh_icon
        val loadingView = ViewBindings.findChildViewById<LoadingView>(view, R.id.refresh_icon)
        if (loadingView != null) {
            // The root layout serves as both the binding root and contentLayout.
            val layout = view as LinearLayout
            if (ViewBindings.findChildViewById<TextView>(view, com.appsflyer.R.id.text) != null) {
                binding = ViewLoadingProgressBinding(layout, loadingView, layout)
                return layout
            }
            missingId = com.appsflyer.R.id.text
        }
        // If refresh_icon is missing, missingId keeps its first value and that name is reported;
        // if only the text view is missing, the second id is reported.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    final override fun onDestroyView() {
        // binding is assigned only in onCreateView, which either assigns it or throws, so it is
        // set whenever a view exists.
        binding.loadingView.stopLoading()
        super.onDestroyView()
    }

    final override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // Without arguments or without the key, the dialog stays cancellable.
            val canCancel = it.getBoolean("cancel", true)
            dialog?.setCanceledOnTouchOutside(canCancel)
            dialog?.setCancelable(canCancel)
        }
        dialog?.window?.setDimAmount(0f)
        if (!progressHidden) {
            binding.contentLayout.visibility = View.VISIBLE
            context?.let {
                dialog?.window?.setBackgroundDrawable(AppCompatResources.getDrawable(it, R.drawable.loading_bg))
            }
            binding.loadingView.showGreenLoading()
        } else {
            binding.contentLayout.visibility = View.INVISIBLE
        }


    }

    final override fun dismissAllowingStateLoss() {
        // Any exception raised while dismissing is ignored.
        try {
            super.dismissAllowingStateLoss()
        } catch (e: Exception) {
        }
    }

    final override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }

    final override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Runs after the base handling and does nothing when the reference is empty or its
        // listener has been collected.
        cancelListener?.get()?.onCancel(dialog)
    }
}
