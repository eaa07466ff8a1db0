/*
 * Empty marker type; BaseComponentFragmentM casts its generated component to it.
 */
package app.profile;

public interface SexualOrientationDialogInjector {}
