package app.ui.actions;

/**
 * Component used to inject {@link UserInfoSlideDialog}.
 */
public interface UserFragmentComponent {}
