/*
 * Feeds the IM kit's @-mention picker with the members of a group. Each request launches a
 * coroutine that asks SnsApi.getGroupsInfo for that one group. From the reply it builds kit
 * UserInfo entries for the current user, the other user and any pets, in that order, and hands
 * them to the callback. Relative avatar paths are expanded against the base URL, and each entry's
 * extra holds the full member object as JSON.
 */
package app.chat

import android.net.Uri
import app.network.ApiService
import app.util3.JsonUtils
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.SnsApi
import io.rong.imkit.feature.mention.RongMentionManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 类描述：@ 功能接入
 */
class GroupMembersProvider : RongMentionManager.IGroupMembersProvider {
    override fun getGroupMembers(
        groupId: String?,
        callback: RongMentionManager.IGroupMemberCallback?
    ) {
        // GlobalScope is tied to no screen, and its default dispatcher runs the callback off the
        // main thread.
        GlobalScope.launch {

            // Any failure, network or parsing, is caught below, and the callback then gets an
            // empty list.
            try {
                val sns = ApiService.api.create(SnsApi::class.java)
                // The request body asks for a single group id, and the response map is then read
                // by that same id.
                val map = mapOf(
                    "group_ids" to listOf(groupId)
                )
                val baseResponse = sns.getGroupsInfo(map)
                val aiGroupBeanMap = baseResponse.data
                if (aiGroupBeanMap != null) {
                    val boxResponse = aiGroupBeanMap[groupId]
                    if (boxResponse != null) {
                        //处理群数据 @
                        val userInfos: ArrayList<io.rong.imlib.model.UserInfo> =
                            ArrayList<io.rong.imlib.model.UserInfo>()
                        // The current user is always listed first. An avatar starting with http is
                        // used as is; anything else is treated as a path, so avatar a/1.jpg
                        // becomes the ofo.base_url value (or its default) followed by
                        // api/sns/v1/app/simage/a/1.jpg.
                        val userInfo = io.rong.imlib.model.UserInfo(
                            LoginModel.currentUser.gened_id,
                            LoginModel.currentUser.nickname,
                            Uri.parse(
                                if (LoginModel.currentUser.avatar.startsWith("http")) LoginModel.currentUser.avatar
                                else System.getProperty("ofo.base_url", "https://prod.chatapp.example/") + "api/sns/v1/app/simage/" + LoginModel.currentUser.avatar
                            )
                        )
                        //把完整的用户信息放在extra里面
                        userInfo.setExtra(
                            JsonUtils.toJson(
                                LoginModel.currentUser
                            )
                        )
                        userInfos.add(userInfo)
                        // The other user is added only when the response includes one.
                        if (boxResponse.other_user_info != null) {
                            val userInfo1 = io.rong.imlib.model.UserInfo(
                                boxResponse.other_user_info!!.gened_id,
                                boxResponse.other_user_info!!.nickname,
                                Uri.parse(
                                    if (boxResponse.other_user_info!!.avatar.startsWith("http")) boxResponse.other_user_info!!.avatar
                                    else System.getProperty("ofo.base_url", "https://prod.chatapp.example/") + "api/sns/v1/app/simage/" + boxResponse.other_user_info!!.avatar
                                )
                            )
                            userInfo1.setExtra(
                                JsonUtils.toJson(boxResponse.other_user_info)
                            )
                            userInfos.add(userInfo1)
                        }
                        // Each pet becomes its own member entry, with the same avatar rule and
                        // JSON extra.
                        if (!boxResponse.pet_infos.isNullOrEmpty()) {
                            for (userInfoBean in boxResponse.pet_infos) {
                                val userInfo1 = io.rong.imlib.model.UserInfo(
                                    userInfoBean.gened_id,
                                    userInfoBean.nickname,
                                    Uri.parse(
                                        if (userInfoBean.avatar.startsWith("http")) userInfoBean.avatar
                                        else System.getProperty("ofo.base_url", "https://prod.chatapp.example/") + "api/sns/v1/app/simage/" + userInfoBean.avatar
                                    )
                                )
                                userInfo1.setExtra(
                                    JsonUtils.toJson(userInfoBean)
                                )
                                userInfos.add(userInfo1)
                            }

                        }
                        // Reached only once the group's entry was found, so the list holds at
                        // least the current user.
                        callback?.onGetGroupMembersResult(userInfos)
                    }
                }
            } catch (_: Exception) {
                callback?.onGetGroupMembersResult(ArrayList<io.rong.imlib.model.UserInfo>())
            }
        }
    }
}
