package com.sylabex.ofo.business.home

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.commit
import com.sylabex.app.R
import com.sylabex.app.databinding.HomeUploadRootLayoutBinding
import com.sylabex.compat.BaseCompatActivity as BaseActivity
import com.sylabex.ofo.business.photo.ChoosePhotoFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UploadHomePicActivity :
    BaseActivity<HomeUploadRootLayoutBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // replace runs only on first creation; when restoring state, the restored fragment is
        // kept rather than swapped for a fresh ChoosePhotoFragment.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(R.id.fragment_container_view, ChoosePhotoFragment())
            }
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): HomeUploadRootLayoutBinding {
        // Inflated without a parent, so the root's layout params are not resolved here.
        val view = layoutInflater.inflate(R.layout.home_upload_root_layout, null, false)
        // The fragment container is required; fail fast if the layout lacks it
        val container = view.findViewById<FrameLayout>(R.id.fragment_container_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(R.id.fragment_container_view)
            )
        // The root of home_upload_root_layout must be a ConstraintLayout; any other root throws
        // ClassCastException here.
        return HomeUploadRootLayoutBinding(view as ConstraintLayout, container)
    }
}
