/*
 * Static setters used for member injection: they store a ToastPresenter and a
 * ViewModelProvider.Factory directly into an AutoReplyFragment's fields, with no null check.
 */
package app.autoreply;

import androidx.lifecycle.ViewModelProvider;
import app.toast.ToastPresenter;

public final class OutOfOfficeInjectors {

    public static void injectToast(AutoReplyFragment fragment, ToastPresenter toast) {
        fragment.toast = toast;
    }

    public static void injectViewModelFactory(AutoReplyFragment fragment, ViewModelProvider.Factory factory) {
        fragment.viewModelFactory = factory;
    }
}
