/*
 * Empty interface that HiltFragmentBaseThree casts its generated component to.
 */
package friendrequest;

public interface RequestFragmentEntryPoint {
}
