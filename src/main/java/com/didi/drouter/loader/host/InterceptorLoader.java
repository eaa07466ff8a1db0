// DRouter's interceptor table, which its build plugin writes from the app's interceptors (not run here; see README).
// RouterStore loads it beside the route table. The app's three route interceptors are global (they run for every
// request before its target is matched, as /party/level-gift has no target): the safety check first (the app's own
// scheme and host, set by RouterSetup; anything else goes to RouteState.logger), then the business and backend
// interceptors, which hand a request that RouteState's matchers take (/party/room, /party/level-gift) to them.
package com.didi.drouter.loader.host;

import com.didi.drouter.store.MetaLoader;
import com.didi.drouter.store.RouterMeta;

import java.util.Map;

public class InterceptorLoader extends MetaLoader {
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void load(Map data) {
        data.put(app.interceptor.BasicSafetyInterceptor.class, RouterMeta.build(RouterMeta.INTERCEPTOR).assembleInterceptor(
                app.interceptor.BasicSafetyInterceptor.class, null, 3, true, 2));
        data.put(app.interceptor.BusinessInterceptor.class, RouterMeta.build(RouterMeta.INTERCEPTOR).assembleInterceptor(
                app.interceptor.BusinessInterceptor.class, null, 2, true, 2));
        data.put(app.interceptor.CustomBackendInterceptor.class, RouterMeta.build(RouterMeta.INTERCEPTOR).assembleInterceptor(
                app.interceptor.CustomBackendInterceptor.class, null, 1, true, 2));
    }
}
