/*
 * Holds one page of gift contributors and received gifts along with paging state. Both getters
 * lazily replace a null list with a new empty ArrayList and store it, so callers never get null,
 * and items added to the returned list stay in the object.
 */
package com.sylabex.party.dialog.mine;

import com.sylabex.core.platform.BaseBean;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PartyGiftReceiveContributor implements BaseBean {
    private List<GiftContributor> contributor;
    /**
     * Paging starts at page 1 with both flags false; nothing in this class changes them.
     */
    public boolean hasMore = false;
    public boolean isLoadMore = false;
    public int page = 1;

    /**
     * Gson fills this field from the JSON key received_gifts; contributor has no annotation, so
     * its key is the field name itself.
     */
    @SerializedName("received_gifts")
    private List<GiftReceivedInfo> receivedGifts;

    public List<GiftContributor> getContributor() {
        List<GiftContributor> list = this.contributor;
        if (list != null) {
            return list;
        }
        ArrayList arrayList = new ArrayList();
        this.contributor = arrayList;
        return arrayList;
    }

    public List<GiftReceivedInfo> getReceivedGifts() {
        List<GiftReceivedInfo> list = this.receivedGifts;
        if (list != null) {
            return list;
        }
        ArrayList arrayList = new ArrayList();
        this.receivedGifts = arrayList;
        return arrayList;
    }

    public void setContributor(List<GiftContributor> list) {
        this.contributor = list;
    }

    public void setReceivedGifts(List<GiftReceivedInfo> list) {
        this.receivedGifts = list;
    }
}
