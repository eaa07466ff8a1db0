package app.ui.actions;

/**
 * Component used to inject the user information activity.
 */
public interface UserInformationActivityComponent {}
