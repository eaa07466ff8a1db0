package party.vote;

/**
 * Empty type; HiltPartyVoteDialog2 casts its component to it in onAttach.
 */
public interface PartyVoteDialog2Injector {
}
