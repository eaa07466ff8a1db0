/*
 * Loads the full tag catalog and saves the user's relationship goal and hobby or character tags
 * through SnsApi, with each call run by BaseViewModel.launch. On success, each update writes the
 * new value into UserManager.userInfo, persists it with saveUser, and then posts to a LiveData
 * that screens observe. The class lookups read tagResult, so a caller must set it before using
 * them.
 */
package com.sylabex.ofo.business.user

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.sylabex.ofo.business.login.LoginModel as UserManager
import com.sylabex.ofo.business.login.SnsApi
import com.sylabex.ofo.business.login.entity.OtherSettingResult
import com.sylabex.ofo.business.login.entity.RelationshipGoal
import com.sylabex.ofo.business.user.entity.ClassV2
import com.sylabex.ofo.business.user.entity.TagAll
import com.sylabex.ofo.business.user.entity.TagResult
import app.network2.BaseViewModel

class TagsViewModel(private val userService: SnsApi) : BaseViewModel() {

    companion object {
        /**
         * Keeps only the goals whose for_gender matches the user's gender. Any gender other than
         * boy or girl gives an empty filter, and the filter is returned with the list so the
         * caller knows which gender was applied.
         */
        fun filterGoalsByGender(relationshipGoalList: List<RelationshipGoal>): Pair<List<RelationshipGoal>, String> {
            //过滤性别
            val userGender = UserManager.userInfo.gender ?: ""
            val filterGender = when {
                TextUtils.equals(userGender, "boy") -> "boy"
                TextUtils.equals(UserManager.userInfo.gender ?: "", "girl") -> "girl"
                else -> ""
            }
            val relationshipGoals = ArrayList<RelationshipGoal>()
            relationshipGoalList.forEach {
                if (TextUtils.equals(it.for_gender, filterGender)) {
                    relationshipGoals.add(it)
                }
            }
            return Pair(relationshipGoals.toMutableList(), filterGender)
        }
    }

    val tagResult = MutableLiveData<TagResult>()

    val indexLiveData = MutableLiveData<Int>()

    val tagAllLiveData = MutableLiveData<TagAll>()

    val relationshipGoalLiveData = MutableLiveData<RelationshipGoal>()
    val relationshipGoalListLiveData = MutableLiveData<List<RelationshipGoal>>()

    fun getAllTag() {
        launch(block = { userService.getAllTag() }, onSuccess = { tagAllLiveData.value = it })
    }

    fun getClassNames(): ArrayList<String> {
        val classList = tagResult.value?.tagAll?.class_v2
        // Maps each class to its name, with null names becoming empty. A missing tagResult or
        // class list gives a new empty list.
        return classList?.map { it.name ?: "" } as ArrayList<String>? ?: ArrayList()
    }

    fun getClassAt(index: Int): ClassV2 {
        val tagAll = tagResult.value?.tagAll
        val classList = tagAll?.class_v2
        // Throws if tagResult, tagAll or class_v2 is null, or if index is outside the list.
        return classList!![index]
    }

    //关系目的（唯一）
    fun updateUserSetting(relationshipGoal: RelationshipGoal) {
        // Sends only the goal's tag as relationship_goal_tag. The local user copy is changed and
        // saved only after the server accepts it, and onFail is null.
        launch(
            block = {
                val params = mapOf("relationship_goal_tag" to relationshipGoal.tag)
                userService.updateUserSetting(params)
            },
            onSuccess = {
                UserManager.userInfo.relationship_goal = relationshipGoal
                UserManager.saveUser(UserManager.userInfo)
                relationshipGoalLiveData.value = relationshipGoal
            },
            onFail = null
        )
    }

    val otherSettingLiveData = MutableLiveData<OtherSettingResult>()
    val otherSettingResultLiveData = MutableLiveData<OtherSettingResult>()

    //标签（多个）
    fun updateAptitudeTags(
        aptitudes: ArrayList<RelationshipGoal>,
        isHobby: Boolean
    ) {
        val aptitudeIds = mutableListOf<String>()
        for (i in aptitudes.indices) {
            aptitudeIds.add(aptitudes[i].tag)
        }
        launch(
            block = {
                val request = if (isHobby) {
                    // Only one field of Tags is filled, chosen by isHobby, so one call updates
                    // hobbies or character tags but never both.
                    Tags(hobbies_tags = aptitudeIds)
                } else {
                    Tags(character_tags = aptitudeIds)
                }
                userService.updateOtherSetting(request)
            },
            onSuccess = {
                if (isHobby) {
                    // The stored user keeps the full item objects, while the server gets only
                    // their tag strings.
                    UserManager.userInfo.hobby = aptitudes
                } else {
                    UserManager.userInfo.character_tags = aptitudes
                }
                UserManager.saveUser(UserManager.userInfo)
                otherSettingResultLiveData.value = it
            },
            onFail = null
        )
    }
}
