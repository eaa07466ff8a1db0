package app.base;

public final class ActivityComponentAdapter extends MainBaseMixin {
    public final ActivityComponent activityComponent;

    public ActivityComponentAdapter(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    /**
     * Delegates to the wrapped component, so each call also builds a new map.
     */
    @Override
    public final yu.a_2.c_2 a() {
        return activityComponent.a();
    }
}
