package app.click2

import android.view.View
import com.sylabex.ofo.business.login.entity.UserInfo
import ui.request.MyLikesAdapter

/**
 * A row button's click; kind picks the owner (3: the super-like button of a My Likes row, which
 * hands the row's user to the list's listener).
 */
class SuperLikeRowClickListener(val kind: Int, val owner: Any?, val item: Any?) : View.OnClickListener {
    override fun onClick(view: View?) {
        val adapter = owner as MyLikesAdapter
        adapter.listener.onSuperLikeClick(item as UserInfo)
    }
}
