package app.login.register;

/**
 * Type the generated component is cast to when InjectedPreferenceFragment (BirthdayStepFragment) injects.
 */
public interface PreferenceComponent {
}
