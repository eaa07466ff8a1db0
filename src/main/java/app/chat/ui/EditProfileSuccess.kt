package app.chat.ui

import com.sylabex.ofo.business.login.entity.PetInfo

/**
 * The pet editor's observer of a saved pet: PetInfoHandler has already stored it on the current
 * user, so the editor only ends its loading and closes.
 */
class EditProfileSuccess(private val fragment: EditPetFragment) : (PetInfo) -> Unit {
    override fun invoke(petInfo: PetInfo) {
        fragment.hideLoading()
        fragment.dismissAllowingStateLoss()
    }
}
