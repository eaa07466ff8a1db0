/*
 * A single flag, false by default unless the incoming data sets it.
 */
package com.sylabex.party.entity;

import com.sylabex.core.platform.BaseBean;

public class FollowShow implements BaseBean {
    public boolean is_show;
}
