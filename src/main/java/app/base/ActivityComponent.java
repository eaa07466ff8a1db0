package app.base;

import com.google.common.collect.ImmutableMap;
import com.sylabex.multiple.flutter.CustomFlutterActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;

/**
 * Activity-level component. It shares the service holder and application component it was built
 * with.
 */
public final class ActivityComponent extends ActivityComponentBase {
    public final ActivityComponent activityComponent = this;
    public final ServiceHolder singletonImpl;
    public final ApplicationComponent applicationImpl;

    public ActivityComponent(ServiceHolder singletonImpl, ApplicationComponent applicationImpl) {
        this.singletonImpl = singletonImpl;
        this.applicationImpl = applicationImpl;
    }

    /**
     * Builds a new key map on every call. The 53 keys here are the keys AppBindingModule.getHiltViewModelMap() maps
     * to its 53 view model providers, in the same order. A key added to one list needs the same
     * key in the other.
     */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The size 53 equals the number of entries added below, so change both together.
        ImmutableMap.Builder<String, Boolean> keysBuilder = ImmutableMap.builderWithExpectedSize(53);
        Boolean enabled = Boolean.TRUE;
        keysBuilder.put("ao.a", enabled);
        keysBuilder.put("sp.p", enabled);
        keysBuilder.put("ul.j0", enabled);
        keysBuilder.put("sr.i", enabled);
        keysBuilder.put("up.p", enabled);
        keysBuilder.put("vm.c", enabled);
        keysBuilder.put("vm.s", enabled);
        keysBuilder.put("iq.k", enabled);
        keysBuilder.put("ao.i", enabled);
        keysBuilder.put("qq.k", enabled);
        keysBuilder.put("bp.h", enabled);
        keysBuilder.put("io.g", enabled);
        keysBuilder.put("ao.z", enabled);
        keysBuilder.put("mo.e", enabled);
        keysBuilder.put("ao.a0", enabled);
        keysBuilder.put("sr.n", enabled);
        keysBuilder.put("qp.a0", enabled);
        keysBuilder.put("sr.u", enabled);
        keysBuilder.put("aq.m", enabled);
        keysBuilder.put("tp.t", enabled);
        keysBuilder.put("sr.v", enabled);
        keysBuilder.put("wp.h", enabled);
        keysBuilder.put("xp.a0", enabled);
        keysBuilder.put("sr.g1", enabled);
        keysBuilder.put("sr.h1", enabled);
        keysBuilder.put("jq.q0", enabled);
        keysBuilder.put("sr.m2", enabled);
        keysBuilder.put("sr.a3", enabled);
        keysBuilder.put("sr.f3", enabled);
        keysBuilder.put("wq.o", enabled);
        keysBuilder.put("zq.t", enabled);
        keysBuilder.put("sr.g4", enabled);
        keysBuilder.put("sr.n4", enabled);
        keysBuilder.put("wq.c0", enabled);
        keysBuilder.put("eq.s", enabled);
        keysBuilder.put("tl.t", enabled);
        keysBuilder.put("hr.n", enabled);
        keysBuilder.put("sr.q4", enabled);
        keysBuilder.put("sr.v4", enabled);
        keysBuilder.put("sr.c6", enabled);
        keysBuilder.put("sr.f6", enabled);
        keysBuilder.put("zo.f", enabled);
        keysBuilder.put("tr.e0", enabled);
        keysBuilder.put("com.sylabex.bill.b", enabled);
        keysBuilder.put("ao.b1", enabled);
        keysBuilder.put("sn.n1", enabled);
        keysBuilder.put("mo.h", enabled);
        keysBuilder.put("sr.q7", enabled);
        keysBuilder.put("bp.k", enabled);
        keysBuilder.put("zo.z", enabled);
        keysBuilder.put("zo.m0", enabled);
        keysBuilder.put("mo.j", enabled);
        keysBuilder.put("fm.h", enabled);
        ImmutableMap<String, Boolean> keys = keysBuilder.build();
        Map<Class<?>, Boolean> classBooleanMap = LazyClassKeyMap.of(keys);
        // The factory gets the same holder and component as this activity component.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(classBooleanMap, new ViewModelFactory(singletonImpl, applicationImpl));
    }

    /**
     * Each call returns a new holder wrapping this component.
     */
    @Override
    public final ActivityScopeHolder fragmentComponentBuilder() {
        return new ActivityScopeHolder(singletonImpl, applicationImpl, activityComponent);
    }

    @Override
    public final void injectCustomFlutterActivity(CustomFlutterActivity activity) {

    }

    public static final class ActivityScopes {
        public static final int scope = 0;


    }
}
