package app.login.register;

/**
 * Type the generated component is cast to when InjectedFragment (DeletePictureConfirmDialog) injects.
 */
public interface FragmentComponent {
}
