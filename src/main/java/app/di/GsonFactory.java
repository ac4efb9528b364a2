/*
 * Supplies a Gson from MailProvidersModule.createGson, calling it again on each get(); create()
 * returns one shared factory that holds no state.
 */
package app.di;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
    public static GsonFactory create() {
        return InstanceHolder.getInstance();
    }

    public static Gson provideGson() {
        return Preconditions.checkNotNullFromProvides(MailProvidersModule.createGson());
    }

    @Override
    public Gson get() {
        return provideGson();
    }

    /**
     * The holder is initialized on the first getInstance call, giving a lazily built instance that
     * the JVM creates exactly once.
     */
    private static final class InstanceHolder {
        private static final GsonFactory INSTANCE = new GsonFactory();

        private InstanceHolder() {
        }

        static GsonFactory getInstance() {
            return INSTANCE;
        }
    }
}
