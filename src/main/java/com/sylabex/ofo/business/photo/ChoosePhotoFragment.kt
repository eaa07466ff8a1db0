package com.sylabex.ofo.business.photo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.network.ApiService
import app.photopicker.FragmentCompositePhotoPicker
import app.photopicker.OriginFileUploader
import app.ui2.loadImage
import app.ui2.showMessage
import app.util3.getFileSizeKb
import app.viewmodel.LoginViewModel
import com.sylabex.app.R
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.SnsApi
import com.sylabex.ofo.business.login.entity.PhotosRequest

/**
 * The photo chooser that UploadHomePicActivity hosts: shows the user's first photo and lets them
 * pick one with the app's photo picker, uploads it, and saves it as the first photo (the one the
 * home cards show), keeping the others, as the re-upload dialog does. The host closes once the
 * saved user comes back.
 */
class ChoosePhotoFragment : Fragment() {

    val picker = FragmentCompositePhotoPicker(this)

    private val viewModel: LoginViewModel by lazy {
        ViewModelProvider(this, viewModelFactory {
            initializer { LoginViewModel(ApiService.api.create(SnsApi::class.java)) }
        })[LoginViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.profile_choose_photo_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val photo = view.findViewById<ImageView>(R.id.photo)
        LoginModel.currentUser.photos.firstOrNull()?.let { photo.loadImage(it) }
        view.findViewById<View>(R.id.choose).setOnClickListener {
            picker.launchSinglePicker("home", { sourceFile, cutFile -> upload(sourceFile, cutFile) }, {})
        }
        viewModel.userInfo.observe(viewLifecycleOwner) {
            host()?.hideLoading()
            activity?.finish()
        }
        viewModel.mutableErrors.observe(viewLifecycleOwner) {
            host()?.hideLoading()
            showMessage(it.message)
        }
    }

    private fun host() = activity as? BaseActivity

    private fun upload(sourceFile: String, cutFile: String) {
        host()?.showLoading()
        val size = cutFile.getFileSizeKb().takeIf { it != 0 } ?: sourceFile.getFileSizeKb()
        OriginFileUploader.startUpload(cutFile, sourceFile, object : OriginFileUploader.UploadFileCallback {
            override fun onSuccess(picFieldId: String?, url: String?) {
                val fileId = picFieldId ?: return
                activity?.runOnUiThread { savePhoto(fileId, size) }
            }

            override fun onFail(errorMsg: String?, file: String?, type: String?) {
                activity?.runOnUiThread {
                    host()?.hideLoading()
                    showMessage(errorMsg)
                }
            }
        })
    }

    /** The new photo takes the first of the six places; the user's other photos keep theirs. */
    private fun savePhoto(fileId: String, size: Int) {
        val photos = mutableListOf(PhotosRequest(fileId, size))
        LoginModel.currentUser.photos.drop(1).take(5).forEach { photos.add(PhotosRequest(it, 0)) }
        viewModel.uploadPhotos(mapOf("photos_v2" to photos), firstPhotoChanged = true, photoSource = "home")
    }
}
