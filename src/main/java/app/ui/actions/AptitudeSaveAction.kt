/*
 * Copies the chosen aptitudes and display flag onto the logged-in user and saves that user before
 * pushing the same list to the host's goalListLive.
 */
package app.ui.actions

import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.RelationshipGoal

/**
 * 把所选 aptitudes 与展示开关写入当前用户并保存，再把列表同步到 host 的 goalListLive。
 */
internal class AptitudeSaveAction(
    private val aptitudes: ArrayList<RelationshipGoal>,
    private val showAptitude: Boolean,
    private val host: TagsViewModel,
) : (Any) -> Unit {
    /**
     * The argument is ignored. The save call is made before goalListLive is updated.
     */
    override fun invoke(unused: Any) {
        val user = LoginModel.currentUser
        user.aptitudes = aptitudes
        user.show_aptitude = showAptitude
        LoginModel.saveUser(user)
        host.goalListLive.setValue(aptitudes)
    }
}
