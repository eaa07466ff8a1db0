/*
 * Holds the party menu configuration read from JSON, with sections under the keys "Party Tools"
 * and "Activity Center", each a list of menu entries.
 */
package com.sylabex.party.entity;

import com.sylabex.core.platform.BaseBean;

import java.util.Collections;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MenuSetting implements BaseBean {

    /**
     * Starts as an immutable empty list, so code must replace it rather than add entries to it.
     */
    @SerializedName("Party Tools")
    public List<Data> partyTools = Collections.emptyList();

    @SerializedName("Activity Center")
    public List<Data> activityCenter = Collections.emptyList();

    public static class Data implements BaseBean {

        public String translation;
        public String namespace;
        public int localResId;
        public int icon;
        public String resource_id;
        public String fileid;
        public int show;
        public String name;
        public String url;
        public Boolean is_whole_region;
        public int link_type;
        public int age_limit;
        public String conner_sign;
        public boolean red_dot;
        public int sorted_id;
        public int corner_show_type;
        public int count;

        public String create_time;
        public String h5_height;
        public int identity;
        public boolean is_show;


        /**
         * This initializer also assigns showNewTag, and the later declaration has no initializer
         * of its own, so both fields start false.
         */
        public Boolean showOnTag = showNewTag = false;

        ///新Tag
        public Boolean showNewTag;
    }
}
