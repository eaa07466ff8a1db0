package app.login.register;

/**
 * Type the generated component is cast to when InjectedDialogFragment (BioFragment) injects.
 */
public interface BioComponent {
}
