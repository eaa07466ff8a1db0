/*
 * Bottom sheet that lets the user report or block another user. It takes its state from fragment
 * arguments in onViewCreated. Without a UserInfo argument it closes at once; otherwise it wires
 * the report, block and cancel buttons.
 */
package app.report.upload

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.third.BaseBottomSheetDialog
import app.ui.binding.ThreeLabelBinding
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.UserInfo

class BlockReportDialog : BaseBottomSheetDialog() {

    lateinit var binding: ThreeLabelBinding

    var userInfo: UserInfo? = null
    /**
     * The default is "view_picture", and onViewCreated restores it when the argument is missing or
     * empty.
     */
    var reportType: String? = "view_picture"
    var picFieldId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is built, for the theme to apply.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ThreeLabelBinding.inflate(inflater)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the argument is of another type or is absent, userInfo stays null and the dialog is
        // dismissed below.
        if (arguments?.getSerializable("userInfo") is UserInfo) {
            userInfo = arguments?.getSerializable("userInfo") as UserInfo
        }
        reportType = arguments?.getString("reportType")
        if (reportType == null || reportType!!.isEmpty()) {
            reportType = "view_picture"
        }
        // Returning before the listeners are set means no button can ever act on a null user.
        if (userInfo == null) {
            dismissAllowingStateLoss()
            return
        }
        picFieldId = arguments?.getString("picFieldId")
        binding.report.setOnClickListener(app.login.ClickDispatcher(this, 13))
        binding.block.setOnClickListener(com.applovin.mediation.nativeAds.a_2(this, 15))
        binding.cancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    companion object
}
