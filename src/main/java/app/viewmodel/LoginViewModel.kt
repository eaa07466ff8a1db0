package app.viewmodel

import retrofit2.Retrofit
import analytics.GAEvent
import androidx.lifecycle.MutableLiveData
import app.config3.AsrConfig
import app.network.ApiService
import app.network2.BaseViewModel
import app.result.TypedResultHandler
import com.sylabex.ofo.network.LitNetError
import retrofit2.converter.scalars.ScalarsConverterFactory
import com.sylabex.ofo.business.chat.entity.BeLikedCount
import com.sylabex.ofo.business.home.adapter.ReportImageInfo
import com.sylabex.ofo.business.home.entity.UploadPicResult
import com.sylabex.ofo.business.login.SnsApi
import com.sylabex.ofo.business.login.LoginModel as UserUtils
import com.sylabex.ofo.business.login.entity.PetInfo
import com.sylabex.ofo.business.login.entity.UserInfo

/**
 * Holds the profile, upload and like results as LiveData; every request goes through userService.
 */
class LoginViewModel(val userService: SnsApi) : BaseViewModel() {
    val uploadResult = MutableLiveData<Any?>()
    val loginResult = MutableLiveData<UserInfo>()
    val userInfo = MutableLiveData<UserInfo>()
    /** userInfo again, under the names that screens observe it by. */
    val userInfoResult: MutableLiveData<UserInfo> get() = userInfo
    val userInfoLiveData: MutableLiveData<UserInfo> get() = userInfo
    /** userInfo again: the profile update posts the saved user under these two names, the screens observe userInfo. */
    val match: MutableLiveData<UserInfo> get() = userInfo
    val init: MutableLiveData<UserInfo> get() = userInfo

    /** mutableErrors again, under the names that screens observe it by. */
    val netError: TypedResultHandler<LitNetError> get() = mutableErrors
    val errorLiveData: TypedResultHandler<LitNetError> get() = mutableErrors
    val errorResult: TypedResultHandler<LitNetError> get() = mutableErrors
    val uploadPicResult = MutableLiveData<UploadPicResult>()
    val reportImages = MutableLiveData<List<ReportImageInfo>>()
    val loadStatus = MutableLiveData<Any?>()
    val likedCount = MutableLiveData<Int>()
    val beLikedCount = MutableLiveData<BeLikedCount>()
    val petInfo = MutableLiveData<PetInfo>()
    val certifiedUserInfo = MutableLiveData<UserInfo>()
    /** The zodiac index just saved (ZodiacIndexUpdater), which the zodiac editor hears as likedCount. */
    val distance: MutableLiveData<Int> get() = likedCount
    /** The service under the name the zodiac request uses. */
    val loadData: SnsApi get() = userService

    fun loadUserInfo(id: String) = launchWithResult({ userService.getUserInfo(id) }, {
        // The fetched user replaces the stored one, so the local token, session and show_aptitude
        // are carried over before saving.
        it.rongcloud_token = UserUtils.currentUser.rongyun_token
        it.session = UserUtils.currentUser.session
        // virtual_uid is lifted from the nested virtual_user_info onto the top-level field.
        it.virtual_uid = it.virtual_user_info.virtual_uid
        it.show_aptitude = UserUtils.currentUser.show_aptitude
        UserUtils.saveUser(it)
        userInfo.value = it
    })

    fun updateCertifiedSuccessTimes(id: String) = launchWithResult(
        { userService.getUserInfo(id) },
        {
            // only the certified count is taken over into the stored user
            val currentUser = UserUtils.currentUser
            currentUser.certified_success_times = it.certified_success_times
            UserUtils.saveUser(currentUser)
        }
    )

    /**
     * Creates the user's pet from the picked pet picture (its fileid) and the typed name; the reply
     * reaches petInfo through PetInfoHandler, a failure reaches errors. The result is the message
     * for the name field, null once the request is sent.
     */
    fun updateRole(avatar: String, nickname: String): String? {
        launchWithResult({ ensurePetCoroutine(avatar, nickname) }, PetInfoHandler(this))
        return null
    }

    /** The upload helpers below, called on the view model itself. */
    fun uploadPhotos(
        map: Map<String, Any?>,
        firstPhotoChanged: Boolean = false,
        photoSource: String = "",
        adminChatPhoto: Boolean = false,
        changeFirstPhoto: Boolean = false
    ) = uploadPhotos(this, map, firstPhotoChanged, photoSource, adminChatPhoto, changeFirstPhoto)

    /** The same under the argument names of the photo dialogs: showToast, campaign and reload stand in the first three places. */
    fun uploadPhotos(map: Map<String, Any?>, showToast: Boolean, campaign: String, reload: Boolean) =
        uploadPhotos(this, map, showToast, campaign, reload)

    /**
     * The same under the argument names of the find-my-one screen (needRequest, source, hide). The
     * extra defaulted parameter keeps positional calls on the form above.
     */
    fun uploadPhotos(map: Map<String, Any?>, needRequest: Boolean, source: String, hide: Boolean, unused: Unit = Unit) =
        uploadPhotos(this, map, needRequest, source, hide)

    /** The same with the photo source passed as source, as the profile screens call it. */
    fun uploadPhotos(map: Map<String, Any?>, source: String) = uploadPhotos(map, photoSource = source)

    fun uploadFile(
        fileid: String,
        source: String,
        fileType: Float,
        adminId: Int,
        uid_encode: Int = -1,
        allowReplace: Boolean = false,
        fromRegister: Boolean = false,
        uploadSource: String = ""
    ) = uploadFile(this, fileid, source, fileType, adminId, uid_encode, allowReplace, fromRegister, uploadSource)

    /**
     * The same as the profile photo grid calls it: the slot position stands where the error action
     * reads the slot (uid_encode), and a new cover (toFront) may replace the current one.
     */
    fun uploadFile(
        fileid: String,
        photoSource: String,
        fileType: Float,
        adminId: Int,
        position: Int,
        toFront: Boolean,
        source: String,
        isCertified: Boolean
    ) = uploadFile(fileid, photoSource, fileType, adminId, uid_encode = position, allowReplace = toFront, uploadSource = source)

    fun uploadRegisterPicture(fileid: String, fileType: Float, adminId: Int, allowReplace: Boolean = false, uploadSource: String, path: String) =
        uploadRegisterPicture(this, fileid, fileType, adminId, allowReplace, uploadSource, path)

    fun reportPictureLoad(type: Float, localSize: Int, photoId: String, picArea: String, imageLoad: String) =
        Companion.reportPictureLoad(type, localSize, photoId, picArea, imageLoad)

    /** Saves the bio as a profile field; the saved user reaches userInfo, a failure errors. */
    fun saveBio(bio: String) = uploadPhotos(mapOf("bio" to bio))

    /** saveBio under the names the bio editors call. */
    fun updateBio(bio: String) = saveBio(bio)

    fun editBio(bio: String) = saveBio(bio)

    /** Saves one profile field, given as (field name, value), as saveBio does for the bio. */
    fun updateUser(field: Pair<String, String>) = uploadPhotos(mapOf(field))

    /** Saves the nickname; the other two fields are left unchanged when null. */
    fun updateMyProfile(nickname: String?, avatar: String?, bio: String?) =
        uploadPhotos(listOf("nickname" to nickname, "avatar" to avatar, "bio" to bio).filter { it.second != null }.toMap())

    /** Saves the current user's gender, as the gender steps set it; a test build marks the request. */
    fun updateUserInfo(isTest: Boolean = false) =
        uploadPhotos(if (isTest) mapOf("gender" to UserUtils.currentUser.gender, "is_test" to true) else mapOf("gender" to UserUtils.currentUser.gender))

    /** Saves whom the user prefers to meet and the age range, "min-max" or "min+" from 100 up. */
    fun changePreferAge(preferMeet: String, minAge: Int, maxAge: Int) =
        uploadPhotos(mapOf("prefer_meet" to preferMeet, "prefer_age_range" to if (maxAge >= 100) "$minAge+" else "$minAge-$maxAge"))

    /** Sends one registration step's fields; the saved user reaches userInfo, a failure errors. */
    fun register(request: app.login.register.RegisterRequestWrapper) = uploadPhotos(request.toMap())

    /** Sends a user report (ReportActivity); success reaches loadStatus, a failure errors. */
    fun report(map: Map<String, Any?>) = launchWithResult(
        { userService.reportHome(map.filterValues { it != null }.mapValues { it.value!! }) },
        { loadStatus.value = it }
    )

    companion object {

        fun uploadPhotos(
            vm: LoginViewModel,
            map: Map<String, Any?>,
            firstPhotoChanged: Boolean = false,
            photoSource: String = "",
            adminChatPhoto: Boolean = false,
            changeFirstPhoto: Boolean = false
        ) {
            // The same map feeds both the request and the success action that applies it.
            vm.launchWithResult(
                UpdateUserInfoCoroutine(vm, map, photoSource),
                ProfileUpdateAction(
                    map,
                    vm,
                    firstPhotoChanged,
                    changeFirstPhoto,
                    adminChatPhoto
                )
            )
        }

        fun uploadFile(
            vm: LoginViewModel,
            fileid: String,
            source: String,
            fileType: Float,
            adminId: Int,
            uid_encode: Int = -1,
            allowReplace: Boolean = false,
            fromRegister: Boolean = false,
            uploadSource: String = ""
        ) {
            // uid_encode reaches the error action too; the default of -1 passes through unchanged.
            vm.launchWithResult(
                UpdatePicCoroutine(vm, fileid, source, allowReplace),
                UploadPicSuccessAction(vm, fileType, adminId, fileid, source, uploadSource, uid_encode, fromRegister, ""),
                UploadPicErrorAction(vm, uid_encode, false)
            )
        }

        fun uploadRegisterPicture(
            vm: LoginViewModel,
            fileid: String,
            fileType: Float,
            adminId: Int,
            allowReplace: Boolean = false,
            uploadSource: String,
            path: String
        ) {
            // copy of the shared api that uses only the scalars converter
            val builder = ApiService.api.newBuilder()
            builder.converterFactories().clear()
            builder.converterFactories().add(ScalarsConverterFactory.create())
            val userService = builder.build().create(SnsApi::class.java)
            // A fileType below 1 uploads without a size; otherwise it is truncated, so 2.7 sends
            // 2.
            val request = userService.run { if (fileType < 1) uploadDetectFile(fileid, "register", "2", true) else uploadDetectSized(fileid, fileType.toInt(), "register", "2", true) }
            request.enqueue(
                UpdatePicAtRegisterCallback(vm, fileType, adminId, fileid, uploadSource, -1, allowReplace, false, path)
            )
        }

        fun reportPictureLoad(type: Float, localSize: Int, photoId: String, picArea: String, imageLoad: String) {
            GAEvent("picture").run {
                putString("action", "load_success")
                putFloat("picture_sizes", type)
                // Unlike the string calls, the value comes before the key here.
                putInt(localSize, "original_size")
                putString("picture_id", photoId)
                putString(
                    "picture_url",
                    System.getProperty("ofo.base_url", "https://prod.example/") + "api/sns/v1/app/simage/" + photoId
                )
                putString("campaign", picArea)
                putString("source", imageLoad)
                putString(
                    "load_type",
                    AsrConfig.getString("upload_img_method_v3", "server")
                )
                track2()
            }
        }
    }
}
