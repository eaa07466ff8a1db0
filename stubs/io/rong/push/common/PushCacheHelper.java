// Stand-in for RongCloud Push's PushCacheHelper (not served): keeps the push tokens received, per channel, in
// the app's preferences.
package io.rong.push.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import io.rong.push.PushType;
import io.rong.push.TokenBean;

public class PushCacheHelper {
    private static final PushCacheHelper INSTANCE = new PushCacheHelper();

    public static PushCacheHelper getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("rc_push_tokens", Context.MODE_PRIVATE);
    }

    public void saveToken(Context context, PushType type, String token) {
        prefs(context).edit().putString(type.name(), token).apply();
    }

    public List<TokenBean> getToken(Context context) {
        List<TokenBean> out = new ArrayList<>();
        SharedPreferences p = prefs(context);
        for (PushType t : PushType.values()) {
            String token = p.getString(t.name(), null);
            if (token != null) out.add(new TokenBean(t, token));
        }
        return out;
    }
}
