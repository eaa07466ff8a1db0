/*
 * Outcome callback where onSuccess carries no value and onFailure carries an int code and a
 * message.
 */
package app.party;

public interface ResultListener<T> {
    void onSuccess();

    void onFailure(int i, String str);
}
