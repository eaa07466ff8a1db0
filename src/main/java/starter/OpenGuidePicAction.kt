/*
 * Click action that opens ExampleImageFragment as a dialog. It passes the task's
 * guide_pic_field_id under the "url" argument key.
 */
package starter

import android.content.Context
import androidx.core.os.bundleOf
import app.ui.LiteEyeUtils
import com.sylabex.party.dialog.starter.TaskItem

/**
 * 查看示例图。
 */
class OpenGuidePicAction(
    private val context: Context,
    private val item: TaskItem,
) : () -> Unit {

    override fun invoke() {
        val frag = ExampleImageFragment()
        frag.arguments = bundleOf("url" to item.guide_pic_field_id)
        LiteEyeUtils.showDialogSafely(context, frag)
    }
}
