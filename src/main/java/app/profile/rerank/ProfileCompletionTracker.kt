/*
 * Shows BulbAnimationDialog prompts and tracks four profile fields. refreshCompletionFlags fills
 * conditionMap from LoginModel.currentUser. isFieldEnabled gates a field on clickCount and
 * skipCount. markCompleteAndSave persists the checked flags and resets both counters. All four
 * lateinit members must be assigned before these methods run.
 */
package app.profile.rerank

import app.bio.BulbAnimationDialog
import app.ui.LiteEyeUtils
import com.sylabex.ActivityHolder
import com.sylabex.ofo.business.home.util.DialogListBean
import com.sylabex.ofo.business.login.LoginModel
import app.util3.JsonUtils
import app.util3.MmkvStore

class ProfileCompletionTracker : ProfileDialogCallback {

    override fun showPhotoTipDialog(dialogKey: String){
        LiteEyeUtils.showDialogSafely(
                ActivityHolder.getCurrentBaseActivity(),
                BulbAnimationDialog.Factory.newInstance(0, 100)
        )
    }
    override fun showPhotoSizeDialog(dialogKey: String){
        // Key 3 scales with the current user's photo count, so 3 photos give 120; unknown keys
        // give 100, like key 0.
        LiteEyeUtils.showDialogSafely(ActivityHolder.getCurrentBaseActivity(),
                BulbAnimationDialog.Factory.newInstance(1, when(dialogKey){
                    "0"->100
                    "1"->120
                    "2"->140
                    "3"->LoginModel.currentUser.photos.size*40
                    else->100
                })
        )
    }

    // dialog keys that have been marked as handled
    lateinit var checkedMap: LinkedHashMap<String, Boolean>
    // whether each profile field is filled, keyed "0".."3"
    lateinit var conditionMap: LinkedHashMap<String, Boolean>
    // ordered keys for display sequence
    lateinit var orderedKeys: ArrayList<String>
    // key under which the checked state is saved
    lateinit var storageKey: String

    var clickCount = 0
    var skipCount = 0

    /**
     * The first ordered key passes after exactly one skip or exactly three clicks, and any other
     * key only at exactly three clicks. Higher counts fail the equality checks.
     */
    fun isFieldEnabled(fieldName: String): Boolean {
        if (orderedKeys.indexOf(fieldName) == 0) {
            return skipCount == 1 || clickCount == 3
        } else {
            return clickCount == 3
        }
    }
    fun refreshCompletionFlags() {
        // Null tags count as unfilled.
        conditionMap["0"] = LoginModel.currentUser.tags?.isEmpty() == false
        conditionMap["1"] = LoginModel.currentUser.relationship_goal != null
        conditionMap["2"] = LoginModel.currentUser.bio.isNotEmpty()
        conditionMap["3"] = LoginModel.currentUser.photos.size>=2
    }

    fun markCompleteAndSave(mark : String) {
        checkedMap[mark] = true
        // Keys never marked read as false.
        val boolean = DialogListBean(checkedMap["0"] == true, checkedMap["1"] == true, checkedMap["2"] == true, checkedMap["3"] == true)
        val data = JsonUtils.toJson2(boolean)
        MmkvStore.putUserString(storageKey, data)
        clickCount = 0
        skipCount = 0
    }
}
