/*
 * Declares path lookups keyed by a long id, three also taking a name, each returning a String.
 */
package app.messaging;

public interface StringLookup {
    String getOriginalPath(long id);

    String getInlinePath(long id);

    String getAttachmentDir(long id);

    String getUrlPath(long id, String name);

    String getContentPath(long id);

    String getFilePath(long id, String name);

    String getContentFilePath(long id, String name);
}
