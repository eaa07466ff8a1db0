/*
 * Holds one chat entry: id, content, message type and timestamp. toString builds
 * ChatContent{id='…', content='…', msgType='…', timeStamp= and then hands the builder, the
 * timestamp and '}' to ViewUtils2.appendLongAndChar, returning its result.
 */
package com.sylabex.party.entity;

import com.sylabex.core.platform.BaseBean;

import unnamed.ViewUtils2;

public class ChatContent implements BaseBean {
    public String content;
    public String id;
    public String msgType;
    /**
     * Private with no getter, so outside the constructor the timestamp is only used through
     * toString.
     */
    private long timeStamp;

    public ChatContent(String id, String content, String msgType, long timeStamp) {
        this.id = id;
        this.content = content;
        this.msgType = msgType;
        this.timeStamp = timeStamp;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ChatContent{id='");
        sb.append(this.id);
        sb.append("', content='");
        sb.append(this.content);
        sb.append("', msgType='");
        sb.append(this.msgType);
        sb.append("', timeStamp=");
        return ViewUtils2.appendLongAndChar(sb, this.timeStamp, '}');
    }
}
