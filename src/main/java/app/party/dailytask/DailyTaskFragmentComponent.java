/*
 * Empty interface; HiltDialogFragmentOne.onAttach casts its fragment component to this type.
 */
package app.party.dailytask;

public interface DailyTaskFragmentComponent {}
