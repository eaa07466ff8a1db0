/*
 * Empty type, with no members, that HiltVotePollStopDialog casts its component to.
 */
package party.vote;

public interface VotePollStopDialogInjector {
}
