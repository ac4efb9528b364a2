/*
 * Searches contacts for recipient suggestions and loads contact photos. When the new query extends
 * the last one, search filters the previous result list in memory. Otherwise it schedules a
 * repository lookup that runs on a background executor and posts its results back through a
 * Handler. A generation counter, raised on each scheduled search, discards results from searches
 * superseded before delivery. addNewEmails records newly seen addresses and starts a
 * BitmapLoadTask, which reads each photo from the Android contacts provider through
 * loadContactPhoto.
 */
package app.contacts2;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;

import com.google.common.collect.ImmutableList;
import com.minonia.messaging.whitelabelmail.entity.Contact;
import com.minonia.messaging.whitelabelmail.repository.RepositoryException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import account.preferences.AccountPreferences;
import app.concurrency.ExecutorProvider;
import app.log.LogDispatcher;
import app.repository.ContactRepository;
import chips.ChipItem;

public class ContactSearchManager {
    /**
     * Milliseconds a server address book search waits before running; a newer scheduled search
     * within this window removes the pending one from the Handler.
     */
    private static final int DEBOUNCE_DELAY = 700;
    /**
     * Queries shorter than this get no repository results, and the cache path needs a query
     * strictly longer than it.
     */
    private static final int MIN_QUERY_LENGTH = 2;
    /**
     * Limit passed to the repository search; a cache holding this many or more items is not reused
     * for local filtering.
     */
    private static final int MAX_CACHED_CONTACTS = 100;
    private final ContactRepository contactRepository;
    private final LogDispatcher logger;
    private final ExecutorProvider executorSource;
    private final Context context;
    /**
     * Addresses already handed to startBitmapLoad; filterNewEmails skips them, so a photo is
     * requested once per address. Entries are only ever added.
     */
    private final List<String> selectedEmails;
    private final AccountPreferences accountPolicy;
    private final BitmapLoadTaskFactory bitmapLoadTaskFactory;
    private final javax.inject.Provider<Handler> handler;
    /**
     * Most recently started photo task, kept so cancelBitmapLoad can cancel it.
     */
    private BitmapLoadTask currentTask;
    /**
     * Passed to each photo task; while null, startBitmapLoad starts no task but still records the
     * addresses.
     */
    private LoadFinishedCallback callback;
    /**
     * Runnable of the latest scheduled search, kept so the next scheduleSearch can remove it from
     * the Handler if it has not fired yet.
     */
    Runnable pendingSearch;
    /**
     * Raised once per scheduled search; volatile because deliverResults reads it on the background
     * executor while search updates it on the calling thread.
     */
    private volatile int searchGeneration = 0;
    /**
     * Starts empty and every query starts with the empty string, so on the first call only the
     * empty cache keeps search off the cache path.
     */
    private String lastQuery = "";
    /**
     * Results of the last delivered search or local filter; cleared whenever a new search is
     * scheduled.
     */
    private final List<ChipItem> cachedResults = new ArrayList<>();

    public ContactSearchManager(
            Context context,
            ExecutorProvider executorSource,
            LogDispatcher logger,
            ContactRepository contactRepository,
            AccountPreferences accountPolicy,
            javax.inject.Provider<Handler> handler,
            BitmapLoadTaskFactory bitmapLoadTaskFactory) {
        this.context = context;
        this.executorSource = executorSource;
        this.selectedEmails = new ArrayList<>();
        this.logger = logger;
        this.contactRepository = contactRepository;
        this.accountPolicy = accountPolicy;
        this.handler = handler;
        this.bitmapLoadTaskFactory = bitmapLoadTaskFactory;
    }

    public void setCallback(LoadFinishedCallback callback) {
        this.callback = callback;
    }

    public void saveContacts(long accountId, ImmutableList<Contact> contacts) {
        this.contactRepository.saveContacts(accountId, contacts);
    }

    /**
     * Addresses are recorded in selectedEmails even when no callback is set and no task starts, so
     * filterNewEmails never offers them again. An empty list changes nothing.
     */
    private void startBitmapLoad(final List<String> emailAddresses) {
        if (!emailAddresses.isEmpty() && callback != null) {
            currentTask = this.bitmapLoadTaskFactory.createBitmapLoadTask(callback, emailAddresses);
            // The shared thread pool lets several photo tasks run in parallel instead of queuing
            // on AsyncTask's default serial executor.
            currentTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        if (!emailAddresses.isEmpty()) {
            selectedEmails.addAll(emailAddresses);
        }
    }

    /**
     * The caller passes the cachedResults field itself, so the loop must finish before
     * replaceCachedResults clears that list. The filtered list becomes the new cache, and each
     * further keystroke narrows the previous subset. Example: a cache of "John" and "Joanna" for
     * "jo" becomes just "Joanna" for "joa", and "joan" filters that one-item cache.
     */
    private List<ChipItem> filterCachedContacts(String query, List<ChipItem> cachedResults) {
        List<ChipItem> filtered = new ArrayList<>();
        for (ChipItem cachedResult : cachedResults) {
            if (matchesQuery(query, cachedResult)) {
                filtered.add(cachedResult);
            }
        }
        replaceCachedResults(filtered);
        return filtered;
    }

    /**
     * Returns an empty list when the query has fewer than two characters, when neither the
     * contacts permission nor the server address book is available, or when the repository throws.
     * The exception is logged, not rethrown. toSuggestion drops contacts without an email. The
     * blocking repository call runs on the background executor.
     */
    private List<ChipItem> fetchServerContacts(long accountId, String query, boolean addressbookEnabled) {
        List<ChipItem> results = new ArrayList<>();
        if (query.length() >= MIN_QUERY_LENGTH) {
            if (hasContactsPermission() || accountPolicy.isServerAddressbookEnabled(accountId)) {
                try {
                    Iterable<Contact> contacts = contactRepository.searchContacts(
                            accountId,
                            query,
                            MAX_CACHED_CONTACTS,
                            addressbookEnabled
                    );
                    for (Contact contact : contacts) {
                        ChipItem suggestion = toSuggestion(contact);
                        if (suggestion != null) {
                            results.add(suggestion);
                        }
                    }
                } catch (RepositoryException e) {
                    this.logger.logSevereWithThrowable("ContactUtils", "Failed to get server contacts", e);
                }
            }
        }

        // Every outcome, empty or failed, replaces the cache when delivered on the main thread.
        return results;
    }

    /**
     * Queries the contacts Data table for email rows with this address and returns the first row's
     * contact id, or -1 when nothing matches or the resolver returns no cursor. The address
     * travels as a selection argument; the MIME type filter keeps other data kinds out of the
     * match.
     */
    private long findContactIdByEmail(String emailAddress) {
        ContentResolver resolver = context.getContentResolver();
        String selection = Email.MIMETYPE + " = '" + Email.CONTENT_ITEM_TYPE + "' AND " + Email.ADDRESS + " = ?";
        String[] selectionArgs = { emailAddress };

        Cursor cur = resolver.query(
                ContactsContract.Data.CONTENT_URI,
                new String[] { Email.CONTACT_ID },
                selection,
                selectionArgs,
                null
        );

        if (cur != null) {
            if (cur.moveToFirst()) {
                long contactId = cur.getLong(0);
                cur.close();
                return contactId;
            }
            cur.close();
        }

        return -1;
    }

    /**
     * Resolves the address to a contact id, reads the photo blob from that contact's photo
     * subdirectory and wraps the bytes in an in-memory stream. Returns null when context is null,
     * no contact matches, there is no photo row or the blob is null. The finally block closes the
     * cursor on every path.
     */
    private InputStream openContactPhoto(String emailAddress) {
        if (context != null) {
            long contactId = findContactIdByEmail(emailAddress);
            if (contactId == -1) {
                return null;
            }
            Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
            Uri photoUri = Uri.withAppendedPath(uri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
            ContentResolver cr = context.getContentResolver();
            Cursor cur = cr.query(
                    photoUri,
                    new String[] { ContactsContract.Contacts.Photo.PHOTO },
                    null,
                    null,
                    null
            );
            try {
                if (cur != null && cur.moveToFirst()) {
                    byte[] data = cur.getBlob(0);
                    if (data != null) {
                        ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
                        inputStream.close();
                        return inputStream;
                    }
                }
            } catch (IOException e) {
                return null;
            } finally {
                if (cur != null) {
                    cur.close();
                }
            }
        }
        return null;
    }

    /**
     * Returns fallback when primary is null or empty; toSuggestion uses it so a contact with an
     * empty display name shows its email instead.
     */
    private String firstNonEmpty(String primary, String fallback) {
        return primary != null && !primary.isEmpty() ? primary : fallback;
    }

    /**
     * Also assigns pendingSearch itself, so scheduleSearch's assignment stores the same object.
     * Running the Runnable does not fetch anything directly; it hands the work to the background
     * executor.
     */
    private Runnable createSearchRunnable(final int generation, final long accountId, final String query, final SearchResultsListener listener) {
        pendingSearch = () -> runSearchInBackground(generation, listener, accountId, query);
        return pendingSearch;
    }

    private String toLowerCaseOrEmpty(String value) {
        return value != null ? value.toLowerCase(Locale.ROOT) : "";
    }

    /**
     * Case-insensitive with the root locale, so results do not depend on the device locale. Manual
     * items match only by prefix of name or email; others match anywhere. Example: "ann" matches
     * "Joanna" unless the item is manual. A null isManual counts as not manual.
     */
    private boolean matchesQuery(String query, ChipItem item) {
        String normalizedQuery = toLowerCaseOrEmpty(query);
        String normalizedDisplayName = toLowerCaseOrEmpty(item.getDisplayName());
        String normalizedEmail = toLowerCaseOrEmpty(item.getEmailAddress());
        Boolean isManual = item.isManual();
        if (isManual != null && isManual) {
            return normalizedDisplayName.startsWith(normalizedQuery) || normalizedEmail.startsWith(normalizedQuery);
        }
        return normalizedDisplayName.contains(normalizedQuery) || normalizedEmail.contains(normalizedQuery);
    }

    // A longer query that extends the previous one can be answered from the cached results.
    private boolean shouldUseCache(String currentQuery) {
        return currentQuery.length() > MIN_QUERY_LENGTH
                && currentQuery.length() > lastQuery.length()
                && currentQuery.startsWith(lastQuery)
                && !cachedResults.isEmpty()
                && cachedResults.size() < MAX_CACHED_CONTACTS;
    }

    /**
     * False when either value is null or the email equals item, so filterNewEmails drops that
     * address.
     */
    private boolean isNewQuery(String query, String email) {
        return email != null && query != null && !query.equals(email);
    }

    private boolean hasContactsPermission() {
        // A result of 0 is PackageManager.PERMISSION_GRANTED.
        return androidx.core.content.ContextCompat.checkSelfPermission(this.context, "android.permission.READ_CONTACTS") == 0;
    }

    /**
     * Runs on the background executor. The first generation check skips the repository call for a
     * stale search; the second, on the Handler thread, catches searches scheduled while the fetch
     * ran. Example: "ab" gets generation 3 and "abx" then schedules generation 4, so the results
     * for "ab" are posted but never delivered.
     */
    private void deliverResults(int generation, SearchResultsListener listener, long accountId, String query) {
        // Results of superseded searches are dropped.
        if (generation == searchGeneration) {
            List<ChipItem> serverResults = fetchServerContacts(accountId, query, listener.shouldIncludeServer());
            handler.get().post(() -> {
                if (generation == searchGeneration) {
                    replaceCachedResults(serverResults);
                    listener.onContactsLoaded(serverResults);
                }
            });
        }
    }

    private void runSearchInBackground(int generation, SearchResultsListener listener, long accountId, String query) {
        // Keeps the repository query off the thread that runs the Handler or calls search.
        this.executorSource.background().execute(() -> deliverResults(generation, listener, accountId, query));
    }

    /**
     * Removes a debounced search that has not fired yet, then raises the generation so already
     * running searches are ignored. It clears the cache so no stale list is filtered while the new
     * search is pending. In the local branch run() executes at once on the calling thread but only
     * queues background work.
     */
    private void scheduleSearch(long accountId, String query, SearchResultsListener listener) {
        if (pendingSearch != null) {
            handler.get().removeCallbacks(pendingSearch);
        }

        int generation = ++searchGeneration;
        pendingSearch = createSearchRunnable(generation, accountId, query, listener);

        // Server address book searches are debounced; local ones run at once.
        if (accountPolicy.isServerAddressbookEnabled(accountId)) {
            cachedResults.clear();
            this.handler.get().postDelayed(pendingSearch, DEBOUNCE_DELAY);
        } else {
            cachedResults.clear();
            pendingSearch.run();
        }
    }

    /**
     * Copies into the manager's own list, so later clearing or filtering does not change the list
     * already handed to the listener.
     */
    private void replaceCachedResults(List<ChipItem> serverResults) {
        cachedResults.clear();
        cachedResults.addAll(serverResults);
    }

    /**
     * Returns null for a null or empty email, and fetchServerContacts skips those contacts. The
     * full email list is attached only for favorites with a non-null list; every other suggestion
     * gets null.
     */
    ChipItem toSuggestion(Contact value) {
        String email = value.getEmail();
        if (email == null || email.isEmpty()) {
            return null;
        }
        String displayName = firstNonEmpty(value.getDisplayName(), email);

        ChipItem contactSuggestion = ChipItem.newBuilder()
                .setDisplayName(displayName)
                .setEmailAddress(email)
                .setFavorite(value.isFavorite())
                .build();
        if (!value.isFavorite() || value.getEmails() == null) {
            contactSuggestion.setEmails(null);
        } else {
            contactSuggestion.setEmails(value.getEmails());
        }
        return contactSuggestion;
    }

    /**
     * Keeps each email that differs from item, was not selected before and is not repeated in the
     * input, preserving order. Example: [a, b, a, c] with item "c" and "b" already selected yields
     * [a]. A null or empty input yields an empty list.
     */
    protected List<String> filterNewEmails(List<String> emails, String item) {
        List<String> newEmails = new ArrayList<>();
        if (emails != null && !emails.isEmpty()) {
            for (String email : emails) {
                if (isNewQuery(item, email) && !selectedEmails.contains(email) && !newEmails.contains(email)) {
                    newEmails.add(email);
                }
            }
        }
        return newEmails;
    }

    /**
     * Only a task in RUNNING status is cancelled; PENDING and FINISHED tasks are left as they are.
     * cancel(true) may interrupt the worker thread, and a cancelled task skips onPostExecute, so
     * the callback is not invoked.
     */
    public void cancelBitmapLoad() {
        if (currentTask != null && currentTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
            currentTask.cancel(true);
        }
    }

    /**
     * lastQuery is updated on both paths, so the next call is compared with this one. The cache
     * path answers synchronously on the calling thread; the scheduled path answers later through
     * the Handler. Example: after "jo" yields five results, "joh" is filtered locally, while "jx"
     * (length 2) schedules a new search.
     */
    public void search(long accountId, String query, SearchResultsListener listener) {
        if (shouldUseCache(query)) {
            List<ChipItem> filteredResults = filterCachedContacts(query, cachedResults);
            listener.onContactsLoaded(filteredResults);
        } else {
            scheduleSearch(accountId, query, listener);
        }
        lastQuery = query;
    }

    /**
     * Called from BitmapLoadTask's background thread. Returns null without the contacts permission
     * or without a matching contact photo; decodeStream also returns null for bytes it cannot
     * decode, and BitmapLoadTask skips those.
     */
    public Bitmap loadContactPhoto(String emailAddress) {
        if (hasContactsPermission()) {
            InputStream inputStream = openContactPhoto(emailAddress);
            if (inputStream != null) {
                return BitmapFactory.decodeStream(inputStream);
            }
        }
        return null;
    }

    /**
     * Only addresses that pass filterNewEmails reach startBitmapLoad, and they are then
     * remembered, so repeating the same addresses starts no new task.
     */
    public void addNewEmails(List<String> emails, String item) {
        List<String> newEmails = filterNewEmails(emails, item);
        startBitmapLoad(newEmails);
    }
}
