/*
 * Holds LiveData for tag, relationship-goal and setting screens, and loads or saves them through
 * SnsApi with BaseViewModel's launchWithResult, whose second lambda publishes a successful
 * response. ApiDataLoader fills tagsResult, and getClassNames and getClassAt read only the latest
 * value there. Goal filtering keeps goals whose for_gender matches the current user's gender, and
 * the instance methods reshape that one companion result.
 */
package app.ui.actions

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.network2.BaseViewModel
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.SnsApi
import com.sylabex.ofo.business.login.entity.OtherSettingResult
import com.sylabex.ofo.business.login.entity.RelationshipGoal
import com.sylabex.ofo.business.user.entity.ClassV2
import com.sylabex.ofo.business.user.entity.TagAll
import com.sylabex.ofo.business.user.entity.TagItem
import com.sylabex.ofo.business.user.entity.TagResult

class TagsViewModel(val userService: SnsApi) : BaseViewModel() {
    /**
     * Set by ApiDataLoader, with either merged tags or an error message.
     */
    val tagsResult = MutableLiveData<TagResult?>()
    val tagCount = MutableLiveData<Int?>()
    val tagAllLive = MutableLiveData<TagAll>()
    val goalLive = MutableLiveData<RelationshipGoal?>()
    val goalListLive = MutableLiveData<List<RelationshipGoal?>?>()
    val settingLive = MutableLiveData<OtherSettingResult?>()
    val saveSettingLive = MutableLiveData<OtherSettingResult?>()
    /** The interests step's chosen tags (StepInterestsNewFragment), and the class page it shows. */
    val tagsList = MutableLiveData<ArrayList<TagItem>?>()
    val indexLiveData = MutableLiveData<Int>()

    companion object {
        @JvmStatic
        fun filterGoalsByGender(list: List<RelationshipGoal>): Pair<List<RelationshipGoal>, String> {
            // Only the exact values boy and girl are kept; any other gender, including null, maps
            // to an empty flag.
            val genderFlag: String =
                if (TextUtils.equals(LoginModel.currentUser.gender ?: "", "boy")) "boy"
                else if (TextUtils.equals(LoginModel.currentUser.gender ?: "", "girl")) "girl"
                else ""
            val filterList: MutableList<RelationshipGoal> =
                ArrayList<RelationshipGoal>()
            for (rg in list) {
                // For example, a girl user with goals for boy, girl and girl keeps two of them.
                if (TextUtils.equals(rg.for_gender, genderFlag)) {
                    filterList.add(rg)
                }
            }
            // Returns a new list, so the caller's input is never changed.
            return Pair<List<RelationshipGoal>, String>(filterList.toMutableList(), genderFlag)
        }
    }

    fun fetchAllTags() {
        launchWithResult(
            {userService.getTags()},
            {
               tagAllLive.value = it
            },
            null)
    }

    /** fetchAllTags as the personal page's sexual-orientation click calls it. */
    fun loadTags(showLoading: Boolean) = fetchAllTags()

    fun getClassNames(): List<String> {
        // Returns an empty list when nothing is loaded; a class with no name gives an empty
        // string.
        return (tagsResult.value?.tagAll?.class_v2 ?: listOf())
           .map {it.name ?: ""}
    }

    fun getClassAt(index: Int): ClassV2 {
        // Throws if no tags are loaded or class_v2 is null, and if index is out of range.
        return tagsResult.value?.tagAll?.class_v2!![index]
    }

    fun updateRelationshipGoal(relationshipGoalBean: RelationshipGoal) {
        launchWithResult({
            // Only the goal's tag is sent, under relationship_goal_tag.
            val map = mapOf("relationship_goal_tag" to relationshipGoalBean.tag)
            userService.updateUserSetting(map)
        }, {
            // The local user is updated and saved before goalLive notifies observers.
            LoginModel.currentUser.relationship_goal = relationshipGoalBean
            LoginModel.saveUser(LoginModel.currentUser)
            goalLive.value = relationshipGoalBean
        }, null)
    }

    fun updateAptitudes(aptitudes: ArrayList<RelationshipGoal>, willSave: Boolean) {
        // The tags keep the order of aptitudes.
        val allTags = ArrayList<String>()
        for (a in aptitudes) {
            allTags.add(a.tag)
        }
        // The request and success steps each receive willSave and this view model; the request
        // gets the tag strings, and the success step gets the original goals.
        launchWithResult(UpdateUserSettingContinuation(allTags, willSave, this),
            AptitudeSaveAction(aptitudes, willSave, this), null)
    }

    /** The registration step's form: keeps the user's show_aptitude setting. */
    fun updateAptitudes(aptitudes: List<RelationshipGoal>) =
        updateAptitudes(ArrayList(aptitudes), LoginModel.currentUser.show_aptitude)

    /** The goals given, those for the current user's gender (a list the caller may add to) and that gender. */
    fun filterGoalsByGender(list: List<RelationshipGoal>): Triple<List<RelationshipGoal>, MutableList<RelationshipGoal>, String> {
        // Returns the unfiltered input first, then a mutable copy of the filtered goals.
        val (filtered, gender) = Companion.filterGoalsByGender(list)
        return Triple(list, filtered.toMutableList(), gender)
    }

    /** The goals for the current user's gender, as a list the caller may add to, and that gender. */
    fun converseTagList(list: List<RelationshipGoal>): Pair<MutableList<RelationshipGoal>, String> {
        // Same filter as above, with the filtered list returned as a mutable copy.
        val (filtered, gender) = Companion.filterGoalsByGender(list)
        return Pair(filtered.toMutableList(), gender)
    }
}
