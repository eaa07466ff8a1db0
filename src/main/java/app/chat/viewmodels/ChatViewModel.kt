package app.chat.viewmodels

import androidx.lifecycle.MutableLiveData
import app.network2.BaseViewModel
import com.sylabex.ofo.business.login.SnsApi

class ChatViewModel(  val loginService: SnsApi) : BaseViewModel() {
   /**
    * A new MutableLiveData holds no value until one is set.
    */
   public final val secondaryName: MutableLiveData<String> = MutableLiveData()
}
