package app.chat.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.network.ApiService
import app.network2.BaseViewModel
import com.sylabex.ofo.business.login.SnsApi
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.LitNetError
import party.PartyApi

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

   /** The users that the friend search (SearchFriendActivity) found for its last keyword. */
   val userList: MutableLiveData<List<UserInfo>> = MutableLiveData()

   /** The failed requests, under the name the friend search observes them by. */
   val error: LiveData<LitNetError> get() = mutableErrors

   /** Searches users by name or id through the app's search request; the users found go to userList. */
   fun searchUser(key: String) {
      launchWithResult(
         block = { ApiService.api.create(PartyApi::class.java).searchParty(key) },
         success = { userList.value = it.user }
      )
   }
}
