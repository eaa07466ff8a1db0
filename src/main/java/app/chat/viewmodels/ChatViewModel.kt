package app.chat.viewmodels

import androidx.lifecycle.MutableLiveData
import app.network2.BaseViewModel
import com.sylabex.ofo.business.login.SnsApi

class ChatViewModel(  val loginService: SnsApi) : BaseViewModel() {
   /**
    * A new MutableLiveData holds no value until one is set.
    */
   public final val secondaryName: MutableLiveData<String> = MutableLiveData()

   /**
    * Saves name as the alias of targetUserId; groupId is the group conversation's id, empty in a
    * private chat. Virtual users are the ones of groups other than "love" groups. On success the
    * name is posted to secondaryName.
    */
   fun secondaryNameUpdate(targetUserId: String, name: String, groupId: String) {
      val isVirtual = if (groupId.isNotEmpty() && !groupId.contains("love")) "1" else "0"
      launchWithResult(
         block = { updateSecondaryNameSuspend(targetUserId, name, isVirtual, groupId) },
         success = PostSecondaryNameLambda(this, name),
         failure = null
      )
   }
}
