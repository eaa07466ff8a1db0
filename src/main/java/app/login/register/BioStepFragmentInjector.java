package app.login.register;

/**
 * Type the generated component is cast to when InjectedBottomSheetFragment (BioStepFragment) injects.
 */
public interface BioStepFragmentInjector {
}
