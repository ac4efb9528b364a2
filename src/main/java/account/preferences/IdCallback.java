/*
 * Callback interface that receives a single long id through onId.
 */
package account.preferences;

public interface IdCallback {
    void onId(long id);
}
