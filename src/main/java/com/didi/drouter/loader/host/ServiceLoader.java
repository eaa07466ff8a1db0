// DRouter's service table, which its build plugin writes from @Service annotations (not run here; see README).
// No class of the app carries one, so it is empty; RouterStore needs it beside the route table.
package com.didi.drouter.loader.host;

import com.didi.drouter.store.MetaLoader;

import java.util.Map;

public class ServiceLoader extends MetaLoader {
    @Override
    @SuppressWarnings("rawtypes")
    public void load(Map data) {
    }
}
