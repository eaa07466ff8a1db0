/*
 * Immutable pairing of a VoteInfo with an int index; both fields are final and public.
 */
package app.party;

import com.sylabex.party.message.handler.VoteInfo;

public final class VoteItem {

    public final int index;
    public final VoteInfo voteInfo;

    public VoteItem(int index, VoteInfo voteInfo) {
        this.index = index;
        this.voteInfo = voteInfo;
    }

}
