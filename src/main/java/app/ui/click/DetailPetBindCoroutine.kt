/*
 * Shows the pet panel on a user detail view only when the app config enables pets and offers pet
 * selections and the user has pet info; in every other case the panel is hidden.
 */
package app.ui.click

import androidx.core.view.isVisible
import app.ui2.loadImage
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.user.views.DetailPetView
import app.network.launchOnMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.config3.AppConfigProvider

fun DetailPetView.bindDetailPet(info: UserInfo, scope: CoroutineScope) {
    scope.launch {
        // The setting is read inside the coroutine, and the views are changed only in the block
        // handed to launchOnMain along with this scope.
        val petSetting = AppConfigProvider.getPetSetting()
        launchOnMain({
            // A null enable_pets counts as off, the same as false.
            if (petSetting == null || petSetting.pet_selections.isNullOrEmpty() || petSetting.enable_pets != true) {
                binding.petPanel.isVisible = false
                return@launchOnMain
            }
            // A user with no pet_info gets a hidden panel even when pets are enabled.
            info.pet_info?.let { petInfo ->
                binding.titleText.text = "${info.nickname}'s pet"
                binding.nicknameText.text = petInfo.nickname.toString()
                binding.avatar.loadImage(petInfo.avatar)
                binding.petPanel.isVisible = true
            } ?: run {
                binding.petPanel.isVisible = false
            }
        }, this)
    }
}
