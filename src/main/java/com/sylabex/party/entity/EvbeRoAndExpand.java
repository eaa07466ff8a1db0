package com.sylabex.party.entity;

import com.sylabex.core.platform.BaseBean;

import java.util.ArrayList;
import java.util.List;

import kh.c_2;

public class EvbeRoAndExpand implements BaseBean {
    @c_2("has_next")
    public boolean hasNext;
    @c_2("is_show_expand")
    public boolean isShowExpand;

    private List<EvbeRo> res;

    /**
     * Creates the list on first call, so callers never get null, even after setRes(null).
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
