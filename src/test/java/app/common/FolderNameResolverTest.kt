/*
 * Builds a FolderNameResolver over the Robolectric app's resources and records an INBOX folder. It
 * then checks the labels of that folder, of a user folder below it and of a user folder elsewhere,
 * and that a LOCAL_DRAFT folder is hidden.
 */
package app.common

import app.concurrency.StringResources
import com.minonia.messaging.whitelabelmail.entity.Folder
import com.minonia.messaging.whitelabelmail.ui.common.AccountId
import com.minonia.messaging.whitelabelmail.ui.folder.FolderId
import com.minonia.messaging.whitelabelmail.ui.folder.FolderUIItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Drawer labels: the server's special folders show under the app's names, user folders under their path. */
@RunWith(RobolectricTestRunner::class)
class FolderNameResolverTest {
    private val resources = RuntimeEnvironment.getApplication().resources
    private val account = AccountId.builder().userId(1).serviceId(7).isDefault(true).build()

    /**
     * Only the path, the type and the derived name vary; for example, "INBOX/Work" gets the name
     * "Work", and every count is zero.
     */
    private fun item(path: String, type: Folder.Type) = FolderUIItem.builder()
        .setFolderId(FolderId.builder().setFolderKey(1).setType(type).setAccountId(account).build())
        .name(path.substringAfterLast('/')).path(path).setIconResId(0).setChildCount(0).setDepth(0)
        .setType(type).setMessageCount(0).setLoading(false).build()

    @Test
    fun specialFoldersTakeTheAppLabelsAndUserFoldersKeepTheirPath() {
        val resolver = FolderNameResolver(resources)
        val inbox = Folder.create(1, 7, Folder.Type.INBOX, "INBOX", 3, 1, true, null)
        // Recorded before the lookups, so the resolver knows which folder's path to swap for the
        // app's inbox label.
        resolver.recordInboxFolder(inbox)
        val inboxLabel = resources.getString(StringResources.folder_inbox)

        assertEquals(inboxLabel, resolver.getDisplayName(inbox))
        // The "INBOX" prefix gives way to the label, and the rest, "/Work", is kept.
        assertEquals("$inboxLabel/Work", resolver.getItemLabel(item("INBOX/Work", Folder.Type.USER)))
        assertEquals("Projects/2024", resolver.getItemLabel(item("Projects/2024", Folder.Type.USER)))
        assertFalse(resolver.isVisible(Folder.create(2, 7, Folder.Type.LOCAL_DRAFT, "Drafts", 0, 0, false, null)))
    }
}
