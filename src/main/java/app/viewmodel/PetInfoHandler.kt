/*
 * Writes the pet info into the current user, saves that user, then posts the value to observers of
 * petInfo.
 */
package app.viewmodel

import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.PetInfo

/**
 * Pet info 获取成功后的回调：写入当前用户并保存。
 */
class PetInfoHandler(private val viewModel: LoginViewModel) : (PetInfo) -> Unit {
    override fun invoke(r: PetInfo) {
        val userInfo = LoginModel.currentUser
        userInfo.pet_info = r
        LoginModel.saveUser(userInfo)
        viewModel.petInfo.postValue(r)
    }
}
