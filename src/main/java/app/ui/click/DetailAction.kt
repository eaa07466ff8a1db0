package app.ui.click

/**
 * The buttons of a profile's action bar (DetailActionView): dislike, like, super like, chat and
 * say hi.
 */
enum class DetailAction {
    DELETE,
    CHECK,
    SUPER_LIKE,
    CHAT,
    SAY_HI
}
