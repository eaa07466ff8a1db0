/*
 * Empty type, with no members, that HiltPartyVoteDialog casts its component to.
 */
package party.vote;

public interface PartyVoteDialogInjector {
}
