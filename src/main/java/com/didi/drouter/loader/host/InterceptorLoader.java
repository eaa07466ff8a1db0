// DRouter's interceptor table, which its build plugin writes from @Interceptor annotations (not run here; see README).
// No class of the app carries one, so it is empty; RouterStore needs it beside the route table.
package com.didi.drouter.loader.host;

import com.didi.drouter.store.MetaLoader;
import com.didi.drouter.store.RouterMeta;

import java.util.Map;

public class InterceptorLoader extends MetaLoader {
    @Override
    @SuppressWarnings("rawtypes")
    public void load(Map data) {
        // The room's business interceptor (PartyChatInterceptor through RouterSetup's navigator): global, as it picks its own paths.
        data.put(app.interceptor.BusinessInterceptor.class, RouterMeta.build(RouterMeta.INTERCEPTOR)
                .assembleInterceptor(app.interceptor.BusinessInterceptor.class, null, 0, true, 0));
    }
}
