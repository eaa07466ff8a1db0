package app.landenor

import android.view.View
import com.sylabex.ofo.photopicker.facebookalbum.FaceBookAlbumActivity
import fc.p_2
import gb.k_2
import gb.m_2

/**
 * Both onCancel and the error callback close the activity.
 */
class FaceBookLoginCallback(val activity: FaceBookAlbumActivity) : k_2<p_2> {
  override fun b(result: p_2) {
    // The login button is hidden before the albums load.
    activity.binding.loginButton.visibility = View.GONE
    activity.loadAlbums()
  }
  override fun onCancel() {
    activity.finish()
  }

  override fun a(error: m_2) {
    activity.finish()
  }

}
