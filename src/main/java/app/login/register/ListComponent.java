package app.login.register;

/**
 * Type the generated component is cast to when InjectedListFragment (StepCardFragment) injects.
 */
public interface ListComponent {
}
