/*
 * Describes a room tag. Two tags are equal when their resource_id matches; name and is_show are
 * ignored.
 */
package com.sylabex.party.entity;

import com.sylabex.core.platform.BaseBean;

import java.util.Objects;

public class PartyTag implements BaseBean {
    public String name;
    public String resource_id;
    public boolean is_show;

    /**
     * instanceof lets subclass instances match. Two null resource_ids compare equal and hash
     * alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PartyTag)) return false;
        PartyTag partyTag = (PartyTag) o;
        return Objects.equals(resource_id, partyTag.resource_id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(resource_id);
    }
}
