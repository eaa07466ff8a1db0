/*
 * Immutable pairing of a GiftSort with an int index; both fields are final and public.
 */
package app.party;

import com.sylabex.party.entity.GiftSort;

public final class GiftSortItem {

    public final int index;
    public final GiftSort giftSort;

    public GiftSortItem(int index, GiftSort giftSort) {
        this.index = index;
        this.giftSort = giftSort;
    }
}
