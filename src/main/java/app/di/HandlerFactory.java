/*
 * Supplies an android.os.Handler from MailProvidersModule.createHandler on each get(), with no
 * inputs; create() returns one shared factory object.
 */
package app.di;

import android.os.Handler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HandlerFactory implements Factory<Handler> {
    public static HandlerFactory create() {
        return InstanceHolder.getInstance();
    }

    /**
     * A null from createHandler makes checkNotNullFromProvides throw NullPointerException rather
     * than inject null.
     */
    public static Handler provideHandler() {
        return Preconditions.checkNotNullFromProvides(MailProvidersModule.createHandler());
    }

    @Override
    public Handler get() {
        return provideHandler();
    }

    private static final class InstanceHolder {
        private static final HandlerFactory INSTANCE = new HandlerFactory();

        private InstanceHolder() {
        }

        static HandlerFactory getInstance() {
            return INSTANCE;
        }
    }
}
