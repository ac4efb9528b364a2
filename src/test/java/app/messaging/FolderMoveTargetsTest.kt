/*
 * Runs FolderMoveTargets.loadMessages with Work as the source folder and checks the titles it
 * hands to its callback, in order. The repository and executor provider are JDK proxies built by
 * answering, while the name resolver, sort helper and resources are real, so titles come from the
 * app's strings.
 */
package app.messaging

import app.common.FolderNameResolver
import app.concurrency.ExecutorProvider
import app.concurrency.StringResources
import app.repository.FolderRepository
import com.minonia.messaging.whitelabelmail.entity.Folder
import com.minonia.messaging.whitelabelmail.ui.common.AccountId
import com.minonia.messaging.whitelabelmail.ui.common.folder.FolderItemSortHelper
import com.minonia.messaging.whitelabelmail.ui.folder.FolderId
import com.minonia.messaging.whitelabelmail.ui.messages.FolderKeyedItem
import java.lang.reflect.Proxy
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Moving a folder: the picker offers user, junk and trash folders, never the folder itself, the inbox or drafts. */
@RunWith(RobolectricTestRunner::class)
class FolderMoveTargetsTest {
    /**
     * Each call on the proxy, including toString, equals and hashCode, goes to answer with the
     * method name and arguments; T must be an interface, as Proxy requires.
     */
    private inline fun <reified T> answering(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args -> answer(m.name, args) } as T

    @Test
    fun offersOtherUserAndTrashFoldersButNotTheFolderItself() {
        val resources = RuntimeEnvironment.getApplication().resources
        val folders = listOf(
            Folder.create(1, 7, Folder.Type.INBOX, "INBOX", 0, 0, true, null),
            Folder.create(2, 7, Folder.Type.USER, "Work", 0, 0, true, null),
            Folder.create(3, 7, Folder.Type.USER, "Archive", 0, 0, true, null),
            Folder.create(4, 7, Folder.Type.TRASH, "Trash", 0, 0, true, null),
            Folder.create(5, 7, Folder.Type.DRAFT, "Drafts", 0, 0, true, null))
        // getFolders returns all five folders for any arguments, getFolder looks one up by uid and
        // throws if none matches, and any other method throws, so an unexpected repository call
        // fails the test.
        val repository = answering<FolderRepository> { name, args ->
            when (name) {
                "getFolders" -> folders
                "getFolder" -> folders.first { it.uid == args!![0] as Long }
                else -> throw UnsupportedOperationException(name)
            }
        }
        // Every method returns an executor that runs its task at once on the calling thread, so
        // queued work runs synchronously on the test thread.
        val executors = answering<ExecutorProvider> { _, _ -> Executor { it.run() } }
        val account = AccountId.builder().userId(1).serviceId(7).isDefault(true).build()
        val work = FolderId.builder().setFolderKey(2).setType(Folder.Type.USER).setAccountId(account).build()
        // Stays empty if the callback never runs, which fails the assertion below.
        var offered: List<FolderKeyedItem> = emptyList()

        FolderMoveTargets(executors, repository, FolderNameResolver(resources), FolderItemSortHelper(), resources)
            .loadMessages(work) { offered = it }

        // The trash folder appears under its localized string, not its stored name, and comes
        // after Archive.
        assertEquals(listOf("Archive", resources.getString(StringResources.folder_trash)), offered.map { it.title })
    }
}
