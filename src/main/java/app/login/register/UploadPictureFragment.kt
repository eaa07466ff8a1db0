/*
 * Runs the registration step where the user fills a six-slot photo grid, and enables the next
 * button once enough slots hold uploaded file ids. onViewCreated builds the slot beans from tips,
 * icons and the current user's existing photos, then binds them to a three-column grid through
 * PictureAdapter and attaches observers to the view model. uploadPicture shows a local preview and
 * a loading animation on one grid cell, then passes the file to OriginFileUploader with a callback
 * that gets the fragment and the step. The fragment registers with EventBus in onViewCreated and
 * unregisters in onDestroy; a PageFlag event either shows the certify result or marks the user
 * certified, then calls onRegisterComplete.
 */
package app.login.register

import analytics.GAEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.DeviceInfo
import app.certify.CertifyNavigator
import app.config3.AsrConfig
import app.config3.ConfigCache
import app.photopicker.FragmentCompositePhotoPicker as FragmentLauncherPicker
import app.photopicker.OriginFileUploader
import app.screens.MultiDispatchListener
import app.ui.binding.DoubleTextListBinding
import app.ui2.loadPlaceholderImage
import app.ui2.observe
import app.ui2.pausePag
import app.ui2.playPagFileDefault
import app.util3.FileSizeUtils
import app.viewmodel.LoginViewModel
import com.appsflyer.AppsFlyerLib
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.config.AppConfigValue
import com.sylabex.config.ImageSizeControl
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.login.entity.RegisterPhotoOptimizationConfig
import com.sylabex.ofo.business.login.entity.UploadPictureBean
import com.sylabex.ofo.business.login.entity.UserInfo
import im.model.PageFlag
import ofo.ui.click.MultiClickListener
import org.libpag.PAGImageView
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CenterCropTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundCornerTransform
import app.base.ext.ScreenUtils as DensityUtils
import androidx.viewbinding.ViewBindings

class UploadPictureFragment : BaseFragment() {

    val viewModel: LoginViewModel by viewModels()

    lateinit var binding: DoubleTextListBinding
    /**
     * Six strings read once, when the fragment is constructed; onViewCreated indexes them by slot
     * position 0 to 5, so the list needs at least six entries.
     */
    val tips = arrayListOf(
        OfoApp.appContext.getString(R.string.register_upload_picture_tip_0),
        OfoApp.appContext.getString(R.string.register_upload_picture_tip_1),
        OfoApp.appContext.getString(R.string.register_upload_picture_tip_2),
        OfoApp.appContext.getString(R.string.register_upload_picture_tip_3),
        OfoApp.appContext.getString(R.string.register_upload_picture_tip_4),
        OfoApp.appContext.getString(R.string.register_upload_picture_tip_5),
    )

    /**
     * Matches tips index for index: slot i shows defaultIcons[i] with tips[i] until it holds a
     * photo.
     */
    val defaultIcons = arrayListOf(
        R.mipmap.register_upload_picture_default_0, R.mipmap.register_upload_picture_default_1,
        R.mipmap.register_upload_picture_default_2, R.mipmap.register_upload_picture_default_3,
        R.mipmap.register_upload_picture_default_4, R.mipmap.register_upload_picture_default_5
    )
    /**
     * Slot models shared by the adapter, updateSubmitButton and uploadPicture. onViewCreated only
     * appends from the current size up to six, so a recreated view reuses the existing beans
     * instead of adding another six.
     */
    val pictures = ArrayList<UploadPictureBean>()
    val uploader = FragmentLauncherPicker(this)
    var isDirty = false
    /**
     * Null until onViewCreated creates it.
     */
    var adapter: PictureAdapter? = null
    /**
     * Read by onRegisterComplete for the account id; if it is still null there, the map value is
     * null.
     */
    var userInfo: UserInfo? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the fragment manager attaches the returned root.
        val view = inflater.inflate(R.layout.login_step_picture_new, null, false)
        // Resolve the required child views; the first one that is missing is reported
        var missingId = R.id.list_view
        val listView = ViewBindings.findChildViewById(view, R.id.list_view) as RecyclerView?
        if (listView != null) {
            missingId = R.id.next
            val next = ViewBindings.findChildViewById(view, R.id.next) as TextView?
            if (next != null) {
                missingId = R.id.sub_content
                val subtitle = ViewBindings.findChildViewById(view, R.id.sub_content) as TextView?
                if (subtitle != null) {
                    missingId = R.id.title
                    // The title is only checked for presence; the binding does not keep it.
                    if ((ViewBindings.findChildViewById(view, R.id.title) as TextView?) != null) {
                        // Assumes the layout root is a ConstraintLayout; any other root type
                        // throws ClassCastException here.
                        val root = view as ConstraintLayout
                        binding =
                            DoubleTextListBinding(next, subtitle, root, listView)
                        return root
                    }
                }
            }
        }
        // missingId holds the id of the last lookup attempted, so if next is absent the message
        // names next, not list_view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // EventBus throws when the same subscriber registers twice, so the check guards repeat
        // calls to onViewCreated.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this)
        }
        val config = AsrConfig.getObject(
            RegisterPhotoOptimizationConfig::class.java,
            "photo_optimization"
        )
        // Falls back to 1 when the photo_optimization config is absent. It must be set before
        // updateSubmitButton runs below, and it picks the plural or singular string: num = 3 gives
        // the "at least 3 photos" text.
        requiredCount = config?.num ?: 1
        val subtitle = OfoApp.appContext.getString(
            if (requiredCount > 1) {
                R.string.front_photo_clearly_show_my_face_add_at_least_d_photos_to_continue
            } else {
                R.string.front_photo_clearly_show_my_face_add_at_least_d_photo_to_continue
            }, requiredCount
        )
        binding.subtitleView.text = subtitle
        for (i in pictures.size until 6) {
            val bean = UploadPictureBean()
            bean.defaultTip = tips[i]
            bean.defaultIcon = defaultIcons[i]
            // Existing photo ids fill the first slots in order; ids past the sixth are ignored.
            if (i < LoginModel.currentUser.photos.size) {
                bean.filedId = LoginModel.currentUser.photos[i]
            }
            pictures.add(bean)
        }
        // Runs after the list has six beans, because updateSubmitButton reads indexes 0 to 5.
        updateSubmitButton()
        adapter = PictureAdapter(R.layout.view_upload_picture_item, null)
        binding.recyclerView.adapter = adapter
        adapter?.setList(pictures)
        // The adapter was assigned just above, so it is non-null here.
        adapter?.setOnItemClickListener(MultiDispatchListener(3, adapter!!, this))
        // Three columns lay out the six slots as two rows of three.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.textView.setOnClickListener(MultiClickListener(this, 25))
        observe(viewModel.uploadPicResult, UploadPictureResultHandler(this))
        observe(viewModel.userInfo, UserInfoResultHandler(this))
        observe(viewModel.errors, UploadErrorHandler(this))
        val pvEvent = GAEvent("pv")
        // The page name depends on the button state set above: "view_picture" when the existing
        // photos already meet requiredCount, otherwise "picture".
        androidx.exifinterface.media.TrackingHelpers.trackWith(
            pvEvent,
            "page_name",
            if (binding.textView.isEnabled) "view_picture" else "picture",
            "campaign",
            "register"
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }

    /**
     * path is the cropped file to preview and upload, originPath the original file; view is the
     * grid cell for bean, and step is forwarded to the upload callback.
     */
    fun uploadPicture(
        path: String?,
        originPath: String?,
        view: View,
        bean: UploadPictureBean,
        step: Int
    ) {
        if (path == null) {
            return
        }
        // requireActivity is only reached after the null check, so it cannot throw here.
        if (activity == null || requireActivity().isDestroyed) {
            return
        }
        val pagView: PAGImageView = view.findViewById(R.id.pag_view)
        val imageView: ImageView = view.findViewById(R.id.image_view)
        val imageDimView: ImageView = view.findViewById(R.id.image_view_dim)
        val defaultIv: ImageView = view.findViewById(R.id.default_iv)
        val defaultTv: TextView = view.findViewById(R.id.default_tv)
        val add: ImageView = view.findViewById(R.id.add)
        val modifyIv = view.findViewById<ImageView>(R.id.modify_iv)
        GAEvent("picture").apply {
            putString("action", "get_picture")
            putString("campaign", "register")
        }.track()
        add.isVisible = false
        defaultIv.isVisible = false
        defaultTv.isVisible = false
        modifyIv.isVisible = false
        // Setting cutPath before the upload ends puts the bean in the "cutPath but no filedId"
        // state, which convert draws as loading. A rebind during the upload therefore keeps the
        // spinner.
        bean.cutPath = path
        Glide.with(imageView).load(path)
            .transform(
                CenterCropTransformation(), RoundCornerTransform(
                    DensityUtils.dpToPx(
                        10f
                    )
                )
            )
            .into(imageView)
        var cropCostKb = 0
        // The original file's size is preferred; when it reads 0, the cropped file's size is used.
        var uploadCostKb = FileSizeUtils.getFileSizeKb(originPath)
        if (uploadCostKb == 0) {
            uploadCostKb = FileSizeUtils.getFileSizeKb(path)
        }
        val imageSizeControl = ConfigCache.getObject(ImageSizeControl::class.java, "image_size_control") ?: AppConfigValue.imageSizeControl
        // True only when interception is enabled, min_size is non-zero, and a known, non-zero size
        // is below it. With min_size 100, an 80 KB file gives true, while 0 KB or 120 KB give
        // false.
        val isDimCamera = imageSizeControl.enable_intercept && imageSizeControl.min_size != 0 && uploadCostKb < imageSizeControl.min_size && uploadCostKb != 0
        imageDimView.isVisible = true
        pagView.isVisible = true
        // Pausing first restarts the loading animation if this cell was already playing it.
        pagView.pausePag()
        pagView.playPagFileDefault("loading_white_new.pag")
        // Sizes are passed in mutable Ref holders; cropCostKb is 0 at this point.
        OriginFileUploader.startUpload(
            path,
            originPath,
            UploadImageCallback(
                kotlin.jvm.internal.Ref.FloatRef().apply { element = cropCostKb.toFloat() },
                kotlin.jvm.internal.Ref.IntRef().apply { element = uploadCostKb },
                isDimCamera,
                this,
                step
            )
        )
    }

    var requiredCount = 1

    // The first picture is required; the button is enabled once enough pictures are uploaded
    fun updateSubmitButton() {
        // Example with requiredCount 3: slots 0 and 2 filled count 2, so the button stays
        // disabled. If slot 0 is empty, the button is disabled no matter how many other slots are
        // filled.
        val firstId = pictures[0].filedId
        if (!firstId.isNullOrEmpty()) {
            var newState = 1
            for (i in 1 until 6) {
                if (!pictures[i].filedId.isNullOrEmpty()) newState++
            }
            if (newState >= requiredCount) {
                binding.textView.isEnabled = true
                return
            }
        }
        binding.textView.isEnabled = false
    }

    fun onRegisterComplete() {
        // Does nothing unless the host is a RegisterActivity.
        if (activity is RegisterActivity) {
            (activity as RegisterActivity).nextStep()
            val appsFlyerMap = HashMap<String, Any?>()
            // user_id is null if userInfo has not been set by then.
            appsFlyerMap["ta_account_id"] = userInfo?.user_id
            appsFlyerMap["uuid"] = DeviceInfo.deviceId
            AppsFlyerLib.getInstance().logEvent(
                OfoApp.appContext,
                "af_complete_registration", appsFlyerMap
            )
            GAEvent("register").apply {
                putString("action", "load_success")
                putString(
                    "login_type",
                    LoginModel.currentUser.log_type
                )
            }.track()
        }
    }

    /**
     * With the default thread mode, EventBus runs this on the thread that posted the PageFlag.
     */
    @org.greenrobot.eventbus.Subscribe
    fun onAuthenticationSubmitSuccessEvent(pageFlag: PageFlag) {
        // Three branches show the certify result and then finish registration. Only the
        // shouldFinishWithDialog case skips the result screen and saves the user as certified
        // locally. The "activity !is RegisterActivity" branch must come before the cast in the
        // third branch so that the cast cannot fail.
        when {
            !pageFlag.flag -> CertifyNavigator.showCertifyResult(pageFlag) {
                viewModel.updateCertifiedSuccessTimes(LoginModel.currentUser.user_id)
                onRegisterComplete()
            }

            activity !is RegisterActivity -> CertifyNavigator.showCertifyResult(pageFlag) {
                viewModel.updateCertifiedSuccessTimes(LoginModel.currentUser.user_id)
                onRegisterComplete()
            }

            (activity as RegisterActivity).shouldFinishWithDialog() -> {
                val user = LoginModel.currentUser
                user.certified = true
                LoginModel.saveUser(user)
                viewModel.updateCertifiedSuccessTimes(LoginModel.currentUser.user_id)
                onRegisterComplete()
            }

            else -> CertifyNavigator.showCertifyResult(pageFlag) {
                viewModel.updateCertifiedSuccessTimes(LoginModel.currentUser.user_id)
                onRegisterComplete()
            }
        }
    }

    /**
     * Binds each UploadPictureBean to one grid cell. It draws three states: uploaded (filedId
     * set), uploading (cutPath only), or empty placeholder.
     */
    inner class PictureAdapter(layoutResId: Int, data: MutableList<Any>?) :
        com.chad.library.adapter.base.BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: Any) {
            val bean = item as UploadPictureBean
            val imageView = helper.getView<ImageView>(R.id.image_view)
            val imageDimView = helper.getView<ImageView>(R.id.image_view_dim)
            // Cells are recycled, so the dim overlay and the animation are reset before each bind;
            // only the uploading state turns them back on.
            imageDimView.isVisible = false
            val defaultIv = helper.getView<ImageView>(R.id.default_iv)
            val defaultTv = helper.getView<TextView>(R.id.default_tv)
            val add = helper.getView<ImageView>(R.id.add)
            val modifyIv = helper.getView<ImageView>(R.id.modify_iv)
            val cover = helper.getView<ImageView>(R.id.cover)
            val pagView: PAGImageView = helper.getView(R.id.pag_view)
            pagView.pausePag()
            pagView.isVisible = false
            if (!bean.filedId.isNullOrEmpty()) {
                defaultIv.isVisible = false
                defaultTv.isVisible = false
                add.isVisible = false
                modifyIv.isVisible = true
                // Only the first cell gets the edit icon and the cover; the other cells show a
                // delete icon.
                if (helper.absoluteAdapterPosition == 0) {
                    modifyIv.setImageResource(R.mipmap.register_upload_picture_edit)
                    cover.isVisible = true
                } else {
                    modifyIv.setImageResource(R.mipmap.register_upload_picture_delete)
                    cover.isVisible = false
                }
                // A local cropped file is preferred over loading the image by its file id.
                if (!bean.cutPath.isNullOrEmpty()) {
                    Glide.with(imageView).load(bean.cutPath!!)
                        .transform(
                            CenterCropTransformation(), RoundCornerTransform(
                                DensityUtils.dpToPx(
                                    10f
                                )
                            )
                        )
                        .into(imageView)
                } else {
                    imageView.loadPlaceholderImage(
                        bean.filedId!!,
                        DensityUtils.dpToPx(10f)
                    )
                }
            } else {
                // A cutPath without a filedId means the upload has not finished, so the cell shows
                // the preview with the loading animation.
                if (!bean.cutPath.isNullOrEmpty()) {
                    Glide.with(imageView).load(bean.cutPath!!)
                        .transform(
                            CenterCropTransformation(), RoundCornerTransform(
                                DensityUtils.dpToPx(
                                    10f
                                )
                            )
                        )
                        .into(imageView)
                    pagView.isVisible = true
                    pagView.playPagFileDefault("loading_white_new.pag")
                    defaultIv.isVisible = false
                    defaultTv.isVisible = false
                    add.isVisible = false
                    modifyIv.isVisible = false
                    cover.isVisible = false
                } else {
                    defaultIv.isVisible = true
                    defaultTv.isVisible = true
                    add.isVisible = true
                    modifyIv.isVisible = false
                    defaultIv.setImageResource(bean.defaultIcon)
                    defaultTv.text = bean.defaultTip
                    // Clears any image left from a previous bind of this recycled cell.
                    imageView.setImageResource(0)
                    cover.isVisible = false
                }
            }
        }
    }

    companion object {
        @JvmField
        val BASE_INDEX = 0
    }
}
