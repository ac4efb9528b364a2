/*
 * Exposes the fully qualified class name of InlineAttachmentLoader, computed once when the class
 * loads.
 */
package account.preferences;

public final class ServiceNames {
    private static final String SERVICE_CLASS_NAME = InlineAttachmentLoader.class.getName();

    public static final String getServiceClassName() {
        return SERVICE_CLASS_NAME;
    }
}
