/*
 * Wraps a page of rooms with a has-next flag and an expand flag. SerializedName maps the JSON keys
 * has_next and is_show_expand onto the camel-case fields.
 */
package com.sylabex.party.entity;

import com.sylabex.core.platform.BaseBean;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class EvbeRoAndExpand implements BaseBean {
    @SerializedName("has_next")
    public boolean hasNext;
    @SerializedName("is_show_expand")
    public boolean isShowExpand;

    private List<EvbeRo> res;

    /**
     * Never returns null: a missing list is replaced by a new empty one, which is stored so that
     * items added to it are kept.
     */
    public List<EvbeRo> getRes() {
        if (res == null) {
            res = new ArrayList<>();
        }
        return res;
    }

    public void setRes(List<EvbeRo> res) {
        this.res = res;
    }
}
