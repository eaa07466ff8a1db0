/*
 * Builds its whole layout in code as a single button, with no layout file; the picker result
 * reaches the callback registered as a property, which only logs the returned content URI or its
 * absence.
 */
package com.sylabex.ofo.business.more

import android.os.Bundle
import android.util.Log
import android.widget.Button
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.sylabex.app.R

/**
 * The change-photo screen: one button that opens the system photo picker and logs the photo chosen.
 */
class ChangeActivity : Hilt_ChangeActivity() {

    /**
     * Registered in a property initializer so that it happens before the activity starts, as the
     * Activity Result API requires.
     */
    private val picker = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) {
            Log.d("ChangeActivity", uri.toString())
        } else {
            Log.e("ChangeActivity", "No photo chosen: the result is empty")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val button = Button(this)
        button.setText(R.string.choose_photo)
        button.setOnClickListener {
            // ImageOnly limits the picker to images, leaving out videos.
            picker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
        setContentView(button)
    }
}
