package app.base;

import com.sylabex.multiple.flutter.CustomFlutterActivity;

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
     * Builds a new key map on every call. The 53 keys here are the keys AppBindingModule.a() maps
     * to its 53 view model providers, in the same order. A key added to one list needs the same
     * key in the other.
     */
    @Override
    public final yu.a_2.c_2 a() {
        a1.a_2.f(53, "expectedSize");
        // The size 53 equals the number of entries added below, so change both together.
        hf.d_2.a_2 keysBuilder = new hf.d_2.a_2<>(53);
        Boolean enabled = Boolean.TRUE;
        keysBuilder.b("ao.a", enabled);
        keysBuilder.b("sp.p", enabled);
        keysBuilder.b("ul.j0", enabled);
        keysBuilder.b("sr.i", enabled);
        keysBuilder.b("up.p", enabled);
        keysBuilder.b("vm.c", enabled);
        keysBuilder.b("vm.s", enabled);
        keysBuilder.b("iq.k", enabled);
        keysBuilder.b("ao.i", enabled);
        keysBuilder.b("qq.k", enabled);
        keysBuilder.b("bp.h", enabled);
        keysBuilder.b("io.g", enabled);
        keysBuilder.b("ao.z", enabled);
        keysBuilder.b("mo.e", enabled);
        keysBuilder.b("ao.a0", enabled);
        keysBuilder.b("sr.n", enabled);
        keysBuilder.b("qp.a0", enabled);
        keysBuilder.b("sr.u", enabled);
        keysBuilder.b("aq.m", enabled);
        keysBuilder.b("tp.t", enabled);
        keysBuilder.b("sr.v", enabled);
        keysBuilder.b("wp.h", enabled);
        keysBuilder.b("xp.a0", enabled);
        keysBuilder.b("sr.g1", enabled);
        keysBuilder.b("sr.h1", enabled);
        keysBuilder.b("jq.q0", enabled);
        keysBuilder.b("sr.m2", enabled);
        keysBuilder.b("sr.a3", enabled);
        keysBuilder.b("sr.f3", enabled);
        keysBuilder.b("wq.o", enabled);
        keysBuilder.b("zq.t", enabled);
        keysBuilder.b("sr.g4", enabled);
        keysBuilder.b("sr.n4", enabled);
        keysBuilder.b("wq.c0", enabled);
        keysBuilder.b("eq.s", enabled);
        keysBuilder.b("tl.t", enabled);
        keysBuilder.b("hr.n", enabled);
        keysBuilder.b("sr.q4", enabled);
        keysBuilder.b("sr.v4", enabled);
        keysBuilder.b("sr.c6", enabled);
        keysBuilder.b("sr.f6", enabled);
        keysBuilder.b("zo.f", enabled);
        keysBuilder.b("tr.e0", enabled);
        keysBuilder.b("com.sylabex.bill.b", enabled);
        keysBuilder.b("ao.b1", enabled);
        keysBuilder.b("sn.n1", enabled);
        keysBuilder.b("mo.h", enabled);
        keysBuilder.b("sr.q7", enabled);
        keysBuilder.b("bp.k", enabled);
        keysBuilder.b("zo.z", enabled);
        keysBuilder.b("zo.m0", enabled);
        keysBuilder.b("mo.j", enabled);
        keysBuilder.b("fm.h", enabled);
        hf.i_2 keys = keysBuilder.a();
        dv.b_2 classBooleanMap = new dv.b_2<>(keys);
        // The factory gets the same holder and component as this activity component.
        return new yu.a_2.c_2(classBooleanMap, new ViewModelFactory(singletonImpl, applicationImpl));
    }

    /**
     * Each call returns a new holder wrapping this component.
     */
    @Override
    public final ActivityScopeHolder b() {
        return new ActivityScopeHolder(singletonImpl, applicationImpl, activityComponent);
    }

    @Override
    public final void injectCustomFlutterActivity(CustomFlutterActivity activity) {

    }

    public static final class ActivityScopes {
        public static final int scope = 0;


    }
}
