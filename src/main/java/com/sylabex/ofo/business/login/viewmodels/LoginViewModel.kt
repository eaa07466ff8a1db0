/*
 * Holds LiveData results for user, upload and pet data and starts network work through the
 * inherited request, which takes a work block, a success handler and a nullable failure handler.
 * loadUserInfo and updateCertifiedSuccessTimes both fetch user info by id but handle success
 * differently: the first merges session data, saves and publishes the record, while the second
 * updates one stored field. The companion functions start picture and photo uploads on a given
 * view model and send a picture analytics event.
 */
package com.sylabex.ofo.business.login.viewmodels

import androidx.lifecycle.MutableLiveData

import com.sylabex.ofo.business.chat.entity.BeLikedCount
import com.sylabex.ofo.business.home.adapter.ReportImageInfo
import com.sylabex.ofo.business.home.entity.UploadPicResult
import com.sylabex.ofo.business.login.LoginModel as UserManager
import com.sylabex.ofo.business.login.SnsApi
import com.sylabex.ofo.business.login.entity.PetInfo
import com.sylabex.ofo.business.login.entity.UserInfo

import app.network2.BaseViewModel

import upload.UploadPhotosBlock
import upload.UploadPhotosSuccess
import upload.UploadPictureBlock
import upload.UploadPictureFailure
import upload.UploadPictureSuccess

import config.RemoteConfig

import analytics.GAEvent as AnalyticsEvent

class LoginViewModel(val userService: SnsApi) : BaseViewModel() {

    val emptyResult = MutableLiveData<Any>()
    val userInfoResult = MutableLiveData<UserInfo>()
    val loadedUserInfo = MutableLiveData<UserInfo>()
    val uploadResult = MutableLiveData<UploadPicResult>()
    val reportImages = MutableLiveData<List<ReportImageInfo>>()
    val genericResult = MutableLiveData<Any>()
    val intResult = MutableLiveData<Int>()
    val beLikedCount = MutableLiveData<BeLikedCount>()
    val petInfo = MutableLiveData<PetInfo>()
    val updatedUserInfo = MutableLiveData<UserInfo>()

    fun loadUserInfo(id: String) {
        request(
            {
                userService.fetchUserInfo(id)
            },
            {
                // Carry the session data of the current user over to the freshly loaded info
                UserManager.run {
                    // These values are copied from currentUser before saveUser, so the saved
                    // record keeps the existing token, session and show_aptitude.
                    it.rongcloud_token = currentUser.rongyun_token
                    it.session = currentUser.session
                    // virtual_uid is lifted out of the nested virtual_user_info so it sits at the
                    // top level of the saved record.
                    it.virtual_uid = it.virtual_user_info.virtual_uid
                    it.show_aptitude = currentUser.show_aptitude
                    saveUser(it)
                }
                // Observers get the record only after it has been saved, so they see the merged
                // session values.
                loadedUserInfo.setValue(it)
            },
            null
        )
    }

    /**
     * The fetched record is neither published nor saved whole here; the shared callback copies one
     * field, and no failure handler is passed.
     */
    fun updateCertifiedSuccessTimes(id: String) {
        request(
            {
                userService.fetchUserInfo(id)
            },
            CertifiedSuccessCallback,
            null
        )
    }

    companion object {
        @JvmStatic
        fun trackPictureLoadSuccess(size: Float, uploadSource: String, photoSource: String) {
            AnalyticsEvent("picture").run {
                put("action", "load_success")
                putFloat("picture_sizes", size)
                put("campaign", uploadSource)
                put("source", photoSource)
                // load_type is read from the remote config key upload_img_method_v3, with "server"
                // as the default.
                put("load_type", RemoteConfig.getString("upload_img_method_v3", "server"))
                send()
            }
        }

        @JvmStatic
        fun uploadPicture(
            viewModel: LoginViewModel,
            fileid: String,
            source: String,
            size: Float,
            picType: Int = -1,
            withTips: Boolean = false,
            isLoading: Boolean = false,
            isPrivate: Boolean = false,
            uploadSource: String = ""
        ) {
            // All three handler objects hold the same view model; picType and isLoading go to the
            // failure handler, while size, both sources and isPrivate go to the success handler.
            viewModel.request(
                UploadPictureBlock(viewModel, fileid, source, withTips),
                UploadPictureSuccess(viewModel, size, source, uploadSource, picType, isPrivate),
                UploadPictureFailure(viewModel, picType, isLoading)
            )
        }

        @JvmStatic
        fun uploadPhotos(
            viewModel: LoginViewModel,
            map: Map<String, Any>,
            withTips: Boolean = false,
            photoSource: String = "",
            isLoading: Boolean = false,
            isPrivate: Boolean = false
        ) {
            // Unlike uploadPicture, no failure handler is passed.
            viewModel.request(
                UploadPhotosBlock(viewModel, map, photoSource),
                UploadPhotosSuccess(map, viewModel, withTips, isPrivate, isLoading),
                null
            )
        }
    }
}
