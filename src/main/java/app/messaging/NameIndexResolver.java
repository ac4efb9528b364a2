/*
 * Declares one lookup from a content type string to an int index.
 */
package app.messaging;

public interface NameIndexResolver {
    int resolveIndex(String content_type);
}
