/*
 * Empty interface that RequestNewActivityContextListener casts the activity's component to.
 */
package friendrequest;

public interface RequestNewActivityEntryPoint {
}
