/*
 * Runs the face-certification camera screen. onCreate refuses to open without a front camera;
 * otherwise it wires the shutter, back, close and confirm clicks and observes the model's result
 * and error streams. Each onResume releases any old preview, opens a fresh CameraPreview on the
 * front camera and places it in the circular layout. A capture stores its path in pendingPath and
 * starts verification through the model. onDestroy frees the camera, stops the layout's timers and
 * posts the opening page name on the EventBus.
 */
package com.sylabex.ofo.business.home.authentication

import android.content.Intent
import android.hardware.Camera
import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.certify.CertifyErrorHandler
import app.certify.CertifySuccessHandler
import app.core2.ThreadUtils
import app.ui.binding.AuthenticationBinding
import app.ui2.ImageUrlUtils
import app.text2.observe
import app.util3.logMessage
import analytics.GAEvent
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.home.authentication.camera.CameraPreview
import com.sylabex.ofo.business.home.authentication.camera.CircleCameraLayout
import dagger.hilt.android.AndroidEntryPoint
import home.viewmodel.OfoHomeModel
import im.model.MutableText

/**
 * 人脸认证
 */
@AndroidEntryPoint
internal class AuthenticationActivityActivity : Hilt_AuthenticationActivityActivity<androidx.viewbinding.ViewBinding>() {
    /**
     * The JvmName pair makes Java callers see this property as pageNameValue. It stays empty until
     * onCreate reads the "pageName" extra, which falls back to "home".
     */
    @get:JvmName("pageNameValue") @set:JvmName("pageNameValue")
    var pageName: String = ""
    /**
     * Path of the last captured photo. The capture listener sets it, and a later resume clears it,
     * so a photo taken before a pause is not reused.
     */
    private var pendingPath: String? = null
    val viewModel by viewModels<OfoHomeModel>()
    /**
     * Replaced on each successful onResume, and its camera is released on the next resume and in
     * onDestroy.
     */
    var cameraPreview: CameraPreview? = null
    /**
     * False only until the first onResume finishes or fails to open the camera; after that, every
     * resume takes the retry path.
     */
    private var cameraRetry = false

    /**
     * Binds the layout by hand. missingId always holds the view being looked up next, so when any
     * lookup returns null, the thrown NullPointerException names that view's resource. The title
     * view and the three item text views must exist but are not kept in the binding.
     */
    override fun inflateBinding(layoutInflater: LayoutInflater): androidx.viewbinding.ViewBinding {
        val rootView = layoutInflater.inflate(R.layout.activity_authentication, null, false)
        // 记录第一个缺失的子 View，用于报错
        var missingId = R.id.back
        val back = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.back) as TextView?
        if (back != null) {
            missingId = R.id.camera_preview_layout
            val cameraPreviewLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.camera_preview_layout) as CircleCameraLayout?
            if (cameraPreviewLayout != null) {
                missingId = R.id.circle_bg
                val circleBg = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.circle_bg) as View?
                if (circleBg != null) {
                    missingId = R.id.close
                    val close = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.close) as ImageView?
                    if (close != null) {
                        missingId = R.id.comfirm_ll
                        val comfirmLl = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.comfirm_ll) as LinearLayout?
                        if (comfirmLl != null) {
                            missingId = R.id.confirm
                            val confirm = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.confirm) as TextView?
                            if (confirm != null) {
                                val root = rootView as ConstraintLayout
                                missingId = R.id.take_picture
                                val takePicture = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.take_picture) as TextView?
                                if (takePicture != null) {
                                    missingId = com.appsflyer.R.id.title
                                    if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.appsflyer.R.id.title) as TextView? != null) {
                                        missingId = R.id.tv_item_one
                                        if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_item_one) as TextView? != null) {
                                            missingId = R.id.tv_item_three
                                            if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_item_three) as TextView? != null) {
                                                missingId = R.id.tv_item_two
                                                if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_item_two) as TextView? != null) {
                                                    return AuthenticationBinding(
                                                        root, back, cameraPreviewLayout, circleBg, close,
                                                        comfirmLl, confirm, takePicture
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Scans camera ids for one facing front. The first match wires the screen and returns, so the
     * code after the loop runs only when no camera faces front.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSwipeBackEnable(false)
        val numberOfCameras = Camera.getNumberOfCameras()
        for (cam in 0 until numberOfCameras) {
            val info = Camera.CameraInfo()
            Camera.getCameraInfo(cam, info)
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                (binding as AuthenticationBinding).takePicture.setOnClickListener {
                    logFreezeClick("shutter")
                    cameraPreview?.takePicture()
                }
                (binding as AuthenticationBinding).back.setOnClickListener { finish() }
                (binding as AuthenticationBinding).confirm.setOnClickListener { viewModel.verifyPerson(pageName) }
                (binding as AuthenticationBinding).close.setOnClickListener { finish() }
                observe(
                    this,
                    viewModel.authResultLive,
                    CertifySuccessHandler(this)
                )
                observe(this, viewModel.errors, CertifyErrorHandler(this))
                // pageName is set before the impression below, so the event carries the opening
                // page rather than the empty default.
                pageName = intent.getStringExtra("pageName") ?: "home"
                logImpression("certify_take_photo")
                // After one second, asks the preview's view to lay itself out again. cameraPreview
                // is read at that moment, so this uses whichever preview onResume has created by
                // then.
                ThreadUtils.runOnMainThreadDelayed(1000L) { cameraPreview?.cameraPreview()?.requestLayout() }
                return
            }
        }
        // 无前置摄像头
        ImageUrlUtils.showMessage(OfoApp.getAppContext().getString(R.string.no_front_camera), 0, 7)
        finish()
        GAEvent("has_no_front_camera").track()
    }

    /**
     * Frees the camera first. Then it cancels and drops the circular layout's scheduled task and
     * timer, and last it posts the page name in a MutableText keyed "home".
     */
    override fun onDestroy() {
        super.onDestroy()
        cameraPreview?.releaseCamera()
        with((binding as AuthenticationBinding).cameraPreviewLayout) {
            scheduledTask?.cancel()
            scheduledTask = null
            timer?.cancel()
            timer = null
        }
        org.greenrobot.eventbus.EventBus.getDefault()
            .post(MutableText("home").apply {
                value = pageName
            })
    }

    /**
     * Opens the camera anew on each resume, releasing the previous preview's camera first, since a
     * camera from Camera.open stays held until it is released.
     */
    override fun onResume() {
        super.onResume()
        cameraPreview?.releaseCamera()
        try {
            cameraPreview = CameraPreview(this).apply {
                // Takes the first front-facing id; for example, with camera 0 facing back and
                // camera 1 facing front, it picks 1. If none is found, the CAMERA_FACING_FRONT
                // constant itself is used as the id.
                cameraId = (0 until Camera.getNumberOfCameras()).firstOrNull { index ->
                    val info = Camera.CameraInfo()
                    Camera.getCameraInfo(index, info)
                    info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                } ?: Camera.CameraInfo.CAMERA_FACING_FRONT
                originDisplayOrientation = 270
                this.activity = this@AuthenticationActivityActivity
                camera = Camera.open(cameraId)
                // Inside apply, holder and this resolve to the CameraPreview, so the preview
                // registers itself for its own surface callbacks.
                surfaceHolder = holder
                surfaceHolder?.addCallback(this)
                surfaceHolder?.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
            }
        } catch (e: Exception) {
            ImageUrlUtils.showMessage("Fail to connect to camera service", 0, 7)
            logMessage("AuthenticationActivityActivity", "open camera error,msg:${e.localizedMessage}")
            this@AuthenticationActivityActivity.finish()
            cameraRetry = true
            return
        }
        (binding as AuthenticationBinding).cameraPreviewLayout.removeAllViews()
        (binding as AuthenticationBinding).cameraPreviewLayout.setCameraPreview(cameraPreview)
        // On every resume after the first, a photo from before is dropped, and the layout is asked
        // to schedule its preview again.
        if (cameraRetry) {
            pendingPath = null
            (binding as AuthenticationBinding).cameraPreviewLayout.schedulePreview()
        }
        // A capture stores the photo path first and then starts verification, so picturePath is
        // already in place when verifyPerson runs.
        cameraPreview!!.setCameraListener {
            pendingPath = it
            viewModel.verifyPerson(pageName)
        }
        cameraRetry = true
    }

    object Launcher {
        @JvmStatic
        fun start(activity: FragmentActivity?, fromPageName: String) {
            activity?.let {
                it.startActivity(Intent(it, AuthenticationActivityActivity::class.java).apply {
                    putExtra("pageName", fromPageName)
                })
            } ?: run {
                OfoApp.getAppContext().startActivity(Intent(OfoApp.getAppContext(), AuthenticationActivityActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra("pageName", fromPageName)
                })
            }
        }
    }

    /**
     * Sends an "impr" event with the current pageName, the given element and the campaign
     * "picture".
     */
    private fun logImpression(pageElement: String) {
        GAEvent("impr").apply {
            putString("page_name", this@AuthenticationActivityActivity.pageName)
            putString("page_element", pageElement)
        }.run {
            putString("campaign", "picture")
            track()
        }
    }

    /**
     * Sends a "click" event with the current pageName, the fixed element certify_freeze_photo, the
     * given type and the campaign "picture".
     */
    private fun logFreezeClick(type: String) {
        GAEvent("click").also {
            it.pageName = pageName
            it.pageElement = "certify_freeze_photo"
            it.putString("type", type)
        }.run {
            setCampaign("picture")
            track()
        }
    }

    /** The captured photo's path, which the confirm click uploads. */
    val picturePath: String? get() = pendingPath

    /** A click on this screen, tracked as the freeze-photo clicks are. */
    fun trackClick(type: String) = logFreezeClick(type)

    /** An impression of this screen's element, tracked with the page that opened it. */
    fun trackPageEvent(pageElement: String) = logImpression(pageElement)

    /**
     * Verifying the person in the taken photo: the confirm flow (app.login.ClickDispatcher kind 10)
     * uploads the photo at picturePath, then the model certifies the uploaded url. The page that
     * opened this screen is already in pageName.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun OfoHomeModel.verifyPerson(fromPage: String) {
        // Builds a new dispatcher on each call and hands it the confirm view. The fromPage
        // argument is not read.
        app.login.ClickDispatcher(this@AuthenticationActivityActivity, 10)
            .onClick((binding as AuthenticationBinding).confirm)
    }
}
