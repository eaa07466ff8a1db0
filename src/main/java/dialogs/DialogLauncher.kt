package dialogs

import android.content.Context
import androidx.fragment.app.DialogFragment
import app.ui.LiteEyeUtils

/**
 * Shows a dialog fragment on the activity behind a context; a context that is no FragmentActivity,
 * or a finishing one, shows nothing.
 */
object DialogLauncher {
    fun show(context: Context, dialog: DialogFragment) = LiteEyeUtils.showDialogSafely(context, dialog)
}
