package app.party.chat2

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.MemberHeaderBinding

/**
 * The views of one system message row, looked up once and kept in the row's tag: the text, its
 * icon, the v-club mark, the text container, the sender's member badge and the welcome button.
 */
class PartyMessageViews(
    val root: LinearLayout,
    val content: TextView,
    val icon: ImageView,
    val ivClub: ImageView,
    val llContent: LinearLayout,
    val memberInfo: MemberHeaderBinding,
    val welcomeMember: ImageView
)
