package app.party.user

/**
 * Holds only the listener, so MomentUserAdapter shares one instance across all its rows.
 */
class ClickDelegate(val listener: BlockUserListener)
