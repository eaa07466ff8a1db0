/*
 * Empty interface that RequestActivityContextListener casts the activity's component to.
 */
package friendrequest;

public interface RequestActivityEntryPoint {
}
