package app.base;

public final class ActivityScopeHolder {
    public final ActivityComponent activityComponent;

    /**
     * Keeps only the activity component. The other two arguments are not stored.
     */
    public ActivityScopeHolder(ServiceHolder singletonImpl, ApplicationComponent applicationComponent, ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }
}
