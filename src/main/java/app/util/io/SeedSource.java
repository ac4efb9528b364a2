/*
 * Empty class with no fields or methods; DefaultSuppressor's constructor accepts one.
 */
package app.util.io;

final class SeedSource {
}
