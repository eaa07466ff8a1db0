/*
 * Empty interface that HiltFragmentBaseTwo casts its generated component to.
 */
package friendrequest;

public interface ViewFragmentEntryPoint {
}
