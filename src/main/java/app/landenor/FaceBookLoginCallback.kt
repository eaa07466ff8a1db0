package app.landenor

import android.view.View
import com.sylabex.ofo.photopicker.facebookalbum.FaceBookAlbumActivity
import com.facebook.login.LoginResult as p_2
import com.facebook.FacebookCallback as k_2
import com.facebook.FacebookException as m_2

/**
 * Both onCancel and the error callback close the activity.
 */
class FaceBookLoginCallback(val activity: FaceBookAlbumActivity) : k_2<p_2> {
  override fun onSuccess(result: p_2) {
    // The login button is hidden before the albums load.
    activity.binding.loginButton.visibility = View.GONE
    activity.loadAlbums()
  }
  override fun onCancel() {
    activity.finish()
  }

  override fun onError(error: m_2) {
    activity.finish()
  }

}
