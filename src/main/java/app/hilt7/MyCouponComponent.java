/*
 * Method-free type that GeneratedFragmentBase casts its generated component to.
 */
package app.hilt7;

public interface MyCouponComponent {
}
