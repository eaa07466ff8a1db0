package app.click

import android.view.View
import com.sylabex.ofo.business.chat.OfoConversationFragment
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.user.UserInformationActivity
import app.ui.binding.ConversationFooterBinding

// The kinds of the R8 bin PartyClickListener that no file constructs and whose targets stand
// nowhere, moved out verbatim (lead decision, wave 7b) - unreached app kinds: 2 (the conversation
// footer's quick text; ConversationFooterBinding has no tagView) and 4 (the profile's avatar
// preview; UserInformationActivity has no openAvatarPreview). This file stays out of the build.

class PartyClickListenerLibrary(val type: Int,val target: Any?,val extra:Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            2-> {
                val profileDialog = target as OfoConversationFragment
                val binding = extra as ConversationFooterBinding
                profileDialog.sendQuickText(binding.tagView.tag.toString())

            }
            4->{
                val profileDialog = target as UserInformationActivity
                val profileDialog2 = extra as  UserInfo
                profileDialog.openAvatarPreview(profileDialog2, "view_picture")

            }
        }
    }
}
