/*
 * Describes gift tag display: a global is_show flag, plus a map from setting key to a Tag holding
 * a show flag, type and fileid.
 */
package com.sylabex.party.entity;

import com.sylabex.core.platform.BaseBean;

import java.util.HashMap;
import java.util.Map;

public class GiftTag implements BaseBean{

    public boolean is_show;
    public Map<String, Tag> settings = new HashMap<>();

    public static class Tag implements BaseBean{

        public int show;
        public String type;
        public String fileid;
    }
}
