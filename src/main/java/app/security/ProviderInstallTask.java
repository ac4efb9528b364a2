/*
 * Runs ProviderInstaller.installIfNeeded on a background thread and reports the outcome on the
 * main thread through an InstallCallback. doInBackground turns success into 0 and either of the
 * two Play services exceptions into its error code. onPostExecute calls onProviderInstalled when
 * the result is 0; otherwise it calls onProviderInstallFailed with the code and the resolution
 * intent from ProviderInstaller.availability.
 */
package app.security;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

final class ProviderInstallTask extends AsyncTask<Void, Void, Integer> {
    final Context context;
    final ProviderInstaller.InstallCallback callback;

    @Override
    protected final Integer doInBackground(Void[] params) {
        try {
            ProviderInstaller.installIfNeeded(this.context);
            return 0;
        } catch (GooglePlayServicesRepairableException e) {
            return Integer.valueOf(e.getConnectionStatusCode());
        } catch (GooglePlayServicesNotAvailableException e) {
            return Integer.valueOf(e.errorCode);
        }
    }

    @Override
    protected final void onPostExecute(Integer result) {
        Integer code = result;
        // 0 is the success value set by doInBackground, and any other value takes the failure path
        // below.
        if (code.intValue() == 0) {
            this.callback.onProviderInstalled();
            return;
        }
        Context context = this.context;
        int state = ProviderInstaller.installState;
        this.callback.onProviderInstallFailed(code.intValue(), ProviderInstaller.availability.getErrorResolutionIntent(context, code.intValue(), "pi"));
    }

    ProviderInstallTask(Context context, ProviderInstaller.InstallCallback installCallback) {
        this.context = context;
        this.callback = installCallback;
    }
}
