/*
 * Factory for BitmapCache whose own instance is a singleton, created lazily on first use of the
 * nested holder class. By contrast, get and newInstance build a new BitmapCache on every call.
 */
package account.preferences;

import dagger.internal.Factory;

public final class CoreSingletonFactory implements Factory<BitmapCache> {
    private static final class SingletonHolder {
        private static final CoreSingletonFactory INSTANCE = new CoreSingletonFactory();

        private SingletonHolder() {
        }

        static CoreSingletonFactory instance() {
            return INSTANCE;
        }
    }

    public static CoreSingletonFactory getInstance() {
        return SingletonHolder.instance();
    }

    public static BitmapCache newInstance() {
        return new BitmapCache();
    }

    @Override
    public BitmapCache get() {
        return newInstance();
    }
}
