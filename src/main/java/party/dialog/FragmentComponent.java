package party.dialog;

/** Generated-component type checked when {@link MicSwitchFragment} attaches. */
public interface FragmentComponent {}
