/*
 * Empty interface; HiltBaseSheet casts its generated component to it during attach.
 */
package app.recharge;

public interface FragmentComponent {
}
