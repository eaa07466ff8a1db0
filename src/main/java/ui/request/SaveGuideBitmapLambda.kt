/*
 * Receives a bitmap and shows it in a CardGuideDialog using the adapter fragment's context. It
 * then stores false under "ofo_first_guide" in MMKV.
 */
package ui.request

import android.graphics.Bitmap
import app.inject.CardGuideDialog
import app.ui2.showFragment
import app.util3.MmkvStore

class SaveGuideBitmapLambda(private val adapter: CardStackAdapter) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        val guideDialog = CardGuideDialog()
        guideDialog.guideBitmap = bitmap
        showFragment(adapter.fragment.context, guideDialog)
        MmkvStore.putBoolean("ofo_first_guide", false)
    }
}
