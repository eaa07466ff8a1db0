package app.chat.viewmodels

import com.sylabex.ofo.business.login.entity.AiGroupBean

class AiGroupInfoHandler(
    private val groupId: String,
    private val model: ConversationModel
) : (Any) -> Unit {
    override operator fun invoke(any: Any) {
        // A result that is not a Map throws ClassCastException here.
        val map: Map<String, AiGroupBean?> = any as Map<String, AiGroupBean?>
        var groupBean: AiGroupBean? = map[groupId]
        // A missing or null entry becomes an AiGroupBean with no user info, so a bean is always
        // handed on.
        if (groupBean == null) {
            groupBean = AiGroupBean(null)
        }
        model.aiGroupLiveData.postValue(groupBean)
    }
}
