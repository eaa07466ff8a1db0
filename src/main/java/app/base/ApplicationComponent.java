package app.base;

public final class ApplicationComponent extends ApplicationComponentBase {
    public final ApplicationComponent applicationComponent = this;
    public final ServiceHolder singletonImpl;
    public final dv.c_2<uu.a_2> viewModelProvider;

    public ApplicationComponent(ServiceHolder singletonImpl) {
        this.singletonImpl = singletonImpl;
        // Built once here, so every call to b() goes through this one provider.
        this.viewModelProvider = dv.a_2.a(new DefaultProvider<>());
    }

    @Override
    public final ActivityBuilder a() {
        return new ActivityBuilder(singletonImpl, applicationComponent);
    }

    @Override
    public final uu.a_2 b() {
        return viewModelProvider.get();
    }

    /**
     * Each get() builds a new yu.d_2, and the cast to T is unchecked.
     */
    public static final class DefaultProvider<T> implements dv.c_2<T> {
        @Override
        public final T get() {
            return (T) new yu.d_2();
        }
    }
}
