package com.sylabex.party

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.fragment.app.commitNow
import androidx.viewbinding.ViewBinding
import app.base.third.AppCropFileEngine
import app.base.third.GlideImageEngine
import app.photopicker.FragmentCompositePhotoPicker
import app.profile2.ClickListener
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.sylabex.app.databinding.ActivityUserCoverPhotoBinding

/**
 * Picks the user's party cover photo: the system photo picker, or the gallery where that is missing. The
 * photo picked goes out on the EventBus (CoverPhotoSelectListener) and the screen closes.
 */
class PartyUserCoverPhotoActivity : Hilt_PartyUserCoverPhotoActivity<ActivityUserCoverPhotoBinding>() {

    /** Which photo the picker is for. */
    enum class PickerMode { COVER }

    // The system picker registers its result on a fragment, so a view-less one hosts it.
    private val pickerHost = Fragment()
    val photoPicker = FragmentCompositePhotoPicker(pickerHost)

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding = ActivityUserCoverPhotoBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.commitNow(allowStateLoss = true) { add(pickerHost, null) }
        binding.close.setOnClickListener { finish() }
        binding.choosePhoto.setOnClickListener(ClickListener(this, 7))
    }

    /** A photo from the system picker, handed on as the gallery's result would be. */
    class PhotoPickedCallback(private val activity: PartyUserCoverPhotoActivity) : (String, String) -> Unit {
        override fun invoke(cutPath: String, originalPath: String) {
            val media = LocalMedia.obtain().apply {
                this.cutPath = cutPath
                this.originalPath = originalPath
            }
            CoverPhotoSelectListener(activity).onResult(arrayListOf(media))
        }
    }

    /** No system picker: the gallery opens instead, with cropping and one photo at most. */
    class PhotoPickCancelledCallback(private val activity: PartyUserCoverPhotoActivity) : () -> Unit {
        override fun invoke() {
            PictureSelector.create(activity).openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageEngine.getInstance()).setCropEngine(AppCropFileEngine())
                .setMaxSelectNum(1).forResult(CoverPhotoSelectListener(activity))
        }
    }
}
