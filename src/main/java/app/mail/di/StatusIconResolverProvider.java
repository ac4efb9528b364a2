/*
 * Dagger factory for DefaultStatusIconResolver. One provider instance is shared, created lazily by
 * the nested holder class on first access, and each get builds a new resolver rather than caching
 * one.
 */
package app.mail.di;

import dagger.internal.Factory;

public final class StatusIconResolverProvider implements Factory<DefaultStatusIconResolver>
{
    public static StatusIconResolverProvider getInstance()
    {
        return SingletonHolder.getInstance();
    }

    public static DefaultStatusIconResolver createResolver()
    {
        return new DefaultStatusIconResolver();
    }

    @Override
    public DefaultStatusIconResolver get()
    {
        return createResolver();
    }

    private static final class SingletonHolder
    {
        private static final StatusIconResolverProvider INSTANCE = new StatusIconResolverProvider();

        static StatusIconResolverProvider getInstance()
        {
            return INSTANCE;
        }
    }
}
