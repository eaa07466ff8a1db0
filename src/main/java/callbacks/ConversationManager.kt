package callbacks

/**
 * The party-count callback that the friend list hands its PartyUserAdapter (kind 11). The adapter
 * only keeps it: nothing in the tree calls it back.
 */
class ConversationManager(val kind: Int)
