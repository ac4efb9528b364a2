package app.common

import android.content.res.Resources
import app.concurrency.BoolResources
import app.concurrency.Drawable2
import app.concurrency.StringResources
import com.minonia.messaging.whitelabelmail.entity.Folder
import com.minonia.messaging.whitelabelmail.ui.folder.FolderUIItem
import java.util.EnumMap

/**
 * Resolves display names and visibility rules for folders based on configured string and icon
 * resources.
 */
class FolderNameResolver(private val resources: Resources) {

    /**
     * Covers only the types registered in init; unregistered types get the fallbacks in findSpec,
     * getOrder and isVisible.
     */
    private val folderSpecs = EnumMap<Folder.Type, FolderSpec>(Folder.Type::class.java)
    private var useCustomIcons: Boolean = false
    /**
     * Recorded paths and names stay null until the matching record method sees a folder of that
     * type, and null never matches a path.
     */
    private var inboxPath: String? = null
    private var inboxName: String? = null
    private var trashPath: String? = null
    private var trashName: String? = null
    private var sentPath: String? = null
    private var sentName: String? = null
    private var junkPath: String? = null
    private var junkName: String? = null

    init {
        // Higher order values presumably sort first: inbox 6, sent 4, junk 3, trash 2, draft 1,
        // local folders 0.
        folderSpecs[Folder.Type.INBOX] = FolderSpec(StringResources.folder_inbox, null, Drawable2.ic_folder_inbox, 6, true)
        folderSpecs[Folder.Type.SENT] = FolderSpec(StringResources.folder_sent, null, Drawable2.ic_folder_sent, 4, true)
        folderSpecs[Folder.Type.JUNK] = FolderSpec(StringResources.folder_junk, null, Drawable2.ic_folder_junk, 3, true)
        folderSpecs[Folder.Type.TRASH] = FolderSpec(StringResources.folder_trash, null, Drawable2.ic_folder_trash, 2, true)
        // Local drafts share the drafts label and icon but are hidden; only the server DRAFT type
        // is shown.
        folderSpecs[Folder.Type.LOCAL_DRAFT] = FolderSpec(StringResources.folder_drafts, null, Drawable2.ic_folder_drafts, 0, false)
        folderSpecs[Folder.Type.LOCAL_OUTBOX] =
            FolderSpec(StringResources.folder_outbox, null, Drawable2.ic_folder_outbox, 0, true)
        folderSpecs[Folder.Type.DRAFT] = FolderSpec(StringResources.folder_drafts, null, Drawable2.ic_folder_drafts, 1, true)
        // A labelRes of -1 makes getDisplayName use the literal instead of a string resource; icon
        // 0 and hidden.
        folderSpecs[Folder.Type.QUARANTINE] = FolderSpec(-1, "QUARANTINE", 0, 0, false)
        folderSpecs[Folder.Type.SUSPECT] = FolderSpec(-1, "SUSPECT", 0, 0, false)
        folderSpecs[Folder.Type.ALL] = FolderSpec(-1, "ALL", 0, 0, false)
        folderSpecs[Folder.Type.FLAGGED] = FolderSpec(-1, "FLAGGED", 0, 0, false)
        folderSpecs[Folder.Type.UNRECOGNIZED] = FolderSpec(-1, "UNRECOGNIZED", 0, 0, false)

        // Runs after the specs are filled, so the icon flag is ready before any public call.
        loadFlags(resources)
    }

    /**
     * Reads from the resources whether folder icons are shown.
     */
    private fun loadFlags(resources: Resources) {
        useCustomIcons = resources.getBoolean(BoolResources.show_folder_icons)
    }

    /**
     * Joins the segments from start (inclusive) to end (exclusive) with "/".
     */
    private fun joinPath(segs: Array<String>, start: Int, end: Int): String {
        val sb = StringBuilder()
        var i = start
        // Example: segs ["a","b","c"], start 1, end 3 gives "b/c"; start >= end gives "".
        while (i < end) {
            sb.append(segs[i])
            if (i < end - 1) {
                sb.append("/")
            }
            i++
        }
        return sb.toString()
    }

    /**
     * Returns the path starting at the last segment of the longest prefix that is a recorded
     * special folder path, or the whole path if there is none.
     */
    private fun displayPath(segs: Array<String>): String {
        var i = segs.size
        // Longest prefix is tried first. Example: sentPath "Mail/Sent" and path "Mail/Sent/Old"
        // match at i = 2, giving "Sent/Old".
        while (i > 0) {
            if (isSpecialPath(joinPath(segs, 0, i))) {
                return joinPath(segs, i - 1, segs.size)
            }
            i--
        }
        return joinPath(segs, 0, segs.size)
    }

    /**
     * Returns last path segment.
     */
    private fun lastSegment(path: String?): String? {
        if (path == null) return null
        val pos = path.lastIndexOf("/")
        if (pos == -1) {
            return path
        }
        // Example: "a/b/c" gives "c"; a trailing slash gives "".
        return path.substring(pos + 1)
    }

    /**
     * Returns the spec registered for the folder's type, if any.
     */
    private fun findSpec(folder: Folder): FolderSpec? {
        if (folderSpecs.containsKey(folder.type)) {
            return folderSpecs[folder.type]
        } else {
            return null
        }
    }

    /**
     * Returns root path segment.
     */
    private fun rootSegment(path: String): String {
        if (path.contains("/")) {
            // Example: "a/b" gives "a"; a leading slash leaves segs[0] empty, so the whole path is
            // returned.
            val segs = path.split("/").dropLastWhile { it.isEmpty() }.toTypedArray()
            if (segs[0].isNotEmpty()) {
                return segs[0]
            }
        }
        return path
    }

    /**
     * Returns whether the path equals one of the recorded special folder paths.
     */
    private fun isSpecialPath(path: String): Boolean {
        return inboxPath == path || sentPath == path || junkPath == path || trashPath == path
    }

    /**
     * Returns path depth.
     */
    fun pathDepth(path: String?): Int {
        // Null and slash-free paths are depth 0.
        if (isTopLevel(path)) {
            return 0
        }
        if (path != null) {
            // Example: "a/b/c" gives 2; trailing empty segments are dropped, so "a/b/" gives 1.
            val segs = path.split("/").dropLastWhile { it.isEmpty() }.toTypedArray()
            return segs.size - 1
        }
        return -1
    }

    /**
     * Returns display name.
     */
    fun getDisplayName(folder: Folder): String? {
        val spec = findSpec(folder)
        if (spec != null) {
            val stringVal: String =
                if (spec.labelRes == -1) {
                    spec.literal.toString()
                } else {
                    resources.getString(spec.labelRes)
                }
            // An empty resource string falls back to the folder's last path segment.
            if (stringVal.isNotEmpty()) {
                return stringVal
            }
        }
        return lastSegment(folder.path)
    }

    /**
     * Returns relative path.
     */
    fun getRelativePath(folder: Folder): String? {
        val path = folder.path
        if (path != null) {
            val segs = path.split("/").dropLastWhile { it.isEmpty() }.toTypedArray()
            return displayPath(segs)
        }
        return null
    }

    /**
     * Returns icon res id.
     */
    fun getIconResId(folder: Folder): Int {
        // -1 means no icon when the resource flag turns icons off.
        if (!useCustomIcons) {
            return -1
        }
        // Registered types always return their spec icon, which is 0 for the literal-only specs;
        // every other type gets the generic folder icon.
        if (folderSpecs.containsKey(folder.type)) {
            val iconRes = findSpec(folder)?.iconRes
            if (iconRes != null) {
                return iconRes
            }
        } else if (isTopLevel(folder.path)) {
            return Drawable2.ic_folder
        }
        return Drawable2.ic_folder
    }

    /**
     * Returns item label.
     */
    fun getItemLabel(item: FolderUIItem): String? {
        val path = item.path
        if (path != null) {
            // Checked in the order trash, inbox, junk, sent; the first matching root wins.
            if (isTrashPath(path)) {
                if (folderSpecs.containsKey(Folder.Type.TRASH)) {
                    // The recorded name, which is the path's root segment, is replaced by the
                    // localized label. Example: name "INBOX", path "INBOX/Work" becomes the
                    // localized inbox label followed by "/Work".
                    return folderSpecs[Folder.Type.TRASH]?.let { spec ->
                        trashName
                            ?.let { resources.getString(spec.labelRes) + path.substring(it.length) }
                    } ?: item.name
                }
            }
            if (isInboxPath(path)) {
                if (folderSpecs.containsKey(Folder.Type.INBOX)) {
                    return folderSpecs[Folder.Type.INBOX]?.let { spec ->
                        inboxName
                            ?.let { resources.getString(spec.labelRes) + path.substring(it.length) }
                    } ?: item.name
                }
            }
            if (isJunkPath(path)) {
                if (folderSpecs.containsKey(Folder.Type.JUNK)) {
                    return folderSpecs[Folder.Type.JUNK]?.let { spec ->
                        junkName
                            ?.let { resources.getString(spec.labelRes) + path.substring(it.length) }
                    } ?: item.name
                }
            }
            if (isSentPath(path)) {
                if (folderSpecs.containsKey(Folder.Type.SENT)) {
                    return folderSpecs[Folder.Type.SENT]?.let { spec ->
                        sentName
                            ?.let { resources.getString(spec.labelRes) + path.substring(it.length) }
                    } ?: item.name
                }
            }
            // Items whose folderId type is USER show their full raw path.
            if (item.folderId.type == Folder.Type.USER) {
                return path
            }
        }
        return item.name
    }

    /**
     * Returns order.
     */
    fun getOrder(folder: Folder): Int {
        val spec = findSpec(folder)
        if (spec != null) {
            return spec.order
        }
        // -1 marks a type with no registered order.
        return -1
    }

    /**
     * Returns parent path.
     */
    fun parentPath(path: String?): String? {
        if (path != null && path.contains("/")) {
            val segs = path.split("/").dropLastWhile { it.isEmpty() }.toTypedArray()
            val lastSegLength = segs[segs.size - 1].length
            // Removes the last segment and its slash. Example: "a/b/c" gives "a/b".
            return path.substring(0, path.length - (lastSegLength + 1))
        }
        return null
    }

    /**
     * Returns whether the folder is shown; folders without a spec are always shown.
     */
    fun isVisible(folder: Folder): Boolean {
        if (folderSpecs.containsKey(folder.type)) {
            val spec = folderSpecs[folder.type]
            // Registered types follow their spec flag.
            return spec?.visible ?: false
        }
        return true
    }

    /**
     * Determine whether the given path is a top-level path.
     */
    fun isTopLevel(path: String?): Boolean {
        // A null path counts as top-level.
        return path == null || !path.contains("/")
    }

    /**
     * Returns whether the path's root segment is the inbox name.
     */
    fun isInboxPath(path: String?): Boolean {
        return path != null && inboxName != null && inboxName == rootSegment(path)
    }

    /**
     * Returns whether the path's root segment is the junk name.
     */
    fun isJunkPath(path: String?): Boolean {
        return path != null && junkName != null && junkName == rootSegment(path)
    }

    /**
     * Returns whether the path's root segment is the sent name.
     */
    fun isSentPath(path: String?): Boolean {
        return path != null && sentName != null && sentName == rootSegment(path)
    }

    /**
     * Returns whether the path's root segment is the trash name.
     */
    fun isTrashPath(path: String?): Boolean {
        return path != null && trashName != null && trashName == rootSegment(path)
    }

    /**
     * Records inbox folder.
     */
    fun recordInboxFolder(folder: Folder) {
        // Folders of any other type are ignored; a null path leaves the name null, so isInboxPath
        // stays false.
        if (folder.type === Folder.Type.INBOX) {
            inboxPath = folder.path
            inboxName = lastSegment(inboxPath)
        }
    }

    /**
     * Records junk folder.
     */
    fun recordJunkFolder(folder: Folder) {
        if (folder.type === Folder.Type.JUNK) {
            junkPath = folder.path
            junkName = lastSegment(junkPath)
        }
    }

    /**
     * Records sent folder.
     */
    fun recordSentFolder(folder: Folder) {
        if (folder.type === Folder.Type.SENT) {
            sentPath = folder.path
            sentName = lastSegment(sentPath)
        }
    }

    /**
     * Records trash folder.
     */
    fun recordTrashFolder(folder: Folder) {
        if (folder.type === Folder.Type.TRASH) {
            trashPath = folder.path
            trashName = lastSegment(trashPath)
        }
    }

    /**
     * labelRes -1 selects literal, iconRes 0 means no icon, and visible feeds isVisible.
     */
    class FolderSpec(
        val labelRes: Int,
        val literal: String?,
        val iconRes: Int,
        val order: Int,
        val visible: Boolean
    )
}
