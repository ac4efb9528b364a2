/*
 * Writes dependencies into a BaseApplication's fields through one static method per field, each a
 * plain assignment that replaces any earlier value. Several methods target fields whose names
 * differ from the parameter: the pinning-failure view model lands in pinningFailureReportListener,
 * the AppInitializer in appInitializer, and the delegate in applicationDelegate.
 */
package app.di;

import app.attachment.AttachmentModelLoaderFactory;
import app.attachment.AttachmentUriModelLoaderFactory;
import app.startup.AppInitializer;
import app.toast.ToastPresenter;
import dagger.android.DispatchingAndroidInjector;

/**
 * Holds no state of its own; the fields it writes belong to the BaseApplication passed in, and a
 * null instance makes the assignment throw NullPointerException.
 */
public final class ApplicationMembersInjectors {
    public static void injectAttachmentModelLoaderFactory(BaseApplication instance, AttachmentModelLoaderFactory attachmentModelLoaderFactory) {
        instance.attachmentModelLoaderFactory = attachmentModelLoaderFactory;
    }

    public static void injectAttachmentUriModelLoaderFactory(BaseApplication instance, AttachmentUriModelLoaderFactory attachmentUriModelLoaderFactory) {
        instance.attachmentUriModelLoaderFactory = attachmentUriModelLoaderFactory;
    }

    public static void injectAndroidInjector(BaseApplication instance, DispatchingAndroidInjector<Object> androidInjector) {
        instance.androidInjector = androidInjector;
    }

    public static void injectMailApplicationDelegate(BaseApplication instance, MailApplicationDelegate mailApplicationDelegate) {
        instance.applicationDelegate = mailApplicationDelegate;
    }

    public static void injectPinningFailureViewModel(BaseApplication instance, PinningFailureViewModel pinningFailureViewModel) {
        instance.pinningFailureReportListener = pinningFailureViewModel;
    }

    public static void injectApplicationService(BaseApplication instance, AppInitializer applicationService) {
        instance.appInitializer = applicationService;
    }

    public static void injectToastPresenter(BaseApplication instance, ToastPresenter toastPresenter) {
        instance.toastPresenter = toastPresenter;
    }
}
