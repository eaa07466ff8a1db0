package app.party.profile

/**
 * Mention click inside the bio editor: like the editor's own bio text, a tap on a mention there
 * does nothing (the profile page opens mentions instead).
 */
internal object BioMentionClickAction : (String) -> Unit {
    override fun invoke(virtualUid: String) {
    }
}
