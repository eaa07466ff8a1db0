package app.base;

import android.app.Activity;

public final class ActivityBuilder {
    public final ApplicationComponent applicationImpl;
    public final ServiceHolder singletonImpl;
    /**
     * Not set by the constructor, so it stays null until a caller assigns it.
     */
    public Activity activity;

    public ActivityBuilder(ServiceHolder singletonImpl, ApplicationComponent applicationImpl) {
        this.singletonImpl = singletonImpl;
        this.applicationImpl = applicationImpl;
    }

}
