/*
 * Single-method callback that receives a raw Result2 outcome.
 */
package app.message.list;

public interface ResultCallback {
    void onResult(Result2 result);
}
