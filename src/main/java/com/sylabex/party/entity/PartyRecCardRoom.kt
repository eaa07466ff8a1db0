/*
 * Extends EvbeRo with a recommendation relation string; the companion holds string constants for
 * relation icons and relation-type prefixes.
 */
package com.sylabex.party.entity

class PartyRecCardRoom : EvbeRo() {
    companion object {
        const val REC_RELATION_ICON_ONLY = "only"
        const val REC_RELATION_ICON_INTEREST = "interest"
        const val REC_RELATION_ICON_CHAT = "chat"
        const val REC_RELATION_ICON_BOTH = "both"
        const val REC_RELATION_TYPE_INTEREST_PRE = "relation"
        const val REC_RELATION_TYPE_FRIEND_PRE = "friend"
    }
    /**
     * Stays null unless it is set, so readers must handle the missing case.
     */
    var rec_relation: String? = null // 兴趣相同, 聊过几次, 两者都有
}
