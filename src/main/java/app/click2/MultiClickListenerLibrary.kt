package app.click2

// The kind of the R8 bin MultiClickListener that app code does not construct, moved out verbatim
// (lead decision on mixed bins): the RongCloud user profile fragment's own click (the bin's else
// branch). This file stays out of the build.
import io.rong.imkit.usermanage.friend.user.profile.UserProfileFragment
import io.rong.imkit.usermanage.friend.user.profile.UserProfileViewModel
import android.view.View

class MultiClickListenerLibrary(
    val kind: Int,
    val first: Any,
    val second: Any
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {

            else -> {
                // Every `kind` not listed above lands here, including negative values.
                val fragment = first as UserProfileFragment
                val userProfileViewModel = second as UserProfileViewModel
                UserProfileFragment.F(fragment, userProfileViewModel, v)
            }
        }
    }
}
