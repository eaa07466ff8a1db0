/*
 * Saves a photo through the edit tab's crop handler, switches to the second tab, and checks what
 * ProfilePreviewFragment shows. The first test draws the preview's image view and samples its
 * middle pixel for the saved colour. The second taps the preview, finds UserInfoDialog and calls
 * its listener with the first photo, then expects the block and report sheet to show. Native
 * graphics mode is set for the whole class, so the saved JPEG and the drawn view hold real pixels.
 */
package app.profile2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.report.upload.BlockReportDialog
import app.ui.actions.UserInfoDialog
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.google.android.material.tabs.TabLayout
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.profile.ProfileActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import testsupport.AppRunner
import testsupport.TestBackend
import java.io.File

/** The own profile's Preview tab: the photo the user saved is loaded back from the server and shown. */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfilePreviewFragmentTest {
    /**
     * Depth-first flatten of the fragment tree, parents before children, so fragments held by
     * child fragment managers are found.
     */
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /** The colour at the middle of what the view draws. */
    private fun middle(view: View): Int {
        // The view must have a non-zero size, because createBitmap throws on a zero width or
        // height; the caller checks the width first.
        val shot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(shot))
        // Uses integer halves; for example, a 300 by 400 view is sampled at 150, 200.
        return shot.getPixel(view.width / 2, view.height / 2)
    }

    @Test
    fun thePreviewTabShowsTheSavedPhoto() {
        signInByPhone(appsteps.AppSteps.newPhone())
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        settleUntil { all(activity.supportFragmentManager).any { it is PersonalFragment && it.view != null } }
        val tab = all(activity.supportFragmentManager).filterIsInstance<PersonalFragment>().first()
        val file = File(activity.cacheDir, "picked.jpg")
        val picture = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888).also { Canvas(it).drawColor(Color.rgb(200, 120, 40)) }
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val cell = tab.binding.photoRv.getChildAt(1)
        // What the grid's crop callback hands on for slot 1 (PhotoGridListener).
        onCropResult(1, cell, cell.findViewById<ImageView>(R.id.image_view), cell.findViewById<ImageView>(R.id.ic_type), tab, file.path, file.path)
        // Waits until the server holds exactly one photo before the tab is switched.
        settleUntil { (TestBackend.server.store.user(LoginModel.currentUser.user_id)["photos"] as List<*>?)?.size == 1 }
        // Tab 1 is selected, and the condition below then looks for ProfilePreviewFragment's pager
        // image.
        activity.findViewById<TabLayout>(R.id.tab).getTabAt(1)!!.select()
        settleUntil {
            val preview = all(activity.supportFragmentManager).filterIsInstance<ProfilePreviewFragment>().firstOrNull()?.view
            val photo = preview?.findViewById<View>(R.id.pager)?.findViewById<ImageView>(R.id.image_view)
            // The photo was drawn as rgb(200, 120, 40), and JPEG and scaling shift the values, so
            // each channel is checked within a range around it. The && keeps middle() from running
            // until the view has a width.
            photo != null && photo.width > 0 && middle(photo).let { Color.red(it) > 170 && Color.green(it) in 90..150 && Color.blue(it) < 80 }
        }
    }

    @Test
    fun reportingThePreviewedPhotoOpensTheReportSheet() {
        signInByPhone(appsteps.AppSteps.newPhone())
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        settleUntil { all(activity.supportFragmentManager).any { it is PersonalFragment && it.view != null } }
        val tab = all(activity.supportFragmentManager).filterIsInstance<PersonalFragment>().first()
        val file = File(activity.cacheDir, "picked.jpg")
        val picture = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888).also { Canvas(it).drawColor(Color.rgb(200, 120, 40)) }
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val cell = tab.binding.photoRv.getChildAt(1)
        onCropResult(1, cell, cell.findViewById<ImageView>(R.id.image_view), cell.findViewById<ImageView>(R.id.ic_type), tab, file.path, file.path)
        settleUntil { (TestBackend.server.store.user(LoginModel.currentUser.user_id)["photos"] as List<*>?)?.size == 1 }
        activity.findViewById<TabLayout>(R.id.tab).getTabAt(1)!!.select()
        fun preview() = all(activity.supportFragmentManager).filterIsInstance<ProfilePreviewFragment>().firstOrNull()
        // The preview's userInfo is needed below for the user and the photo passed to the
        // listener.
        settleUntil { preview()?.view?.findViewById<View>(R.id.pager)?.findViewById<ImageView>(R.id.image_view) != null && preview()!!.userInfo != null }
        // Tapping the preview opens the full-screen photo dialog, whose report action reaches PicturePreviewListener.
        preview()!!.binding.detailLayout.performClick()
        settleUntil { all(activity.supportFragmentManager).any { it is UserInfoDialog && it.view != null } }
        val dialog = all(activity.supportFragmentManager).filterIsInstance<UserInfoDialog>().first()
        val userInfo = preview()!!.userInfo!!
        // Calls the dialog's superLikeRecord listener with the user and their first photo; the
        // report sheet must then be showing.
        dialog.superLikeRecord!!.onUserAction(userInfo, userInfo.photos[0])
        settleUntil { all(activity.supportFragmentManager).any { it is BlockReportDialog && it.dialog?.isShowing == true } }
    }
}
