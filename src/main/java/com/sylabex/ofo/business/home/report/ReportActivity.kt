/*
 * Builds a screen for reporting a user id taken from the intent. It shows a radio list of reasons
 * chosen by report type, a four-column grid of up to nine picked images, and a remark field.
 * onCreate resolves the user id and report type, builds the reason buttons from ReportReasonCache,
 * wires the image adapter to picker, delete and upload actions, and subscribes to LoginViewModel
 * results. Upload results decide which images reach uploadedImages, and a loadStatus event shows a
 * success toast and closes the screen. A keyboard listener runs pendingTask once per soft-input
 * change; it is registered in onCreate and removed in onDestroy.
 */
package com.sylabex.ofo.business.home.report

import com.blankj.utilcode.util.KeyboardUtils
import analytics.GAEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ui.click.SwitchClickListener
import com.didi.drouter.annotation.Router
import com.sylabex.app.R
import com.sylabex.compat.BaseToolbar
import com.sylabex.ofo.business.chat.entity.ReportMessageEntity
import com.sylabex.ofo.business.home.adapter.ReportImageInfo
import com.sylabex.ofo.business.login.entity.UserInfo
import app.text2.observe
import app.ui2.showMessage
import app.ui.binding.ActivityReportBinding
import databinding.ViewReportItemBinding
import app.viewmodel.LoginViewModel
import app.report.upload.OpenImagePickerAction
import app.report.upload.MultiUploadCoroutine
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.report.upload.RemoveImageAction
import report.ReportItemDecoration
import app.report.upload.ReportReasonCache
import app.report.upload.ReportTypeCheckListener
import app.report.upload.ResumeObserver
import ui.request.ReportImagesAdapter

/**
 * Registered with DRouter at path /report, and the ".*" patterns let any scheme and host reach it.
 */
@Router(path = "/report", scheme = ".*", host = ".*")
class ReportActivity : Hilt_ReportActivity<ActivityReportBinding>() {

    companion object {
        @JvmField
        val INVALID_INDEX = 0
    }

    /**
     * Set only when the "userInfo" extra is a UserInfo, and used here only to derive userId.
     */
    private var userInfo: UserInfo? = null
    /**
     * Resolved in onCreate from user_id, then real_uid, then the "userId" extra. The screen
     * finishes if it is still null.
     */
    var userId: String? = null
    /**
     * Picks which reason list is shown, and falls back to "view_picture" when the extra is missing
     * or empty.
     */
    var reportType: String? = null
    var reportPicFieldId: String? = null
    /**
     * Assigned near the end of onCreate, and the reportImages observer calls remove and
     * checkAddButtonVisibility on it.
     */
    lateinit var adapter: ReportImagesAdapter
    /**
     * A one-shot task that the soft-input listener runs and then clears.
     */
    var pendingTask: Runnable? = null
    val viewModel by viewModels<LoginViewModel>()

    /**
     * Handed to the adapter as maxImageCount.
     */
    val maxPicCount = 9 // 最多9张
    var selectedReasonId = "-1"

    /**
     * Receives only images whose upload returned code 0 and a non-null file_id. Failed images are
     * removed from the adapter instead.
     */
    val uploadedImages = ArrayList<ReportImageInfo>()

    /** Uploads the picked images (MultiUploadCoroutine) in this screen's lifecycle scope. */
    fun createObservable(images: List<ReportImageInfo>) {
        // lifecycleScope cancels the upload coroutine when the activity is destroyed.
        lifecycleScope.launch { MultiUploadCoroutine(images, this@ReportActivity)() }
    }

    /**
     * Stays empty unless the "reportMessages" extra is present, in which case that list replaces
     * it.
     */
    var reportMessages = ArrayList<ReportMessageEntity>()

    /**
     * Looks up each required child in a fixed order and sets missingId before every lookup, so the
     * exception names the first absent view. text_rl, title1 and title2 must exist but are not
     * kept in the binding.
     */
    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityReportBinding {
        // Inflated without a parent, so the root must be a RelativeLayout or the cast throws.
        val view = layoutInflater.inflate(R.layout.activity_report, null, false)
        val rootLayout = view as RelativeLayout
        var missingId = R.id.content_rl
        val contentRl = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.content_rl)
        if (contentRl != null) {
            missingId = R.id.fl_white_board
            val whiteBoard = ViewBindings.findChildViewById<View>(view, R.id.fl_white_board)
            if (whiteBoard != null) {
                missingId = R.id.photo_list
                val photoList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.photo_list)
                if (photoList != null) {
                    missingId = R.id.radio_group
                    val radioGroup = ViewBindings.findChildViewById<RadioGroup>(view, R.id.radio_group)
                    if (radioGroup != null) {
                        missingId = R.id.remark
                        val remark = ViewBindings.findChildViewById<EditText>(view, R.id.remark)
                        if (remark != null) {
                            missingId = R.id.scroll_view
                            val scrollView =
                                ViewBindings.findChildViewById<NestedScrollView>(view, R.id.scroll_view)
                            if (scrollView != null) {
                                missingId = R.id.submit
                                val submit = ViewBindings.findChildViewById<TextView>(view, R.id.submit)
                                if (submit != null) {
                                    missingId = R.id.text_rl
                                    if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.text_rl) != null) {
                                        missingId = R.id.title1
                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.title1) != null) {
                                            missingId = R.id.title2
                                            if (ViewBindings.findChildViewById<TextView>(view, R.id.title2) != null) {
                                                missingId = R.id.toolbar
                                                val toolbar =
                                                    ViewBindings.findChildViewById<BaseToolbar>(view, R.id.toolbar)
                                                if (toolbar != null) {
                                                    return ActivityReportBinding(
                                                        rootLayout, contentRl, whiteBoard, photoList, radioGroup,
                                                        remark, scrollView, submit, toolbar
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
        // missingId still holds the failed lookup, e.g. R.id.submit when the submit TextView is
        // absent.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The type check stops a missing or differently typed extra from failing the cast.
        if (intent.getSerializableExtra("userInfo") is UserInfo) {
            this.userInfo = intent.getSerializableExtra("userInfo") as UserInfo
            userId = userInfo?.user_id
            // An empty user_id falls through to real_uid.
            if (userId.isNullOrEmpty()) {
                userId = userInfo?.real_uid
            }
        }
        // The plain "userId" extra is read only when the UserInfo route left userId null or empty.
        if (userId.isNullOrEmpty()) {
            userId = intent.getStringExtra("userId")
        }
        val rawReportType = intent.getStringExtra("reportType")
        reportType = rawReportType
        // Only null finishes the screen, so an empty string from the extra still passes.
        if (userId == null) {
            finish()
            return
        }
        // This default is applied after rawReportType was saved, so the analytics call can still
        // tell an empty extra apart.
        if (reportType.isNullOrEmpty()) {
            reportType = "view_picture"
        }
        reportPicFieldId = intent.getStringExtra("reportPicFieldId")
        if (intent.getSerializableExtra("reportMessages") != null) {
            reportMessages =
                intent.getSerializableExtra("reportMessages") as ArrayList<ReportMessageEntity>
        }
        viewModel.apply {
            observe(this@ReportActivity, uploadPicResult) { data ->
                hideLoading()
                // On a nonzero code, the server's errorMsg is shown if there is one.
                if (data.code == 0) {//上传成功
                    data.file_id
                } else {
                    data.errorMsg?.showMessage() //显示错误
                }
            }
            observe(this@ReportActivity, reportImages) { images ->
                hideLoading()
                // The !! throws if the emitted list is null. An image with a null uploadPicResult
                // counts as failed, because a null code is not equal to 0.
                images!!.forEach {
                    if (it.uploadPicResult?.code != 0 || it.uploadPicResult?.file_id == null) {
                        adapter.remove(it)
                        adapter.checkAddButtonVisibility()
                        it.uploadPicResult?.errorMsg?.showMessage()
                    } else {
                        uploadedImages.add(it)
                    }
                }
            }
            observe(this@ReportActivity, loadStatus) {
                hideLoading()
                getString(R.string.report_success).showMessage(R.mipmap.toast_success_icon)
                finish()
            }
            // Code -9999 uses the network icon, and any other code uses the normal icon.
            observe(this@ReportActivity, errors) {
                hideLoading()
                it.message?.showMessage(
                    if (it.code == -9999) (R.mipmap.toast_network_icon) else
                        R.mipmap.toast_normal_icon
                )
            }
        }
        //get report reason!
        binding.radioGroup.removeAllViews()
        // Unknown types fall back to view_picture. Every branch dereferences
        // ReportReasonCache.reportReason with !!, so the cache must be filled before this screen
        // opens.
        val homeList = when (reportType) {
            "view_picture" -> ReportReasonCache.reportReason!!.view_picture
            "chat" -> ReportReasonCache.reportReason!!.chat
            "homepage" -> ReportReasonCache.reportReason!!.homepage
            "party_room" -> ReportReasonCache.reportReason!!.party_room
            "party_msg" -> ReportReasonCache.reportReason!!.party_msg
            "party_mini_profile" -> ReportReasonCache.reportReason!!.party_mini_profile
            "virtual_homepage" -> ReportReasonCache.reportReason!!.party_mini_profile
            "virtual_im" -> ReportReasonCache.reportReason!!.virtual_im
            else -> {
                ReportReasonCache.reportReason!!.view_picture
            }
        }
        for ((index, reason) in homeList.withIndex()) {
            val itemView = layoutInflater.inflate(R.layout.view_report_item, null, false)
                ?: throw NullPointerException("rootView")
            val reasonItem =
                ViewReportItemBinding(itemView as RadioButton).root.apply {
                    text = reason.translation
                    // The button id equals the reason's position in homeList; for example, the
                    // third reason gets id 2. The tag carries reason.tag.
                    id = index
                    tag = reason.tag
                }
            val params = RadioGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            binding.radioGroup.addView(reasonItem, params)
        }
        binding.toolbar.attachToActivity(this)
        binding.toolbar.setTitle(getString(R.string.report))
        // ReportTypeCheckListener receives this activity and handles reason selection.
        binding.radioGroup.setOnCheckedChangeListener(ReportTypeCheckListener(this))
        // Four columns with scrolling turned off in both directions, so the grid never scrolls on
        // its own inside the NestedScrollView.
        binding.recyclerView.layoutManager = object : GridLayoutManager(this, 4) {
            override fun canScrollVertically(): Boolean {
                return false
            }

            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        binding.recyclerView.addItemDecoration(ReportItemDecoration())
        lifecycle.addObserver(ResumeObserver(this))
        // View type 2 is the add tile and type 1 an uploaded image. The add placeholder is
        // inserted as the first item and also stored as addPlaceholder.
        adapter = ReportImagesAdapter(0)
        adapter.maxImageCount = maxPicCount
        adapter.addType(2, R.layout.item_report_add_image)
        adapter.addType(1, R.layout.item_report_upload_image)
        val addItem = ReportImageInfo(2)
        adapter.addPlaceholder = addItem
        adapter.addData(addItem)
        adapter.onAddClick = OpenImagePickerAction(this)
        adapter.onDeleteClick = RemoveImageAction(this)
        binding.recyclerView.adapter = adapter
        binding.titleText.setOnClickListener(SwitchClickListener(this, 25))
        // Any show or hide of the keyboard runs pendingTask at most once and then clears it.
        KeyboardUtils.registerSoftInputChangedListener(window) {
            pendingTask?.run()
            pendingTask = null
        }

        // refer_page_name is "im" only when the reportType extra is an empty string. A missing
        // extra reports the defaulted "view_picture".
        GAEvent("pv").put("page_name", "report")
            .put("refer_page_name", if (rawReportType == "") "im" else reportType).put("campaign", "common").track()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener that onCreate registered on this same window.
        KeyboardUtils.unregisterSoftInputChangedListener(window)
    }
}
