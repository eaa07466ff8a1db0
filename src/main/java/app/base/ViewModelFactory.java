package app.base;

/**
 * Carries the service holder and application component of the activity component that creates it.
 */
public final class ViewModelFactory implements xu.a_2 {
    public final ServiceHolder singletonImpl;
    public final ApplicationComponent applicationComponent;

    public ViewModelFactory(ServiceHolder singletonImpl, ApplicationComponent applicationComponent) {
        this.singletonImpl = singletonImpl;
        this.applicationComponent = applicationComponent;
    }
}
