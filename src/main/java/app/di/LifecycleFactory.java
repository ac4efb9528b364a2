/*
 * Supplies the Lifecycle returned by MailProvidersModule.getProcessLifecycle; the factory takes no
 * inputs, so create() reuses one instance held by the nested class.
 */
package app.di;

import androidx.lifecycle.Lifecycle;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LifecycleFactory implements Factory<Lifecycle> {
    public static LifecycleFactory create() {
        return InstanceHolder.getInstance();
    }

    public static Lifecycle provideLifecycle() {
        return Preconditions.checkNotNullFromProvides(MailProvidersModule.getProcessLifecycle());
    }

    @Override
    public Lifecycle get() {
        return provideLifecycle();
    }

    /**
     * Initialized on first use by getInstance; JVM class initialization ensures the instance is
     * built only once.
     */
    private static final class InstanceHolder {
        private static final LifecycleFactory INSTANCE = new LifecycleFactory();

        private InstanceHolder() {
        }

        static LifecycleFactory getInstance() {
            return INSTANCE;
        }
    }
}
