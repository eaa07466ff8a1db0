/*
 * Data holder for a system message: the message text and its type, the sending user, an optional
 * highlight with a link or user action, and a list of extra text runs. Each run carries its own
 * color and optional highlight.
 */
package com.sylabex.party.entity;

import com.sylabex.core.platform.BaseBean;
import com.sylabex.ofo.business.login.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class SystemMessage implements BaseBean {

    public UserInfo fromUser;

    /**
     * Starts as an empty list, so a message with no extra runs still gives a non-null list.
     */
    public List<Extra> extras = new ArrayList<>();

    public HighlightBean highlight;

    public String message;

    public String type;

    public static class Extra implements BaseBean {

        public int color;

        public HighlightBean highlight;

        public String text;

    }

    public static class HighlightBean implements BaseBean {
        public static class ActionBean implements BaseBean {
            public String link;

            public UserInfo data;
        }

        public ActionBean action;

        public String text;

    }

    public interface MessageMarker{

    }
}
