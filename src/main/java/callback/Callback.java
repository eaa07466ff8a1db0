/*
 * Two-method listener for a confirm-or-cancel choice; implementers must supply both.
 */
package callback;

public interface Callback {
    void onCancel();

    void onConfirm();
}
