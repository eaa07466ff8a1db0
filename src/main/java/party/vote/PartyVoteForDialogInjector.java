package party.vote;

/**
 * Empty type; HiltPartyVoteForDialog casts its component to it in onAttach.
 */
public interface PartyVoteForDialogInjector {
}
