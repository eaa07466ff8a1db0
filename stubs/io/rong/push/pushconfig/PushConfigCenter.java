// Stand-in for RongCloud Push's PushConfigCenter (not served): picks a channel's token from a token list.
package io.rong.push.pushconfig;

import java.util.List;

import io.rong.push.PushType;
import io.rong.push.TokenBean;

public class PushConfigCenter {
    public static String getToken(List<TokenBean> tokens, PushType type) {
        if (tokens == null) return null;
        for (TokenBean t : tokens) if (t.getType() == type) return t.getToken();
        return null;
    }
}
