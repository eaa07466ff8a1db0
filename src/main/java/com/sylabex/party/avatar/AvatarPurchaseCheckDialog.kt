/*
 * Shows a confirmation dialog for buying an AI avatar and reports the choice through a
 * PurchaseCheckListener set by the caller. onCreateView checks that every required child view
 * exists before it builds the binding. onViewCreated then fills the texts from the arguments
 * bundle and wires the buttons. The check icon is a toggle that starts selected, cancel notifies
 * the listener and dismisses, and the ok button gets its own click handler.
 */
package com.sylabex.party.avatar

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.sylabex.app.R
import androidx.viewbinding.ViewBindings
import app.ui.binding.DialogAvatarPucharseCheckBinding
import unnamed.ViewUtils2 as WindowUtils

class AvatarPurchaseCheckDialog : DialogFragment() {
    lateinit var binding: DialogAvatarPucharseCheckBinding
    /**
     * Set by the caller before showing; when it is null, cancel only dismisses the dialog.
     */
    var listener: PurchaseCheckListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so the root is a standalone LinearLayout that becomes the
        // binding root.
        val view = inflater.inflate(R.layout.dialog_avatar_pucharse_check, null, false)
        // Id of the view that is looked up, reported if it is missing
        var id = R.id.cancel
        // Each lookup runs only if the previous view was found, so id ends up holding the first
        // missing view's id.
        val cancel = ViewBindings.findChildViewById(view, R.id.cancel) as TextView?
        if (cancel != null) {
            id = com.appsflyer.R.id.content
            val content = ViewBindings.findChildViewById(view, com.appsflyer.R.id.content) as TextView?
            if (content != null) {
                id = R.id.iv_check
                val ivCheck = ViewBindings.findChildViewById(view, R.id.iv_check) as ImageView?
                if (ivCheck != null) {
                    id = R.id.ok
                    val ok = ViewBindings.findChildViewById(view, R.id.ok) as TextView?
                    if (ok != null) {
                        id = com.appsflyer.R.id.title
                        val title = ViewBindings.findChildViewById(view, com.appsflyer.R.id.title) as TextView?
                        if (title != null) {
                            binding = DialogAvatarPucharseCheckBinding(view as LinearLayout, cancel, content, ivCheck,
                                    ok, title)
                            // dialog is non-null only when the fragment is shown as a dialog;
                            // otherwise these !! calls throw.
                            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            WindowUtils.setWindowBackgroundColor(Color.TRANSPARENT, dialog!!.window!!)
                            return binding.root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments, every view keeps the text and visibility from the layout.
        val bundle = arguments
        if (bundle != null) {
            val title = bundle.getCharSequence("title")
            val leftBtn = bundle.getString("leftBtn")
            val rightBtn = bundle.getString("rightBtn")
            val content = bundle.getString("content")
            // A missing or empty value hides the matching view, so a bundle with only a title
            // shows no buttons.
            if (!TextUtils.isEmpty(title)) {
                binding.title.text = title
            } else {
                binding.title.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(content)) {
                binding.content.text = content
            } else {
                binding.content.visibility = View.GONE
            }
            if (TextUtils.isEmpty(leftBtn)) {
                binding.cancel.visibility = View.GONE
            } else {
                binding.cancel.text = leftBtn
            }
            if (TextUtils.isEmpty(rightBtn)) {
                binding.ok.visibility = View.GONE
            } else {
                binding.ok.text = rightBtn
            }
        }
        binding.cancel.setOnClickListener {
            listener?.onCancel()
            // dismissAllowingStateLoss avoids the exception that a plain dismiss throws after the
            // state is saved.
            dismissAllowingStateLoss()
        }
        // Starts ticked each time the dialog is shown; each tap flips it.
        binding.ivCheck.isSelected = true
        binding.ivCheck.setOnClickListener {
            it.isSelected = !it.isSelected
        }
        binding.ok.setOnClickListener(app.landenor.PartyClickListener(this, 9))
    }

    /**
     * Callbacks for the two outcomes; onConfirm carries the don't-show-again choice.
     */
    interface PurchaseCheckListener {
        fun onConfirm(dontShowAgain: Boolean)

        fun onCancel()
    }
}
