/*
 * Dispatches focus changes on a numeric type, with target and view typed only by that choice. Each
 * branch casts them, so passing objects of the wrong kind for the type throws ClassCastException
 * when focus changes.
 */
package app.chat.ui

import android.view.View
import android.widget.ImageView
import com.sylabex.app.R
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.chat.OfoConversationFragment
import io.flutter.embedding.engine.systemchannels.PlatformViewsChannel
import io.flutter.plugin.platform.PlatformViewsController

class FocusChangeListener(val type: Int, val target: Any, val view: Any): View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when(type) {
            // Losing focus does nothing here. On gaining focus the profile card collapses only if
            // the fragment sits in a conversation activity, and the icon is reset to the emoji
            // drawable in either case.
            0 -> {
                //此处隐藏
                if (hasFocus) {
                    if (((target as OfoConversationFragment).activity is OfoConversationActivity)) {
                        (target.activity as OfoConversationActivity).collapseProfileCard()
                    }
                    (view as ImageView).setImageResource(R.drawable.rc_ext_input_panel_emoji)
                }
            }
            else -> {
                // Every type other than 0 comes here, with the focused view and flag passed
                // through unchanged.
                PlatformViewsController.a(
                    target as PlatformViewsController,
                    view as PlatformViewsChannel.PlatformViewCreationRequest,
                    v,
                    hasFocus
                )
            }
        }
    }
}
