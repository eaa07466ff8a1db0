/*
 * Empty marker type; ProfileActivityContextListener casts the activity's generated component to
 * it.
 */
package app.profile;

public interface ComponentEntryPointY {}
