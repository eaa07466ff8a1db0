/*
 * Bridges the Facebook login result to the album activity. On success it hides the login button
 * and loads the albums; on cancel or error it closes the activity.
 */
package app.landenor

import android.view.View
import com.sylabex.ofo.photopicker.facebookalbum.FaceBookAlbumActivity
import com.facebook.login.LoginResult
import com.facebook.FacebookCallback
import com.facebook.FacebookException

class FaceBookLoginCallback(val activity: FaceBookAlbumActivity) : FacebookCallback<LoginResult> {
  override fun onSuccess(result: LoginResult) {
    activity.binding.loginButton.visibility = View.GONE
    activity.loadAlbums()
  }
  override fun onCancel() {
    activity.finish()
  }

  override fun onError(error: FacebookException) {
    activity.finish()
  }

}
