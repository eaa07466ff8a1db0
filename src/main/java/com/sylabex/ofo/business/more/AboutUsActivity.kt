/*
 * Builds its content in code: a vertical, centred column holding the about-us title and a line
 * with the app name, V and DeviceInfo.versionName.
 */
package com.sylabex.ofo.business.more

import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.base.DeviceInfo
import com.sylabex.app.R

/**
 * The about-us screen: the app's name and version.
 */
class AboutUsActivity : Hilt_AboutUsActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
        }
        content.addView(TextView(this).apply { setText(R.string.about_us) })
        // A null version name leaves the line ending in V and a space.
        content.addView(TextView(this).apply { text = getString(R.string.app_name) + " V " + (DeviceInfo.versionName ?: "") })
        setContentView(content)
    }
}
