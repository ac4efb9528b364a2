/*
 * Stateless SuppressorStrategy; its constructor accepts a SeedSource and keeps nothing from it.
 */
package app.util.io;

final class DefaultSuppressor implements SuppressorStrategy {
    DefaultSuppressor(SeedSource seedSource) {
    }
}
