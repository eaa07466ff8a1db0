/*
 * Full-screen, non-cancelable dialog fragment that hosts one UserInfoDialog page at a time in
 * fl_container. onViewCreated reads the launch arguments into fields, and createDetailFragment
 * copies them into each new page together with the queue and callbacks. Each page reports back
 * through homeListener, which records the direction and the new queue, then replaces the page
 * through showHomeFragment. An empty queue closes the dialog. If any like or pass happened,
 * destroying the view posts an exit event.
 */
package app.ui.actions

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.binding.FragmentUserInformation2Binding
import pager.PageChangeListener
import ui.request.CardStackAdapter
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.UserInfo
import events.UpdateHomeDataEvent as UserInfoExitEvent
import java.lang.ref.WeakReference
import unnamed.ViewUtils2

class UserInfoSlideDialog : UserHiltFragmentBase() {
    var userInfo: UserInfo? = null
    var pos = 0
    var height = 0
    var width = 0
    var marginStart = 0
    var marginTop = 0
    var showActionBar = false
    /**
     * This is set by any like or pass and tells onDestroyView to post the exit event.
     */
    var hasChanged = false
    var callback: PageChangeListener? = null
    var selection: CardStackAdapter.CardDataListener? = null
    /**
     * The queue given to each new page, replaced by a copy of the page's queue on every like or
     * pass.
     */
    var homeList: MutableList<UserInfo> = ArrayList()
    /**
     * It is true after a like and false after a pass, and it picks the slide animations in
     * showHomeFragment.
     */
    var slideLeft = false
    var source = ""
    /**
     * Passed to each page and cleared by showHomeFragment, so only the first page receives true.
     */
    var showTransitionAnimation = true

    /**
     * Every page gets this as its dismissCallback. toMutableList copies the queue, so later edits
     * by the old page do not reach homeList.
     */
    val homeListener = object : UserQueueListener {
        override fun onUserLiked(user: UserInfo, queue: List<UserInfo>) {
            hasChanged = true
            slideLeft = true
            homeList = queue.toMutableList()
            showHomeFragment(user)
        }

        override fun onUserPassed(user: UserInfo, queue: List<UserInfo>) {
            hasChanged = true
            slideLeft = false
            homeList = queue.toMutableList()
            showHomeFragment(user)
        }

        override fun onQueueEmpty() {
            dismissAllowingStateLoss()
        }
    }

    /**
     * The rect comes straight from this fragment's own arguments, and slide is always true. An
     * empty homeList is not assigned, so the page keeps the userList it starts with.
     */
    fun createDetailFragment(): UserInfoDialog {
        val dialog = UserInfoDialog()
        val args = Bundle()
        args.putBoolean("showActionBar", showActionBar)
        args.putSerializable("userInfo", userInfo)
        args.putInt("pos", pos)
        args.putInt("height", height)
        args.putInt("width", width)
        args.putInt("marginStart", marginStart)
        args.putInt("marginTop", marginTop)
        args.putString("source", source)
        args.putParcelable("rect", arguments?.getParcelable<Parcelable>("rect"))
        args.putBoolean("slide", true)
        args.putBoolean("showTransitionAnimation", showTransitionAnimation)
        dialog.arguments = args
        if (homeList.isNotEmpty()) {
            dialog.userList = homeList
        }
        dialog.pageChangeListener = callback
        dialog.superLikeRecord = selection
        dialog.dismissCallback = homeListener
        return dialog
    }

    // Replaces the detail page with the given user, sliding in from the chosen side
    fun showHomeFragment(user: UserInfo) {
        // These are reset before createDetailFragment reads them, so the new page starts at
        // position 0 with the given user.
        pos = 0
        userInfo = user
        showTransitionAnimation = false
        val animations = if (slideLeft) {
            Pair(R.anim.slide_left_in_alpha_in, R.anim.slide_left_out)
        } else {
            Pair(R.anim.slide_right_in_alpha_in, R.anim.slide_right_out)
        }
        val tx = childFragmentManager.beginTransaction()
        // The pop animations are 0 because nothing is added to the back stack.
        tx.setCustomAnimations(animations.first, animations.second, 0, 0)
        tx.replace(R.id.fl_container, createDetailFragment())
        // The allowing-state-loss variant lets the swap commit after state is saved, but it is
        // then lost on restore.
        tx.commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here so it is in place when onCreateDialog builds the dialog with this
        // theme.
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog
        val ctx = context
        if (ctx != null) {
            // The bound dialog is only built when a context exists; the fallback plain dialog has
            // no link back to this fragment.
            val fd = FragmentBoundDialog(ctx, theme)
            fd.fragmentRef = WeakReference(this)
            dialog = fd
        } else {
            dialog = super.onCreateDialog(savedInstanceState)
        }
        val window = dialog.window
        if (window != null) {
            // A background of 0 and zero dim leave the screen behind undarkened.
            ViewUtils2.setWindowBackgroundColor(0, window)
        }
        dialog.window?.setDimAmount(0f)
        // Neither outside touches nor back cancel the dialog; back is handled by the key listener
        // set in onViewCreated.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated without a parent, and the cast throws if the layout root is not a
        // FrameLayout.
        val root = inflater.inflate(R.layout.fragment_user_information2, null, false) ?: throw NullPointerException("rootView")
        val binding = FragmentUserInformation2Binding(root as FrameLayout, root)
        return binding.root
    }

    override fun onDestroyView() {
        // The exit event is only posted when at least one page swap happened.
        if (hasChanged) {
            org.greenrobot.eventbus.EventBus.getDefault().post(UserInfoExitEvent())
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments are read into fields before the first page is built below, because
        // createDetailFragment reads those fields.
        showActionBar = requireArguments().getBoolean("showActionBar", false)
        userInfo = requireArguments().getSerializable("userInfo") as UserInfo?
        pos = requireArguments().getInt("pos", 0)
        height = requireArguments().getInt("height", 0)
        width = requireArguments().getInt("width", 0)
        marginStart = requireArguments().getInt("marginStart", 0)
        marginTop = requireArguments().getInt("marginTop", 0)
        source = requireArguments().getString("source", "")
        statusbar.StatusBarHelper.with(this).apply {
            statusBarDarkFont(true)
            init()
        }
        val tx = childFragmentManager.beginTransaction()
        // The first page is added; later pages replace it in showHomeFragment.
        tx.add(R.id.fl_container, createDetailFragment(), null)
        tx.commitAllowingStateLoss()
        // A released back key lets every detail page run its dismiss animation
        dialog?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
                if (keyCode != KeyEvent.KEYCODE_BACK || event.action != KeyEvent.ACTION_UP || event.isCanceled) return false
                // Every UserInfoDialog among the child fragments gets the animated dismiss.
                val iterator = childFragmentManager.fragments.iterator()
                while (iterator.hasNext()) {
                    val fragment = iterator.next()
                    if (fragment is UserInfoDialog) {
                        fragment.animateDismiss()
                    }
                }
                // The key is consumed even if no page was found, so back never closes this dialog
                // directly.
                return true
            }
        })
    }
}
