/*
 * Loads contact photos for a list of email addresses on a background thread and stores each
 * decoded bitmap in a shared cache keyed by address. It then notifies a callback on the main
 * thread. Addresses without a photo are skipped, and completion is reported even for a null or
 * empty list, unless the task was cancelled.
 */
package app.contacts2;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.util.List;

import account.preferences.BitmapCache;

public class BitmapLoadTask extends AsyncTask<Void, Void, Void> {
    private final LoadFinishedCallback callback;
    private final List<String> emailAddresses;
    private final BitmapCache photoCache;
    private final ContactSearchManager contactSearchManager;

    public BitmapLoadTask(ContactSearchManager contactSearchManager, BitmapCache photoCache, LoadFinishedCallback callback, List<String> emailAddresses) {
        this.contactSearchManager = contactSearchManager;
        this.photoCache = photoCache;
        this.callback = callback;
        this.emailAddresses = emailAddresses;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // A null or empty list skips the loop but still returns normally, so onPostExecute still
        // reports completion.
        if (emailAddresses != null && !emailAddresses.isEmpty()) {
            for (String emailAddress : emailAddresses) {
                Bitmap photo = contactSearchManager.loadContactPhoto(emailAddress);
                if (photo != null) {
                    photoCache.addBitmap(emailAddress, photo);
                }
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Runs on the main thread only after doInBackground finishes without cancellation; a
        // cancelled task goes to onCancelled instead, so the callback is not invoked.
        callback.onLoadFinished();
    }
}
