package app.util2

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/** The system photo picker for up to maxImages images (at least two, as the picker requires). */
class MaxImagesPickContract(maxImages: Int) : ActivityResultContract<PickVisualMediaRequest, List<Uri>>() {
    private val delegate = ActivityResultContracts.PickMultipleVisualMedia(if (maxImages > 1) maxImages else 2)

    override fun createIntent(context: Context, input: PickVisualMediaRequest): Intent = delegate.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> = delegate.parseResult(resultCode, intent)
}
