/*
 * Empty marker type; BaseComponentFragmentI casts its generated component to it.
 */
package app.profile;

public interface ComponentEntryPointQ {}
