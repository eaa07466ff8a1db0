package app.ui2

import android.content.Context
import androidx.fragment.app.DialogFragment
import app.base.third.BaseBottomSheetDialog

/** The dialog helpers of DialogExtensionsKt.kt under the object name that callers qualify them with. */
object DialogExtensionsKt {
    /** Shows a bottom sheet as [showShowable] does, any other dialog as [showFragment] does. */
    @JvmStatic
    fun showShowable(dialog: DialogFragment, context: Context) {
        if (dialog is BaseBottomSheetDialog) dialog.showShowable(context) else dialog.showFragment(context)
    }
}
