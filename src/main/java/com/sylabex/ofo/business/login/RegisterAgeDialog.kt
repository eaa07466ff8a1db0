/*
 * Shows a dialog asking the user to confirm their entered age. Tapping the title closes the dialog
 * and runs the caller's onConfirm. Each time the view is created, a register-age impression event
 * is tracked.
 */
package com.sylabex.ofo.business.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.GAEvent
import app.base.ext.BaseDialogFragment
import com.sylabex.app.R
import app.ui.binding.LinearTitleBinding

class RegisterAgeDialog : BaseDialogFragment() {

    companion object{
        const val LAYOUT_FLAG = 0
    }
    /**
     * Set by the caller; if it is null, confirming only closes the dialog.
     */
    var onConfirm:(() -> Unit)? = null
    lateinit var binding  : LinearTitleBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.ofo_regiter_age_dialog,null)
        binding = LinearTitleBinding.bind(root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The age comes from the "age" argument. A missing key gives 0, and missing arguments pass
        // null to the format string.
        binding.subtitleText.text = getString(R.string.ofo_age_confirm, arguments?.getInt("age") )
        binding.titleText.setOnClickListener {
            // The dialog is dismissed before the callback runs, so the callback can open further
            // screens without the dialog still showing.
            dismiss()
            onConfirm?.invoke()
        }

        GAEvent("impr").apply {
            putString("page_name","confirm_page")
            putString("page_element","age")
            putString("campaign","register")
            track2()
        }
    }
}
