/*
 * Holds a string-to-string map of mention data, which starts as an empty HashMap.
 */
package com.sylabex.party.entity;

import com.sylabex.core.platform.BaseBean;

import java.util.HashMap;
import java.util.Map;

public class MentionInfo implements BaseBean {

    public Map<String, String> info = new HashMap<>();
}
