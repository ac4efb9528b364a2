/*
 * Supplies FirebaseInstanceId through MailProvidersModule.getFirebaseInstanceId with no inputs, so
 * create() hands out one shared factory rather than a new one per call.
 */
package app.di;

import com.google.firebase.iid.FirebaseInstanceId;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseInstanceIdFactory implements Factory<FirebaseInstanceId> {
    public static FirebaseInstanceIdFactory create() {
        return InstanceHolder.getInstance();
    }

    public static FirebaseInstanceId provideFirebaseInstanceId() {
        return Preconditions.checkNotNullFromProvides(MailProvidersModule.getFirebaseInstanceId());
    }

    @Override
    public FirebaseInstanceId get() {
        return provideFirebaseInstanceId();
    }

    /**
     * Loaded only when getInstance first runs, so the shared factory is built lazily and JVM class
     * initialization creates it once even under concurrent calls.
     */
    private static final class InstanceHolder {
        private static final FirebaseInstanceIdFactory INSTANCE = new FirebaseInstanceIdFactory();

        private InstanceHolder() {
        }

        static FirebaseInstanceIdFactory getInstance() {
            return INSTANCE;
        }
    }
}
