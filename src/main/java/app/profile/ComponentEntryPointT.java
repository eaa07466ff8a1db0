/*
 * Empty marker type; BaseComponentFragmentJ casts its generated component to it.
 */
package app.profile;

public interface ComponentEntryPointT {}
