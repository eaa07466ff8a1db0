/*
 * Empty marker type; BaseComponentFragmentH casts its generated component to it.
 */
package app.profile;

public interface ComponentEntryPointZ {}
