/*
 * Checks a proposed folder name against an account's folders and reports one of three results to a
 * ValidationCallback. doInBackground loads the folders and works out the parent path off the main
 * thread. onPostExecute then runs validateName on the main thread. Every helper reads the folders
 * and parentPath fields, so they give meaningful answers only after doInBackground has filled
 * them. With no folders loaded, the helpers treat the list as empty.
 */
package com.minonia.messaging.whitelabelmail.ui.common.validation;

import android.os.AsyncTask;

import app.common.FolderNameResolver;
import app.repository.FolderRepository;

import com.minonia.messaging.whitelabelmail.entity.Folder;
import com.minonia.messaging.whitelabelmail.ui.common.AccountId;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Asynchronously checks whether a proposed folder name is allowed.
 */
public class FolderNameValidationTask extends AsyncTask<Void, Void, Void> {
    /**
     * The lookahead needs at least one character and rejects a leading '{'; the main part rejects
     * # : / < > & * % anywhere. For example "Work" matches, while "{Work" and "a/b" do not.
     */
    private static final Pattern VALID_NAME_PATTERN = Pattern.compile("(?=[^{].*$)^[^#:/<>&*%]*$");

    private final FolderRepository repository;
    private final String name;
    private final AccountId accountId;
    private final Long folderId;
    private final Long parentFolderId;
    private final ValidationCallback callback;
    private final FolderNameResolver folderNameFormatter;

    private List<Folder> folders;
    private String parentPath;

    public FolderNameValidationTask(FolderRepository repository,
                                    ValidationCallback callback,
                                    String name,
                                    AccountId accountId,
                                    Long folderId,
                                    Long parentFolderId,
                                    FolderNameResolver folderNameFormatter) {
        this.repository = repository;
        this.callback = callback;
        this.name = name;
        this.accountId = accountId;
        this.folderId = folderId;
        this.parentFolderId = parentFolderId;
        this.folderNameFormatter = folderNameFormatter;
    }

    /**
     * Collects the full path of every loaded folder, or an empty list before loading.
     */
    private List<String> getFolderNames() {
        List<String> folderNames = new ArrayList<>();
        if (folders != null) {
            for (Folder folder : folders) {
                folderNames.add(folder.getPath());
            }
        }
        return folderNames;
    }

    /**
     * Returns the path of the first INBOX-typed folder in list order, or null when there is none.
     */
    private String getInboxName() {
        if (folders != null) {
            for (Folder folder : folders) {
                if (folder.getType() == Folder.Type.INBOX) {
                    return folder.getPath();
                }
            }
        }
        return null;
    }

    /**
     * Trims the name and prefixes it with the parent path. For example parentPath "Projects" and
     * name " Q1 " give "Projects/Q1". With no parent path the trimmed name stands alone.
     */
    private String buildFullName() {
        String fullName = name.trim();
        if (parentPath != null) {
            fullName = String.format("%s/%s", parentPath, fullName);
        }
        return fullName;
    }

    /**
     * The first folder in list order that matches either id decides the result. A folderId match
     * gives that folder's whole path. A parentFolderId match gives its path minus the last
     * segment.
     */
    private String findParentPath() {
        if (folders != null) {
            for (Folder folder : folders) {
                if (folderId != null && folder.getUid() == folderId.longValue()) {
                    return folder.getPath();
                }
                if (parentFolderId != null && folder.getUid() == parentFolderId.longValue()) {
                    return stripLastSegment(folder.getPath());
                }
            }
        }
        return null;
    }


    /**
     * Cuts the text after the last '/' together with the '/'. For example "A/B/C" has last part
     * "C", so end = 5 - 1 - 1 = 3 and the result is "A/B". The -1 limit keeps a trailing empty
     * part, so "A/B/" gives "A/B". A path with no '/' gives null, which leaves buildFullName
     * without a prefix.
     */
    private String stripLastSegment(String path) {
        if (path != null && path.contains("/")) {
            String[] parts = path.split("/", -1);
            String lastPart = parts[parts.length - 1];
            int sep = 1;

            int end = path.length() - lastPart.length() - sep;
            return path.substring(0, end);
        }
        return null;
    }

    /**
     * Uses the formatter's display names rather than paths, so the comparison is against the names
     * shown for non-USER folders.
     */
    private List<String> getNonUserFolderNames() {
        List<String> folderNames = new ArrayList<>();

        if (folders != null) {
            for (Folder folder : folders) {
                if (folder.getType() != Folder.Type.USER) {
                    folderNames.add(folderNameFormatter.getDisplayName(folder));
                }
            }
        }

        return folderNames;
    }

    private String trimName(String folderName) {
        return folderName != null ? folderName.trim() : "";
    }

    /**
     * The check against non-USER display names runs only when folderId is null. The inbox check
     * always runs.
     */
    private boolean isNameAvailable() {
        if (folderId == null) {
            for (String folderName : getNonUserFolderNames()) {
                if (folderName.equalsIgnoreCase(name.trim())) {
                    return false;
                }
            }
        }

        return !matchesInboxName();
    }

    /**
     * The comparison ignores case, so "projects/q1" clashes with an existing "Projects/Q1".
     */
    private boolean isFullNameUnique() {
        for (String folderName : getFolderNames()) {
            if (buildFullName().equalsIgnoreCase(folderName)) {
                return false;
            }
        }
        return true;
    }

    private boolean matchesInboxName() {
        // When there is no inbox, getInboxName is null and equalsIgnoreCase(null) is false, so
        // nothing matches.
        return name != null && name.trim().equalsIgnoreCase(getInboxName());
    }

    private boolean isNotBlank(String folderName) {
        return folderName != null && !folderName.isEmpty() && !folderName.trim().isEmpty();
    }

    /**
     * The blank check comes first and short-circuits, so the later checks never trim a null name.
     */
    private boolean isValidName(String folderName) {
        return isNotBlank(folderName) && matchesPattern(folderName) && isFullNameUnique() && isNameAvailable();
    }

    private boolean matchesPattern(String folderName) {
        return VALID_NAME_PATTERN.matcher(folderName).matches();
    }

    /**
     * Validates the provided folder name and notifies the correct result via the provided callback.
     * @param folderName Proposed folder name
     */
    private void validateName(String folderName) {
        // Even when the name is null, the callback gets the trimmed name or "".
        String validName = trimName(folderName);

        if (isValidName(folderName)) {
            callback.onValidationResult(Result.IS_VALID, validName);
        } else if (isNotBlank(folderName) && (!isFullNameUnique() || !isNameAvailable())) {
            callback.onValidationResult(Result.ALREADY_EXISTS, validName);
        } else {
            callback.onValidationResult(Result.INVALID_CHARACTERS, validName);
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Runs on the background thread; parentPath depends on the folder list loaded on the line
        // above, so the two steps keep this order.
        folders = repository.getFolders(accountId.serviceId());
        parentPath = findParentPath();
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Runs on the main thread after doInBackground returns, so the callback is invoked there.
        validateName(name);
    }

    public enum Result {
        IS_VALID,
        ALREADY_EXISTS,
        INVALID_CHARACTERS,
    }
}
