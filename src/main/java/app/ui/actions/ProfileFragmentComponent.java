package app.ui.actions;

/**
 * Component used to inject {@link UserInfoDialog}.
 */
public interface ProfileFragmentComponent {}
