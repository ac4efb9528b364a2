/*
 * Persists one account's settings as a single flat row of the UserInfo table and rebuilds the
 * nested settings object from it. The constructor builds insert and update adapters. They flatten
 * a MailSettings and its eight nested groups into 31 positional bindings, writing nullable
 * Booleans as 1, 0 or NULL and the AI list and options as converter text. insertAccount and
 * updateAccount each run one adapter inside a transaction. getAccount and observeAccount run the
 * same SELECT by authenticationId and map the first row back column by column, giving null when
 * nothing matches.
 */
package app.accounts;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;

import com.google.common.collect.ImmutableList;
import com.minonia.messaging.whitelabelmail.entity.AiFeatures2;
import com.minonia.messaging.whitelabelmail.entity.AliasSettings;
import com.minonia.messaging.whitelabelmail.entity.FeatureToggle;
import com.minonia.messaging.whitelabelmail.entity.FilterSettings;
import com.minonia.messaging.whitelabelmail.entity.HugeMailSettings;
import com.minonia.messaging.whitelabelmail.entity.MailSettings;
import com.minonia.messaging.whitelabelmail.entity.TagsSettings;
import com.minonia.messaging.whitelabelmail.entity.UserProfile;
import com.minonia.messaging.whitelabelmail.entity.Verification2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data-access implementation that maps MailSettings to and from single rows of the UserInfo
 * table. Writes go through two prepared adapters, and reads rebuild the nested settings objects
 * column by column.
 */
public final class UserInfoDaoImpl implements AccountDao2 {
    /**
     * Shared by both adapters and every query. Each statement built here is tied to this database
     * instance.
     */
    private final RoomDatabase database;

    /**
     * Prepared INSERT for a whole MailSettings row. Its bind order in g must match the column list
     * in d, position for position.
     */
    private final androidx.room.EntityInsertionAdapter<MailSettings> insertAdapter;

    /**
     * One converter instance per DAO. It turns the two AI columns (features list and request
     * options) into JSON text and back.
     */
    private final MailTypeConverters converters = new MailTypeConverters();

    /**
     * Prepared UPDATE for a whole row. It binds the same 31 values as the insert adapter, plus the
     * WHERE key.
     */
    private final androidx.room.EntityDeletionOrUpdateAdapter<MailSettings> updateAdapter;

    /**
     * Returns the typed immutable empty list, so no type-converter classes are reported from here;
     * the converters field below is instead created directly with new. A caller that tries to add
     * to the returned list gets UnsupportedOperationException rather than a changed list.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Only stores the database and builds the two adapters; no SQL runs here. The adapters read
     * the converters field, which is initialised before this constructor body runs, so both
     * adapters and both queries share that one converter instance for the life of the DAO.
     */
    public UserInfoDaoImpl(final RoomDatabase database) {
        // Assigned first because the query and write methods below all go through this field; each
        // adapter is also handed the same instance through its own constructor argument.
        this.database = database;
        // The statement has 31 placeholders bound by position, so adding or moving a column means
        // changing createQuery and bind together.
        this.insertAdapter = new androidx.room.EntityInsertionAdapter<MailSettings>(database) {
            // Room asks for this SQL when it prepares the shared insert statement. The text is
            // fixed, so its 31 column names and 31 placeholders define exactly which positions the
            // bind method below has to fill, and in which order.
            @Override
            public String createQuery() {
                // nullif(?, 0) stores a 0 bound at the first position as NULL. OR ABORT makes a
                // constraint conflict fail this statement and undo its changes rather than replace
                // the existing row.
                return "INSERT OR ABORT INTO `UserInfo` (`id`,`authenticationId`,`ssoLogin`,`user_id`,`user_userName`,`user_email`,`user_displayName`,`advertising_enabled`,`alias_settings_enabled`,`alias_settings_limit`,`hugemail_settings_enabled`,`hugemail_settings_maxFileSize`,`filter_settings_enabled`,`filter_settings_limit`,`filter_settings_maxFilters`,`filter_settings_maxFilterConditions`,`filter_settings_filterConditionsMatches`,`filter_settings_filterConditionInputs`,`filter_settings_filterConditionMatches`,`filter_settings_filterActions`,`filter_settings_filterConditionOverridesDomain`,`filter_settings_filterConditionOverridesMailReport`,`tags_settings_enabled`,`tags_settings_maxTagNameLength`,`tags_settings_maxTags`,`tags_settings_maxTagsPerMessage`,`verification_enabled`,`ai_enabled`,`ai_tcsAccepted`,`ai_features`,`ai_requestOptions`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Every one of the 31 positions is bound on each call. When a nested settings object
            // is null, all of its positions get NULL, so no position is left holding an earlier
            // value.
            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final MailSettings entity) {
                // Position 1 fills the `id` column from getVersion(). The update adapter binds the
                // same getter twice, once into SET and once as its WHERE key, so a change to what
                // this position holds has to be made in both adapters together.
                statement.bindLong(1, entity.getVersion());
                // Position 2 fills authenticationId, the only column both SELECT queries filter
                // on. A row written with an authenticationId of 42 is found only by getAccount(42)
                // or observeAccount(42); any other argument gives null.
                statement.bindLong(2, entity.getId());
                // Nullable Boolean written as a tri-state: null becomes SQL NULL, true becomes 1
                // and false becomes 0.
                final Integer _tmp;
                if (entity.getEnabled() == null) {
                    _tmp = null;
                } else {
                    _tmp = entity.getEnabled() ? 1 : 0;
                }
                // The split is needed because bindLong takes a primitive long: handing it a null
                // Integer would throw NullPointerException on unboxing, so null goes through
                // bindNull instead. Example: enabled false gives _tmp 0, and 0 is bound with
                // bindLong.
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, _tmp);
                }
                // A null profile writes NULL into all four of its positions. On read, four NULL
                // columns give back a null profile.
                final UserProfile _tmpUserProfile = entity.getUserProfile();
                if (_tmpUserProfile != null) {
                    // Each profile field gets its own null check so that bindString is never
                    // called with null. A profile whose only non-null field is the email writes
                    // that one string into its position and NULL into the other three.
                    if (_tmpUserProfile.getEmail() == null) {
                        statement.bindNull(4);
                    } else {
                        statement.bindString(4, _tmpUserProfile.getEmail());
                    }
                    if (_tmpUserProfile.getDisplayName() == null) {
                        statement.bindNull(5);
                    } else {
                        statement.bindString(5, _tmpUserProfile.getDisplayName());
                    }
                    if (_tmpUserProfile.getUserName() == null) {
                        statement.bindNull(6);
                    } else {
                        statement.bindString(6, _tmpUserProfile.getUserName());
                    }
                    if (_tmpUserProfile.getId() == null) {
                        statement.bindNull(7);
                    } else {
                        statement.bindString(7, _tmpUserProfile.getId());
                    }
                } else {
                    statement.bindNull(4);
                    statement.bindNull(5);
                    statement.bindNull(6);
                    statement.bindNull(7);
                }
                // Single-column group. A null FeatureToggle and a FeatureToggle whose enabled
                // value is null both end up as NULL here and cannot be told apart on read.
                final FeatureToggle _tmpPreferences = entity.getPreferences();
                if (_tmpPreferences != null) {
                    final Integer _tmp_1;
                    if (_tmpPreferences.getEnabled() == null) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _tmpPreferences.getEnabled() ? 1 : 0;
                    }
                    if (_tmp_1 == null) {
                        statement.bindNull(8);
                    } else {
                        statement.bindLong(8, _tmp_1);
                    }
                } else {
                    statement.bindNull(8);
                }
                // Positions 9 and 10 hold the alias flag and limit. Example: enabled true with
                // limit null binds 1 and NULL; on read the non-NULL flag alone is enough to
                // rebuild an AliasSettings, with its limit set to null.
                final AliasSettings _tmpSignature = entity.getSignature();
                if (_tmpSignature != null) {
                    final Integer _tmp_2;
                    if (_tmpSignature.getEnabled() == null) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _tmpSignature.getEnabled() ? 1 : 0;
                    }
                    if (_tmp_2 == null) {
                        statement.bindNull(9);
                    } else {
                        statement.bindLong(9, _tmp_2);
                    }
                    if (_tmpSignature.getLimit() == null) {
                        statement.bindNull(10);
                    } else {
                        statement.bindLong(10, _tmpSignature.getLimit());
                    }
                } else {
                    statement.bindNull(9);
                    statement.bindNull(10);
                }
                // The size value is bound with bindLong and read back with getLong, so it keeps
                // its full 64-bit range.
                final HugeMailSettings _tmpFilter = entity.getFilter();
                // Example: enabled null with a maxFileSize of 3000000000 binds NULL and
                // 3000000000. Because one of the two columns is non-NULL, reading that row back
                // builds a HugeMailSettings with a null flag rather than no group at all.
                if (_tmpFilter != null) {
                    final Integer _tmp_3;
                    if (_tmpFilter.getEnabled() == null) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _tmpFilter.getEnabled() ? 1 : 0;
                    }
                    if (_tmp_3 == null) {
                        statement.bindNull(11);
                    } else {
                        statement.bindLong(11, _tmp_3);
                    }
                    if (_tmpFilter.getMaxFileSize() == null) {
                        statement.bindNull(12);
                    } else {
                        statement.bindLong(12, _tmpFilter.getMaxFileSize());
                    }
                } else {
                    statement.bindNull(11);
                    statement.bindNull(12);
                }
                // Ten positions, 13 through 22, belong to this group. A null group clears all ten.
                final FilterSettings _tmpCalendar = entity.getCalendar();
                // Only position 13 is a tri-state flag. Positions 14 to 16 are bound with bindLong
                // and positions 17 to 22 with bindString, each after its own null check, so any
                // subset of the ten values may be null without disturbing the others.
                if (_tmpCalendar != null) {
                    final Integer _tmp_4;
                    if (_tmpCalendar.getEnabled() == null) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _tmpCalendar.getEnabled() ? 1 : 0;
                    }
                    if (_tmp_4 == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindLong(13, _tmp_4);
                    }
                    if (_tmpCalendar.getMaxFilters() == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindLong(14, _tmpCalendar.getMaxFilters());
                    }
                    if (_tmpCalendar.getLimit() == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindLong(15, _tmpCalendar.getLimit());
                    }
                    if (_tmpCalendar.getMaxFilterConditions() == null) {
                        statement.bindNull(16);
                    } else {
                        statement.bindLong(16, _tmpCalendar.getMaxFilterConditions());
                    }
                    if (_tmpCalendar.getFilterConditionsMatches() == null) {
                        statement.bindNull(17);
                    } else {
                        statement.bindString(17, _tmpCalendar.getFilterConditionsMatches());
                    }
                    if (_tmpCalendar.getFilterConditionInputs() == null) {
                        statement.bindNull(18);
                    } else {
                        statement.bindString(18, _tmpCalendar.getFilterConditionInputs());
                    }
                    if (_tmpCalendar.getFilterConditionMatches() == null) {
                        statement.bindNull(19);
                    } else {
                        statement.bindString(19, _tmpCalendar.getFilterConditionMatches());
                    }
                    if (_tmpCalendar.getFilterActions() == null) {
                        statement.bindNull(20);
                    } else {
                        statement.bindString(20, _tmpCalendar.getFilterActions());
                    }
                    if (_tmpCalendar.getFilterHeader() == null) {
                        statement.bindNull(21);
                    } else {
                        statement.bindString(21, _tmpCalendar.getFilterHeader());
                    }
                    if (_tmpCalendar.getFilterFooter() == null) {
                        statement.bindNull(22);
                    } else {
                        statement.bindString(22, _tmpCalendar.getFilterFooter());
                    }
                } else {
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                    statement.bindNull(18);
                    statement.bindNull(19);
                    statement.bindNull(20);
                    statement.bindNull(21);
                    statement.bindNull(22);
                }
                // Example: enabled false, maxTags 20 and the other two limits null bind 0, NULL,
                // 20 and NULL into positions 23, 24, 25 and 26, because maxTagNameLength comes
                // before maxTags and maxTagsPerMessage comes last.
                final TagsSettings _tmpTags = entity.getTags();
                if (_tmpTags != null) {
                    final Integer _tmp_5;
                    if (_tmpTags.getEnabled() == null) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _tmpTags.getEnabled() ? 1 : 0;
                    }
                    if (_tmp_5 == null) {
                        statement.bindNull(23);
                    } else {
                        statement.bindLong(23, _tmp_5);
                    }
                    if (_tmpTags.getMaxTagNameLength() == null) {
                        statement.bindNull(24);
                    } else {
                        statement.bindLong(24, _tmpTags.getMaxTagNameLength());
                    }
                    if (_tmpTags.getMaxTags() == null) {
                        statement.bindNull(25);
                    } else {
                        statement.bindLong(25, _tmpTags.getMaxTags());
                    }
                    if (_tmpTags.getMaxTagsPerMessage() == null) {
                        statement.bindNull(26);
                    } else {
                        statement.bindLong(26, _tmpTags.getMaxTagsPerMessage());
                    }
                } else {
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                    statement.bindNull(26);
                }
                // Single-column group, like position 8. A null Verification2 and one with a null
                // enabled value are stored the same way.
                final Verification2 _tmpVerification = entity.getVerification();
                if (_tmpVerification != null) {
                    final Integer _tmp_6;
                    if (_tmpVerification.getEnabled() == null) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _tmpVerification.getEnabled() ? 1 : 0;
                    }
                    if (_tmp_6 == null) {
                        statement.bindNull(27);
                    } else {
                        statement.bindLong(27, _tmp_6);
                    }
                } else {
                    statement.bindNull(27);
                }
                // Positions 28 to 31 hold two tri-state Booleans and two JSON text values produced
                // by the converters.
                final AiFeatures2 _tmpNotifications = entity.getNotifications();
                if (_tmpNotifications != null) {
                    final Integer _tmp_7;
                    // The flag written here is read back with the nonzero rule, so the 1 stored
                    // for true reads as true and the 0 stored for false reads as false.
                    if (_tmpNotifications.getEnabled() == null) {
                        _tmp_7 = null;
                    } else {
                        _tmp_7 = _tmpNotifications.getEnabled() ? 1 : 0;
                    }
                    if (_tmp_7 == null) {
                        statement.bindNull(28);
                    } else {
                        statement.bindLong(28, _tmp_7);
                    }
                    final Integer _tmp_8;
                    // tcsAccepted follows the same tri-state rule as enabled: Boolean.TRUE binds
                    // 1, Boolean.FALSE binds 0 and null binds NULL, each independently of the
                    // other flag.
                    if (_tmpNotifications.getTcsAccepted() == null) {
                        _tmp_8 = null;
                    } else {
                        _tmp_8 = _tmpNotifications.getTcsAccepted() ? 1 : 0;
                    }
                    if (_tmp_8 == null) {
                        statement.bindNull(29);
                    } else {
                        statement.bindLong(29, _tmp_8);
                    }
                    // The feature list is stored as converter-produced text. If the converter
                    // returns null, the column is NULL.
                    final String _tmp_9 = converters.stringListToJson(_tmpNotifications.getFeatures());
                    if (_tmp_9 == null) {
                        statement.bindNull(30);
                    } else {
                        statement.bindString(30, _tmp_9);
                    }
                    // Request options are stored the same way as the feature list: converter text,
                    // or NULL when the converter returns null.
                    final String _tmp_10 = converters.aiRequestOptionsToJson(_tmpNotifications.getSettings());
                    if (_tmp_10 == null) {
                        statement.bindNull(31);
                    } else {
                        statement.bindString(31, _tmp_10);
                    }
                } else {
                    // A null AiFeatures2 never reaches the converters: all four AI positions are
                    // cleared directly here, and on read four NULL columns give back a null
                    // AiFeatures2 without calling fromJsonStringList or jsonToMailSettings.
                    statement.bindNull(28);
                    statement.bindNull(29);
                    statement.bindNull(30);
                    statement.bindNull(31);
                }
            }
        };
        // Its bind sequence for positions 1 to 31 duplicates the insert adapter's. Any change to
        // one must be copied to the other.
        this.updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<MailSettings>(database) {
            // The SQL has 32 placeholders: 31 in the SET list, in the same column order as the
            // insert's column list, and one for the WHERE key, which the bind method below fills
            // last.
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict fail the statement and undo its changes. A
                // key that matches no row changes nothing.
                return "UPDATE OR ABORT `UserInfo` SET `id` = ?,`authenticationId` = ?,`ssoLogin` = ?,`user_id` = ?,`user_userName` = ?,`user_email` = ?,`user_displayName` = ?,`advertising_enabled` = ?,`alias_settings_enabled` = ?,`alias_settings_limit` = ?,`hugemail_settings_enabled` = ?,`hugemail_settings_maxFileSize` = ?,`filter_settings_enabled` = ?,`filter_settings_limit` = ?,`filter_settings_maxFilters` = ?,`filter_settings_maxFilterConditions` = ?,`filter_settings_filterConditionsMatches` = ?,`filter_settings_filterConditionInputs` = ?,`filter_settings_filterConditionMatches` = ?,`filter_settings_filterActions` = ?,`filter_settings_filterConditionOverridesDomain` = ?,`filter_settings_filterConditionOverridesMailReport` = ?,`tags_settings_enabled` = ?,`tags_settings_maxTagNameLength` = ?,`tags_settings_maxTags` = ?,`tags_settings_maxTagsPerMessage` = ?,`verification_enabled` = ?,`ai_enabled` = ?,`ai_tcsAccepted` = ?,`ai_features` = ?,`ai_requestOptions` = ? WHERE `id` = ?";
            }

            // Runs once for each entity that handle() writes. Positions 1 to 31 receive the new
            // column values and position 32 receives the key, so no placeholder keeps a binding
            // left over from an earlier entity.
            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final MailSettings entity) {
                // Positions 1 to 31 must stay in the same order as the SET list in d.
                statement.bindLong(1, entity.getVersion());
                // Position 2 overwrites authenticationId as well, so an update can move a row to
                // another authenticationId. After that, the SELECT queries find the row only under
                // the new value.
                statement.bindLong(2, entity.getId());
                final Integer _tmp;
                if (entity.getEnabled() == null) {
                    _tmp = null;
                } else {
                    _tmp = entity.getEnabled() ? 1 : 0;
                }
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, _tmp);
                }
                // Null groups clear their columns here exactly as on insert, so each update is a
                // full overwrite of the row. Updating with a null TagsSettings sets all four tag
                // columns to NULL, and the next read gives a null TagsSettings.
                final UserProfile _tmpUserProfile = entity.getUserProfile();
                if (_tmpUserProfile != null) {
                    if (_tmpUserProfile.getEmail() == null) {
                        statement.bindNull(4);
                    } else {
                        statement.bindString(4, _tmpUserProfile.getEmail());
                    }
                    if (_tmpUserProfile.getDisplayName() == null) {
                        statement.bindNull(5);
                    } else {
                        statement.bindString(5, _tmpUserProfile.getDisplayName());
                    }
                    if (_tmpUserProfile.getUserName() == null) {
                        statement.bindNull(6);
                    } else {
                        statement.bindString(6, _tmpUserProfile.getUserName());
                    }
                    if (_tmpUserProfile.getId() == null) {
                        statement.bindNull(7);
                    } else {
                        statement.bindString(7, _tmpUserProfile.getId());
                    }
                } else {
                    statement.bindNull(4);
                    statement.bindNull(5);
                    statement.bindNull(6);
                    statement.bindNull(7);
                }
                final FeatureToggle _tmpPreferences = entity.getPreferences();
                if (_tmpPreferences != null) {
                    final Integer _tmp_1;
                    if (_tmpPreferences.getEnabled() == null) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _tmpPreferences.getEnabled() ? 1 : 0;
                    }
                    if (_tmp_1 == null) {
                        statement.bindNull(8);
                    } else {
                        statement.bindLong(8, _tmp_1);
                    }
                } else {
                    statement.bindNull(8);
                }
                final AliasSettings _tmpSignature = entity.getSignature();
                if (_tmpSignature != null) {
                    final Integer _tmp_2;
                    if (_tmpSignature.getEnabled() == null) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _tmpSignature.getEnabled() ? 1 : 0;
                    }
                    if (_tmp_2 == null) {
                        statement.bindNull(9);
                    } else {
                        statement.bindLong(9, _tmp_2);
                    }
                    if (_tmpSignature.getLimit() == null) {
                        statement.bindNull(10);
                    } else {
                        statement.bindLong(10, _tmpSignature.getLimit());
                    }
                } else {
                    statement.bindNull(9);
                    statement.bindNull(10);
                }
                final HugeMailSettings _tmpFilter = entity.getFilter();
                if (_tmpFilter != null) {
                    final Integer _tmp_3;
                    if (_tmpFilter.getEnabled() == null) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _tmpFilter.getEnabled() ? 1 : 0;
                    }
                    if (_tmp_3 == null) {
                        statement.bindNull(11);
                    } else {
                        statement.bindLong(11, _tmp_3);
                    }
                    if (_tmpFilter.getMaxFileSize() == null) {
                        statement.bindNull(12);
                    } else {
                        statement.bindLong(12, _tmpFilter.getMaxFileSize());
                    }
                } else {
                    statement.bindNull(11);
                    statement.bindNull(12);
                }
                // All ten filter positions are rewritten on every update, even when only one of
                // the object's values has changed since the row was last written.
                final FilterSettings _tmpCalendar = entity.getCalendar();
                if (_tmpCalendar != null) {
                    final Integer _tmp_4;
                    if (_tmpCalendar.getEnabled() == null) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _tmpCalendar.getEnabled() ? 1 : 0;
                    }
                    if (_tmp_4 == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindLong(13, _tmp_4);
                    }
                    if (_tmpCalendar.getMaxFilters() == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindLong(14, _tmpCalendar.getMaxFilters());
                    }
                    if (_tmpCalendar.getLimit() == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindLong(15, _tmpCalendar.getLimit());
                    }
                    if (_tmpCalendar.getMaxFilterConditions() == null) {
                        statement.bindNull(16);
                    } else {
                        statement.bindLong(16, _tmpCalendar.getMaxFilterConditions());
                    }
                    if (_tmpCalendar.getFilterConditionsMatches() == null) {
                        statement.bindNull(17);
                    } else {
                        statement.bindString(17, _tmpCalendar.getFilterConditionsMatches());
                    }
                    if (_tmpCalendar.getFilterConditionInputs() == null) {
                        statement.bindNull(18);
                    } else {
                        statement.bindString(18, _tmpCalendar.getFilterConditionInputs());
                    }
                    if (_tmpCalendar.getFilterConditionMatches() == null) {
                        statement.bindNull(19);
                    } else {
                        statement.bindString(19, _tmpCalendar.getFilterConditionMatches());
                    }
                    if (_tmpCalendar.getFilterActions() == null) {
                        statement.bindNull(20);
                    } else {
                        statement.bindString(20, _tmpCalendar.getFilterActions());
                    }
                    if (_tmpCalendar.getFilterHeader() == null) {
                        statement.bindNull(21);
                    } else {
                        statement.bindString(21, _tmpCalendar.getFilterHeader());
                    }
                    if (_tmpCalendar.getFilterFooter() == null) {
                        statement.bindNull(22);
                    } else {
                        statement.bindString(22, _tmpCalendar.getFilterFooter());
                    }
                } else {
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                    statement.bindNull(18);
                    statement.bindNull(19);
                    statement.bindNull(20);
                    statement.bindNull(21);
                    statement.bindNull(22);
                }
                final TagsSettings _tmpTags = entity.getTags();
                if (_tmpTags != null) {
                    final Integer _tmp_5;
                    if (_tmpTags.getEnabled() == null) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _tmpTags.getEnabled() ? 1 : 0;
                    }
                    if (_tmp_5 == null) {
                        statement.bindNull(23);
                    } else {
                        statement.bindLong(23, _tmp_5);
                    }
                    if (_tmpTags.getMaxTagNameLength() == null) {
                        statement.bindNull(24);
                    } else {
                        statement.bindLong(24, _tmpTags.getMaxTagNameLength());
                    }
                    if (_tmpTags.getMaxTags() == null) {
                        statement.bindNull(25);
                    } else {
                        statement.bindLong(25, _tmpTags.getMaxTags());
                    }
                    if (_tmpTags.getMaxTagsPerMessage() == null) {
                        statement.bindNull(26);
                    } else {
                        statement.bindLong(26, _tmpTags.getMaxTagsPerMessage());
                    }
                } else {
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                    statement.bindNull(26);
                }
                final Verification2 _tmpVerification = entity.getVerification();
                if (_tmpVerification != null) {
                    final Integer _tmp_6;
                    if (_tmpVerification.getEnabled() == null) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _tmpVerification.getEnabled() ? 1 : 0;
                    }
                    if (_tmp_6 == null) {
                        statement.bindNull(27);
                    } else {
                        statement.bindLong(27, _tmp_6);
                    }
                } else {
                    statement.bindNull(27);
                }
                // Both converters run again on each update, so the stored AI text is replaced by a
                // fresh serialisation of the current feature list and request options rather than
                // kept from the earlier row.
                final AiFeatures2 _tmpNotifications = entity.getNotifications();
                if (_tmpNotifications != null) {
                    final Integer _tmp_7;
                    if (_tmpNotifications.getEnabled() == null) {
                        _tmp_7 = null;
                    } else {
                        _tmp_7 = _tmpNotifications.getEnabled() ? 1 : 0;
                    }
                    if (_tmp_7 == null) {
                        statement.bindNull(28);
                    } else {
                        statement.bindLong(28, _tmp_7);
                    }
                    final Integer _tmp_8;
                    if (_tmpNotifications.getTcsAccepted() == null) {
                        _tmp_8 = null;
                    } else {
                        _tmp_8 = _tmpNotifications.getTcsAccepted() ? 1 : 0;
                    }
                    if (_tmp_8 == null) {
                        statement.bindNull(29);
                    } else {
                        statement.bindLong(29, _tmp_8);
                    }
                    final String _tmp_9 = converters.stringListToJson(_tmpNotifications.getFeatures());
                    if (_tmp_9 == null) {
                        statement.bindNull(30);
                    } else {
                        statement.bindString(30, _tmp_9);
                    }
                    final String _tmp_10 = converters.aiRequestOptionsToJson(_tmpNotifications.getSettings());
                    if (_tmp_10 == null) {
                        statement.bindNull(31);
                    } else {
                        statement.bindString(31, _tmp_10);
                    }
                } else {
                    statement.bindNull(28);
                    statement.bindNull(29);
                    statement.bindNull(30);
                    statement.bindNull(31);
                }
                // The WHERE key reuses the value already bound at position 1, so the row is
                // located by the same value that the SET clause writes to `id`.
                statement.bindLong(32, entity.getVersion());
            }
        };
    }

    /**
     * This DAO declares no dependencies. Collections.EMPTY_LIST is immutable, so callers must not
     * try to add to the result.
     */
    public static List<Class<?>> getDependencies() {
        // The raw EMPTY_LIST is returned through an unchecked conversion to List<Class<?>>, and
        // the same shared empty instance comes back on every call.
        return Collections.EMPTY_LIST;
    }

    /**
     * Observable form of getAccount. The callable returns at most one MailSettings and gives null
     * when no row has this authenticationId.
     */
    @Override
    public LiveData<MailSettings> observeAccount(final long authenticationId) {
        // The statement is bound once here and reused every time the callable runs. It is released
        // only in finalize, not after each run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM UserInfo WHERE authenticationId=?", 1);
        // The SQL has one placeholder, which matches the argument count of 1 given to acquire.
        // Bind indexes start at 1, so the authenticationId goes to index 1.
        int _argIndex = 1;
        _statement.bindLong(_argIndex, authenticationId);
        // Only the UserInfo table name is passed alongside the callable. The callable performs the
        // full read on each run.
        return database.getInvalidationTracker().createLiveData(new String[]{"UserInfo"}, false, new Callable<MailSettings>() {
            // Because inTransaction is false, each run executes on the database's query executor
            // without an enclosing transaction. It runs when the LiveData becomes active and again
            // after UserInfo is reported as changed.
            @Override
            public MailSettings call() {
                // Each run opens a new cursor over the same bound statement and closes it before
                // returning.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column indexes are looked up by name on every run, so the order in which
                    // SELECT * returns the columns does not matter. A missing column throws
                    // IllegalArgumentException before any row value is read.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfAuthenticationId = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticationId");
                    final int _cursorIndexOfSsoLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoLogin");
                    final int _cursorIndexOfUserProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfUserProfileUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_userName");
                    final int _cursorIndexOfUserProfileEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "user_email");
                    final int _cursorIndexOfUserProfileDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_displayName");
                    final int _cursorIndexOfPreferencesEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "advertising_enabled");
                    final int _cursorIndexOfSignatureEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "alias_settings_enabled");
                    final int _cursorIndexOfSignatureLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "alias_settings_limit");
                    final int _cursorIndexOfFilterEnabled2 = CursorUtil.getColumnIndexOrThrow(_cursor, "hugemail_settings_enabled");
                    final int _cursorIndexOfFilterMaxFileSize2 = CursorUtil.getColumnIndexOrThrow(_cursor, "hugemail_settings_maxFileSize");
                    final int _cursorIndexOfCalendarEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_settings_enabled");
                    final int _cursorIndexOfCalendarLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_settings_limit");
                    final int _cursorIndexOfCalendarMaxFilters = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_settings_maxFilters");
                    final int _cursorIndexOfCalendarMaxFilterConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_settings_maxFilterConditions");
                    final int _cursorIndexOfCalendarFilterFooter = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_settings_filterConditionsMatches");
                    final int _cursorIndexOfCalendarFilterConditionInputs = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_settings_filterConditionInputs");
                    final int _cursorIndexOfCalendarFilterConditionMatches = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_settings_filterConditionMatches");
                    final int _cursorIndexOfCalendarFilterConditionsMatches = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_settings_filterActions");
                    final int _cursorIndexOfCalendarFilterActions = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_settings_filterConditionOverridesDomain");
                    final int _cursorIndexOfCalendarFilterHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_settings_filterConditionOverridesMailReport");
                    final int _cursorIndexOfTagsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "tags_settings_enabled");
                    final int _cursorIndexOfTagsMaxTagNameLength = CursorUtil.getColumnIndexOrThrow(_cursor, "tags_settings_maxTagNameLength");
                    final int _cursorIndexOfTagsMaxTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags_settings_maxTags");
                    final int _cursorIndexOfTagsMaxTagsPerMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "tags_settings_maxTagsPerMessage");
                    final int _cursorIndexOfVerificationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "verification_enabled");
                    final int _cursorIndexOfNotificationsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "ai_enabled");
                    final int _cursorIndexOfNotificationsTcsAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "ai_tcsAccepted");
                    final int _cursorIndexOfNotificationsFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "ai_features");
                    final int _cursorIndexOfNotificationsSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "ai_requestOptions");
                    // Final and assigned in exactly one of the two branches below, so each run
                    // produces exactly one value: either a mapped MailSettings or null.
                    final MailSettings _result;
                    // Only the first matching row is used; any further rows with the same
                    // authenticationId are ignored. An empty result gives null.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        // id and authenticationId are read with getLong and no NULL check. Every
                        // other column here is tested with isNull before it is read.
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpAuthenticationId;
                        _tmpAuthenticationId = _cursor.getLong(_cursorIndexOfAuthenticationId);
                        final Boolean _tmpEnabled;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfSsoLogin)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfSsoLogin);
                        }
                        // Any nonzero integer reads as true: 1 and 2 both give true, 0 gives
                        // false, and NULL gives null.
                        _tmpEnabled = _tmp == null ? null : _tmp != 0;
                        final UserProfile _tmpProfile;
                        // The profile is null only when all four of its columns are NULL. If even
                        // one is set, a profile is built with the others as null.
                        if (_cursor.isNull(_cursorIndexOfUserProfileId) && _cursor.isNull(_cursorIndexOfUserProfileUserName) && _cursor.isNull(_cursorIndexOfUserProfileEmail) && _cursor.isNull(_cursorIndexOfUserProfileDisplayName)) {
                            _tmpProfile = null;
                        } else {
                            final String _tmpId_1;
                            if (_cursor.isNull(_cursorIndexOfUserProfileId)) {
                                _tmpId_1 = null;
                            } else {
                                _tmpId_1 = _cursor.getString(_cursorIndexOfUserProfileId);
                            }
                            final String _tmpUserName;
                            if (_cursor.isNull(_cursorIndexOfUserProfileUserName)) {
                                _tmpUserName = null;
                            } else {
                                _tmpUserName = _cursor.getString(_cursorIndexOfUserProfileUserName);
                            }
                            final String _tmpEmail;
                            if (_cursor.isNull(_cursorIndexOfUserProfileEmail)) {
                                _tmpEmail = null;
                            } else {
                                _tmpEmail = _cursor.getString(_cursorIndexOfUserProfileEmail);
                            }
                            final String _tmpDisplayName;
                            if (_cursor.isNull(_cursorIndexOfUserProfileDisplayName)) {
                                _tmpDisplayName = null;
                            } else {
                                _tmpDisplayName = _cursor.getString(_cursorIndexOfUserProfileDisplayName);
                            }
                            // Example: if only user_email holds text, create receives null, null,
                            // that text and null, in the order of the id, userName, email and
                            // displayName locals.
                            _tmpProfile = UserProfile.create(_tmpId_1, _tmpUserName, _tmpEmail, _tmpDisplayName);
                        }
                        final FeatureToggle _tmpPreferences;
                        // Single-column group. A NULL column gives no FeatureToggle at all, never
                        // a FeatureToggle holding null.
                        if (!_cursor.isNull(_cursorIndexOfPreferencesEnabled)) {
                            final Boolean _tmpEnabled_1;
                            final Integer _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfPreferencesEnabled)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getInt(_cursorIndexOfPreferencesEnabled);
                            }
                            _tmpEnabled_1 = _tmp_1 == null ? null : _tmp_1 != 0;
                            // Example: advertising_enabled 0 gives a FeatureToggle holding false,
                            // while a stored 1 or 5 gives one holding true.
                            _tmpPreferences = FeatureToggle.create(_tmpEnabled_1);
                        } else {
                            _tmpPreferences = null;
                        }
                        final AliasSettings _tmpSignature;
                        // A non-NULL value in either column is enough to build an AliasSettings.
                        // The missing value is passed as null.
                        if (_cursor.isNull(_cursorIndexOfSignatureEnabled) && _cursor.isNull(_cursorIndexOfSignatureLimit)) {
                            _tmpSignature = null;
                        } else {
                            final Boolean _tmpEnabled_2;
                            final Integer _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfSignatureEnabled)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getInt(_cursorIndexOfSignatureEnabled);
                            }
                            _tmpEnabled_2 = _tmp_2 == null ? null : _tmp_2 != 0;
                            final Integer _tmpLimit;
                            if (_cursor.isNull(_cursorIndexOfSignatureLimit)) {
                                _tmpLimit = null;
                            } else {
                                _tmpLimit = _cursor.getInt(_cursorIndexOfSignatureLimit);
                            }
                            // Example: alias_settings_enabled NULL with alias_settings_limit 5
                            // gives an AliasSettings with a null flag and a limit of 5.
                            _tmpSignature = AliasSettings.create(_tmpEnabled_2, _tmpLimit);
                        }
                        // The size is read with getLong into a Long, so a stored 3000000000
                        // survives. The other numeric limits are read with getInt into Integer.
                        final HugeMailSettings _tmpFilter;
                        if (_cursor.isNull(_cursorIndexOfFilterEnabled2) && _cursor.isNull(_cursorIndexOfFilterMaxFileSize2)) {
                            _tmpFilter = null;
                        } else {
                            final Boolean _tmpEnabled2_1;
                            final Integer _tmp_3;
                            if (_cursor.isNull(_cursorIndexOfFilterEnabled2)) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = _cursor.getInt(_cursorIndexOfFilterEnabled2);
                            }
                            _tmpEnabled2_1 = _tmp_3 == null ? null : _tmp_3 != 0;
                            final Long _tmpMaxFileSize2;
                            if (_cursor.isNull(_cursorIndexOfFilterMaxFileSize2)) {
                                _tmpMaxFileSize2 = null;
                            } else {
                                _tmpMaxFileSize2 = _cursor.getLong(_cursorIndexOfFilterMaxFileSize2);
                            }
                            // Example: hugemail_settings_enabled 1 with maxFileSize NULL gives a
                            // HugeMailSettings whose flag is true and whose size is null.
                            _tmpFilter = HugeMailSettings.create(_tmpEnabled2_1, _tmpMaxFileSize2);
                        }
                        final FilterSettings _tmpCalendar;
                        // FilterSettings is null only when all ten of its columns are NULL.
                        if (_cursor.isNull(_cursorIndexOfCalendarEnabled) && _cursor.isNull(_cursorIndexOfCalendarLimit) && _cursor.isNull(_cursorIndexOfCalendarMaxFilters) && _cursor.isNull(_cursorIndexOfCalendarMaxFilterConditions) && _cursor.isNull(_cursorIndexOfCalendarFilterFooter) && _cursor.isNull(_cursorIndexOfCalendarFilterConditionInputs) && _cursor.isNull(_cursorIndexOfCalendarFilterConditionMatches) && _cursor.isNull(_cursorIndexOfCalendarFilterConditionsMatches) && _cursor.isNull(_cursorIndexOfCalendarFilterActions) && _cursor.isNull(_cursorIndexOfCalendarFilterHeader)) {
                            _tmpCalendar = null;
                        } else {
                            final Boolean _tmpEnabled_3;
                            final Integer _tmp_4;
                            if (_cursor.isNull(_cursorIndexOfCalendarEnabled)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _cursor.getInt(_cursorIndexOfCalendarEnabled);
                            }
                            _tmpEnabled_3 = _tmp_4 == null ? null : _tmp_4 != 0;
                            final Integer _tmpLimit_1;
                            if (_cursor.isNull(_cursorIndexOfCalendarLimit)) {
                                _tmpLimit_1 = null;
                            } else {
                                _tmpLimit_1 = _cursor.getInt(_cursorIndexOfCalendarLimit);
                            }
                            final Integer _tmpMaxFilters;
                            if (_cursor.isNull(_cursorIndexOfCalendarMaxFilters)) {
                                _tmpMaxFilters = null;
                            } else {
                                _tmpMaxFilters = _cursor.getInt(_cursorIndexOfCalendarMaxFilters);
                            }
                            final Integer _tmpMaxFilterConditions;
                            if (_cursor.isNull(_cursorIndexOfCalendarMaxFilterConditions)) {
                                _tmpMaxFilterConditions = null;
                            } else {
                                _tmpMaxFilterConditions = _cursor.getInt(_cursorIndexOfCalendarMaxFilterConditions);
                            }
                            final String _tmpFilterFooter;
                            if (_cursor.isNull(_cursorIndexOfCalendarFilterFooter)) {
                                _tmpFilterFooter = null;
                            } else {
                                _tmpFilterFooter = _cursor.getString(_cursorIndexOfCalendarFilterFooter);
                            }
                            final String _tmpFilterConditionInputs;
                            if (_cursor.isNull(_cursorIndexOfCalendarFilterConditionInputs)) {
                                _tmpFilterConditionInputs = null;
                            } else {
                                _tmpFilterConditionInputs = _cursor.getString(_cursorIndexOfCalendarFilterConditionInputs);
                            }
                            final String _tmpFilterConditionMatches;
                            if (_cursor.isNull(_cursorIndexOfCalendarFilterConditionMatches)) {
                                _tmpFilterConditionMatches = null;
                            } else {
                                _tmpFilterConditionMatches = _cursor.getString(_cursorIndexOfCalendarFilterConditionMatches);
                            }
                            final String _tmpFilterConditionsMatches;
                            if (_cursor.isNull(_cursorIndexOfCalendarFilterConditionsMatches)) {
                                _tmpFilterConditionsMatches = null;
                            } else {
                                _tmpFilterConditionsMatches = _cursor.getString(_cursorIndexOfCalendarFilterConditionsMatches);
                            }
                            final String _tmpFilterActions;
                            if (_cursor.isNull(_cursorIndexOfCalendarFilterActions)) {
                                _tmpFilterActions = null;
                            } else {
                                _tmpFilterActions = _cursor.getString(_cursorIndexOfCalendarFilterActions);
                            }
                            final String _tmpFilterHeader;
                            if (_cursor.isNull(_cursorIndexOfCalendarFilterHeader)) {
                                _tmpFilterHeader = null;
                            } else {
                                _tmpFilterHeader = _cursor.getString(_cursorIndexOfCalendarFilterHeader);
                            }
                            // Example: if only filter_settings_limit holds a number, the all-NULL
                            // test above fails, and create receives that limit with the other nine
                            // values null.
                            _tmpCalendar = FilterSettings.create(_tmpEnabled_3, _tmpLimit_1, _tmpMaxFilters, _tmpMaxFilterConditions, _tmpFilterFooter, _tmpFilterConditionInputs, _tmpFilterConditionMatches, _tmpFilterConditionsMatches, _tmpFilterActions, _tmpFilterHeader);
                        }
                        final TagsSettings _tmpTags;
                        // TagsSettings is null only when all four tag columns are NULL.
                        if (_cursor.isNull(_cursorIndexOfTagsEnabled) && _cursor.isNull(_cursorIndexOfTagsMaxTagNameLength) && _cursor.isNull(_cursorIndexOfTagsMaxTags) && _cursor.isNull(_cursorIndexOfTagsMaxTagsPerMessage)) {
                            _tmpTags = null;
                        } else {
                            final Boolean _tmpEnabled_4;
                            final Integer _tmp_5;
                            if (_cursor.isNull(_cursorIndexOfTagsEnabled)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = _cursor.getInt(_cursorIndexOfTagsEnabled);
                            }
                            _tmpEnabled_4 = _tmp_5 == null ? null : _tmp_5 != 0;
                            final Integer _tmpMaxTagNameLength;
                            if (_cursor.isNull(_cursorIndexOfTagsMaxTagNameLength)) {
                                _tmpMaxTagNameLength = null;
                            } else {
                                _tmpMaxTagNameLength = _cursor.getInt(_cursorIndexOfTagsMaxTagNameLength);
                            }
                            final Integer _tmpMaxTags;
                            if (_cursor.isNull(_cursorIndexOfTagsMaxTags)) {
                                _tmpMaxTags = null;
                            } else {
                                _tmpMaxTags = _cursor.getInt(_cursorIndexOfTagsMaxTags);
                            }
                            final Integer _tmpMaxTagsPerMessage;
                            if (_cursor.isNull(_cursorIndexOfTagsMaxTagsPerMessage)) {
                                _tmpMaxTagsPerMessage = null;
                            } else {
                                _tmpMaxTagsPerMessage = _cursor.getInt(_cursorIndexOfTagsMaxTagsPerMessage);
                            }
                            // Example: if tags_settings_maxTagsPerMessage holds 3 and the other
                            // three tag columns are NULL, a TagsSettings is built with a null
                            // flag, two null limits and 3 as the per-message limit.
                            _tmpTags = TagsSettings.create(_tmpEnabled_4, _tmpMaxTagNameLength, _tmpMaxTags, _tmpMaxTagsPerMessage);
                        }
                        final Verification2 _tmpVerification;
                        // Same rule as the advertising column: a NULL here gives no Verification2.
                        if (!_cursor.isNull(_cursorIndexOfVerificationEnabled)) {
                            final Boolean _tmpEnabled_5;
                            final Integer _tmp_6;
                            if (_cursor.isNull(_cursorIndexOfVerificationEnabled)) {
                                _tmp_6 = null;
                            } else {
                                _tmp_6 = _cursor.getInt(_cursorIndexOfVerificationEnabled);
                            }
                            _tmpEnabled_5 = _tmp_6 == null ? null : _tmp_6 != 0;
                            // Example: verification_enabled 0 gives a Verification2 holding false.
                            // Only NULL leads to the null branch below.
                            _tmpVerification = Verification2.create(_tmpEnabled_5);
                        } else {
                            _tmpVerification = null;
                        }
                        final AiFeatures2 _tmpNotifications;
                        // AiFeatures2 is built if any of its four columns is non-NULL. The JSON
                        // columns may then reach the converters as null.
                        if (_cursor.isNull(_cursorIndexOfNotificationsEnabled) && _cursor.isNull(_cursorIndexOfNotificationsTcsAccepted) && _cursor.isNull(_cursorIndexOfNotificationsFeatures) && _cursor.isNull(_cursorIndexOfNotificationsSettings)) {
                            _tmpNotifications = null;
                        } else {
                            final Boolean _tmpEnabled_6;
                            final Integer _tmp_7;
                            if (_cursor.isNull(_cursorIndexOfNotificationsEnabled)) {
                                _tmp_7 = null;
                            } else {
                                _tmp_7 = _cursor.getInt(_cursorIndexOfNotificationsEnabled);
                            }
                            _tmpEnabled_6 = _tmp_7 == null ? null : _tmp_7 != 0;
                            final Boolean _tmpTcsAccepted;
                            final Integer _tmp_8;
                            if (_cursor.isNull(_cursorIndexOfNotificationsTcsAccepted)) {
                                _tmp_8 = null;
                            } else {
                                _tmp_8 = _cursor.getInt(_cursorIndexOfNotificationsTcsAccepted);
                            }
                            // tcsAccepted follows the nonzero rule as well: 1 gives true, 0 gives
                            // false and NULL gives null, whatever the enabled column holds.
                            _tmpTcsAccepted = _tmp_8 == null ? null : _tmp_8 != 0;
                            final ImmutableList<String> _tmpFeatures;
                            final String _tmp_9;
                            if (_cursor.isNull(_cursorIndexOfNotificationsFeatures)) {
                                _tmp_9 = null;
                            } else {
                                _tmp_9 = _cursor.getString(_cursorIndexOfNotificationsFeatures);
                            }
                            // The converter receives null when the column is NULL. Whatever it
                            // returns is stored as the feature list.
                            _tmpFeatures = converters.fromJsonStringList(_tmp_9);
                            final String _tmp_10;
                            if (_cursor.isNull(_cursorIndexOfNotificationsSettings)) {
                                _tmp_10 = null;
                            } else {
                                _tmp_10 = _cursor.getString(_cursorIndexOfNotificationsSettings);
                            }
                            // The request-options text, possibly null, is parsed by
                            // jsonToMailSettings before AiFeatures2 is built.
                            _tmpNotifications = AiFeatures2.create(_tmpEnabled_6, _tmpTcsAccepted, _tmpFeatures, converters.jsonToMailSettings(_tmp_10));
                        }
                        // The ssoLogin value read at the start of the row is passed as the final
                        // argument.
                        _result = MailSettings.create(_tmpAuthenticationId, _tmpId, _tmpProfile, _tmpPreferences, _tmpSignature, _tmpFilter, _tmpCalendar, _tmpTags, _tmpVerification, _tmpNotifications, _tmpEnabled);
                    } else {
                        // With no matching row the run yields null, and that null becomes the
                        // LiveData's value. Observers must therefore handle null as well as a
                        // mapped row, including after a row is deleted or moved to another
                        // authenticationId.
                        _result = null;
                    }
                    // Returning inside try still runs the finally block, so the cursor is closed
                    // before the value reaches the LiveData.
                    return _result;
                } finally {
                    // The cursor is closed on every path, including when a create call or
                    // converter throws. The statement stays open for the next run.
                    _cursor.close();
                }
            }

            // Releases the query statement once the callable is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Runs the update adapter between beginTransaction() and setTransactionSuccessful(). endTransaction() always runs in finally, so setTransactionSuccessful() is skipped
     * if h throws.
     */
    @Override
    public int updateAccount(final MailSettings info) {
        // Checked before the transaction opens, so a call made from inside a suspending
        // transaction fails before any statement is bound or run.
        database.assertNotSuspendingTransaction();
        // Must be matched by the endTransaction call in finally. If setTransactionSuccessful has
        // not run by then, endTransaction rolls back everything done since this call.
        database.beginTransaction();
        try {
            // The int returned by the adapter is passed straight back to the caller.
            final int _total = updateAdapter.handle(info);
            // Reached only when handle returns normally. If binding, a converter or the UPDATE
            // itself throws, this line is skipped and the update is undone when the transaction
            // ends.
            database.setTransactionSuccessful();
            // The count is the number of rows the UPDATE changed. Example: when no row's id equals
            // the entity's version, the result is 0 and no column is written.
            return _total;
        } finally {
            // Runs on every path: it commits when success was marked and rolls back otherwise, and
            // then the return value or the exception leaves the method.
            database.endTransaction();
        }
    }

    /**
     * Same sequence as updateAccount, but it runs the insert adapter and returns the long it
     * produces.
     */
    @Override
    public long insertAccount(final MailSettings info) {
        // The same pre-check as in updateAccount, done before the transaction opens so that a
        // failing call starts nothing.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The OR ABORT insert throws on a constraint conflict. In that case setTransactionSuccessful() is not reached
            // and endTransaction() still runs.
            final long _result = insertAdapter.insertAndReturnId(info);
            // Marking success after insertAndReturnId returns means the row is committed only when
            // the INSERT completed; any exception before this line leaves the transaction to roll
            // back.
            database.setTransactionSuccessful();
            // The value is the row id of the inserted row. It reaches the caller only after the
            // finally block has ended, and so committed, the transaction.
            return _result;
        } finally {
            // Runs on every path; after an aborted insert it ends the transaction without
            // committing, and the exception then propagates to the caller.
            database.endTransaction();
        }
    }

    /**
     * One-shot blocking read of the row with this authenticationId. It returns null when no row
     * matches.
     */
    @Override
    public MailSettings getAccount(final long authenticationId) {
        // This statement is built fresh on every call and released in finally. This differs from
        // observeAccount, where one statement is kept for the observable's lifetime.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM UserInfo WHERE authenticationId=?", 1);
        // One placeholder and one argument: the authenticationId is bound at index 1 before the
        // query runs, as in observeAccount.
        int _argIndex = 1;
        _statement.bindLong(_argIndex, authenticationId);
        // assertNotSuspendingTransaction() is called before the query runs, as in the write methods.
        database.assertNotSuspendingTransaction();
        // Runs on the calling thread and blocks it until the cursor is returned. The false
        // argument asks for no in-memory copy of the cursor, and the null means no cancellation
        // signal is given.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Indexes are resolved by name, as in observeAccount. A table without one of these
            // columns makes the call throw before any value is read, and the finally block still
            // cleans up.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAuthenticationId = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticationId");
            final int _cursorIndexOfSsoLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoLogin");
            final int _cursorIndexOfUserProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfUserProfileUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_userName");
            final int _cursorIndexOfUserProfileEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "user_email");
            final int _cursorIndexOfUserProfileDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_displayName");
            final int _cursorIndexOfPreferencesEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "advertising_enabled");
            final int _cursorIndexOfSignatureEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "alias_settings_enabled");
            final int _cursorIndexOfSignatureLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "alias_settings_limit");
            final int _cursorIndexOfFilterEnabled2 = CursorUtil.getColumnIndexOrThrow(_cursor, "hugemail_settings_enabled");
            final int _cursorIndexOfFilterMaxFileSize2 = CursorUtil.getColumnIndexOrThrow(_cursor, "hugemail_settings_maxFileSize");
            final int _cursorIndexOfCalendarEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_settings_enabled");
            final int _cursorIndexOfCalendarLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_settings_limit");
            final int _cursorIndexOfCalendarMaxFilters = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_settings_maxFilters");
            final int _cursorIndexOfCalendarMaxFilterConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_settings_maxFilterConditions");
            final int _cursorIndexOfCalendarFilterFooter = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_settings_filterConditionsMatches");
            final int _cursorIndexOfCalendarFilterConditionInputs = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_settings_filterConditionInputs");
            final int _cursorIndexOfCalendarFilterConditionMatches = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_settings_filterConditionMatches");
            final int _cursorIndexOfCalendarFilterConditionsMatches = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_settings_filterActions");
            final int _cursorIndexOfCalendarFilterActions = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_settings_filterConditionOverridesDomain");
            final int _cursorIndexOfCalendarFilterHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_settings_filterConditionOverridesMailReport");
            final int _cursorIndexOfTagsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "tags_settings_enabled");
            final int _cursorIndexOfTagsMaxTagNameLength = CursorUtil.getColumnIndexOrThrow(_cursor, "tags_settings_maxTagNameLength");
            final int _cursorIndexOfTagsMaxTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags_settings_maxTags");
            final int _cursorIndexOfTagsMaxTagsPerMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "tags_settings_maxTagsPerMessage");
            final int _cursorIndexOfVerificationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "verification_enabled");
            final int _cursorIndexOfNotificationsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "ai_enabled");
            final int _cursorIndexOfNotificationsTcsAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "ai_tcsAccepted");
            final int _cursorIndexOfNotificationsFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "ai_features");
            final int _cursorIndexOfNotificationsSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "ai_requestOptions");
            final MailSettings _result;
            // This row mapping duplicates the one in observeAccount column for column. A change to
            // either must be copied to the other.
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                // Example: a row with id 7 and authenticationId 42 gives _tmpId 7 and
                // _tmpAuthenticationId 42. MailSettings.create then receives 42 first and 7
                // second.
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpAuthenticationId;
                _tmpAuthenticationId = _cursor.getLong(_cursorIndexOfAuthenticationId);
                final Boolean _tmpEnabled;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfSsoLogin)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfSsoLogin);
                }
                // Nonzero means true and NULL stays null, as in observeAccount.
                _tmpEnabled = _tmp == null ? null : _tmp != 0;
                final UserProfile _tmpProfile;
                // Example: user_id holding text with the other three profile columns NULL still
                // produces a UserProfile, whose userName, email and displayName are null.
                if (_cursor.isNull(_cursorIndexOfUserProfileId) && _cursor.isNull(_cursorIndexOfUserProfileUserName) && _cursor.isNull(_cursorIndexOfUserProfileEmail) && _cursor.isNull(_cursorIndexOfUserProfileDisplayName)) {
                    _tmpProfile = null;
                } else {
                    final String _tmpId_1;
                    if (_cursor.isNull(_cursorIndexOfUserProfileId)) {
                        _tmpId_1 = null;
                    } else {
                        _tmpId_1 = _cursor.getString(_cursorIndexOfUserProfileId);
                    }
                    final String _tmpUserName;
                    if (_cursor.isNull(_cursorIndexOfUserProfileUserName)) {
                        _tmpUserName = null;
                    } else {
                        _tmpUserName = _cursor.getString(_cursorIndexOfUserProfileUserName);
                    }
                    final String _tmpEmail;
                    if (_cursor.isNull(_cursorIndexOfUserProfileEmail)) {
                        _tmpEmail = null;
                    } else {
                        _tmpEmail = _cursor.getString(_cursorIndexOfUserProfileEmail);
                    }
                    final String _tmpDisplayName;
                    if (_cursor.isNull(_cursorIndexOfUserProfileDisplayName)) {
                        _tmpDisplayName = null;
                    } else {
                        _tmpDisplayName = _cursor.getString(_cursorIndexOfUserProfileDisplayName);
                    }
                    _tmpProfile = UserProfile.create(_tmpId_1, _tmpUserName, _tmpEmail, _tmpDisplayName);
                }
                final FeatureToggle _tmpPreferences;
                // Example: advertising_enabled NULL gives a null FeatureToggle. A FeatureToggle
                // written with a null flag therefore comes back as no FeatureToggle at all.
                if (!_cursor.isNull(_cursorIndexOfPreferencesEnabled)) {
                    final Boolean _tmpEnabled_1;
                    final Integer _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfPreferencesEnabled)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getInt(_cursorIndexOfPreferencesEnabled);
                    }
                    _tmpEnabled_1 = _tmp_1 == null ? null : _tmp_1 != 0;
                    _tmpPreferences = FeatureToggle.create(_tmpEnabled_1);
                } else {
                    _tmpPreferences = null;
                }
                final AliasSettings _tmpSignature;
                // Example: alias_settings_enabled 0 with limit NULL gives an AliasSettings holding
                // false rather than a null group, because 0 counts as a value and only NULL is
                // treated as absent.
                if (_cursor.isNull(_cursorIndexOfSignatureEnabled) && _cursor.isNull(_cursorIndexOfSignatureLimit)) {
                    _tmpSignature = null;
                } else {
                    final Boolean _tmpEnabled_2;
                    final Integer _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfSignatureEnabled)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getInt(_cursorIndexOfSignatureEnabled);
                    }
                    _tmpEnabled_2 = _tmp_2 == null ? null : _tmp_2 != 0;
                    final Integer _tmpLimit;
                    if (_cursor.isNull(_cursorIndexOfSignatureLimit)) {
                        _tmpLimit = null;
                    } else {
                        _tmpLimit = _cursor.getInt(_cursorIndexOfSignatureLimit);
                    }
                    _tmpSignature = AliasSettings.create(_tmpEnabled_2, _tmpLimit);
                }
                final HugeMailSettings _tmpFilter;
                // Both hugemail columns must be NULL for a null HugeMailSettings. A stored 0 in
                // either column counts as present and builds the group.
                if (_cursor.isNull(_cursorIndexOfFilterEnabled2) && _cursor.isNull(_cursorIndexOfFilterMaxFileSize2)) {
                    _tmpFilter = null;
                } else {
                    final Boolean _tmpEnabled2_1;
                    final Integer _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfFilterEnabled2)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getInt(_cursorIndexOfFilterEnabled2);
                    }
                    _tmpEnabled2_1 = _tmp_3 == null ? null : _tmp_3 != 0;
                    final Long _tmpMaxFileSize2;
                    if (_cursor.isNull(_cursorIndexOfFilterMaxFileSize2)) {
                        _tmpMaxFileSize2 = null;
                    } else {
                        // Read with getLong so sizes above the int range keep their value.
                        _tmpMaxFileSize2 = _cursor.getLong(_cursorIndexOfFilterMaxFileSize2);
                    }
                    _tmpFilter = HugeMailSettings.create(_tmpEnabled2_1, _tmpMaxFileSize2);
                }
                final FilterSettings _tmpCalendar;
                // Example: if only filter_settings_filterActions holds text, the AND chain fails
                // at that column, and a FilterSettings carrying that one string and nine null
                // values is built.
                if (_cursor.isNull(_cursorIndexOfCalendarEnabled) && _cursor.isNull(_cursorIndexOfCalendarLimit) && _cursor.isNull(_cursorIndexOfCalendarMaxFilters) && _cursor.isNull(_cursorIndexOfCalendarMaxFilterConditions) && _cursor.isNull(_cursorIndexOfCalendarFilterFooter) && _cursor.isNull(_cursorIndexOfCalendarFilterConditionInputs) && _cursor.isNull(_cursorIndexOfCalendarFilterConditionMatches) && _cursor.isNull(_cursorIndexOfCalendarFilterConditionsMatches) && _cursor.isNull(_cursorIndexOfCalendarFilterActions) && _cursor.isNull(_cursorIndexOfCalendarFilterHeader)) {
                    _tmpCalendar = null;
                } else {
                    final Boolean _tmpEnabled_3;
                    final Integer _tmp_4;
                    if (_cursor.isNull(_cursorIndexOfCalendarEnabled)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _cursor.getInt(_cursorIndexOfCalendarEnabled);
                    }
                    _tmpEnabled_3 = _tmp_4 == null ? null : _tmp_4 != 0;
                    final Integer _tmpLimit_1;
                    if (_cursor.isNull(_cursorIndexOfCalendarLimit)) {
                        _tmpLimit_1 = null;
                    } else {
                        _tmpLimit_1 = _cursor.getInt(_cursorIndexOfCalendarLimit);
                    }
                    final Integer _tmpMaxFilters;
                    if (_cursor.isNull(_cursorIndexOfCalendarMaxFilters)) {
                        _tmpMaxFilters = null;
                    } else {
                        _tmpMaxFilters = _cursor.getInt(_cursorIndexOfCalendarMaxFilters);
                    }
                    final Integer _tmpMaxFilterConditions;
                    if (_cursor.isNull(_cursorIndexOfCalendarMaxFilterConditions)) {
                        _tmpMaxFilterConditions = null;
                    } else {
                        _tmpMaxFilterConditions = _cursor.getInt(_cursorIndexOfCalendarMaxFilterConditions);
                    }
                    final String _tmpFilterFooter;
                    if (_cursor.isNull(_cursorIndexOfCalendarFilterFooter)) {
                        _tmpFilterFooter = null;
                    } else {
                        _tmpFilterFooter = _cursor.getString(_cursorIndexOfCalendarFilterFooter);
                    }
                    final String _tmpFilterConditionInputs;
                    if (_cursor.isNull(_cursorIndexOfCalendarFilterConditionInputs)) {
                        _tmpFilterConditionInputs = null;
                    } else {
                        _tmpFilterConditionInputs = _cursor.getString(_cursorIndexOfCalendarFilterConditionInputs);
                    }
                    final String _tmpFilterConditionMatches;
                    if (_cursor.isNull(_cursorIndexOfCalendarFilterConditionMatches)) {
                        _tmpFilterConditionMatches = null;
                    } else {
                        _tmpFilterConditionMatches = _cursor.getString(_cursorIndexOfCalendarFilterConditionMatches);
                    }
                    final String _tmpFilterConditionsMatches;
                    if (_cursor.isNull(_cursorIndexOfCalendarFilterConditionsMatches)) {
                        _tmpFilterConditionsMatches = null;
                    } else {
                        _tmpFilterConditionsMatches = _cursor.getString(_cursorIndexOfCalendarFilterConditionsMatches);
                    }
                    final String _tmpFilterActions;
                    if (_cursor.isNull(_cursorIndexOfCalendarFilterActions)) {
                        _tmpFilterActions = null;
                    } else {
                        _tmpFilterActions = _cursor.getString(_cursorIndexOfCalendarFilterActions);
                    }
                    final String _tmpFilterHeader;
                    if (_cursor.isNull(_cursorIndexOfCalendarFilterHeader)) {
                        _tmpFilterHeader = null;
                    } else {
                        _tmpFilterHeader = _cursor.getString(_cursorIndexOfCalendarFilterHeader);
                    }
                    _tmpCalendar = FilterSettings.create(_tmpEnabled_3, _tmpLimit_1, _tmpMaxFilters, _tmpMaxFilterConditions, _tmpFilterFooter, _tmpFilterConditionInputs, _tmpFilterConditionMatches, _tmpFilterConditionsMatches, _tmpFilterActions, _tmpFilterHeader);
                }
                final TagsSettings _tmpTags;
                // Example: tags_settings_enabled 1 with the three limit columns NULL gives a
                // TagsSettings whose flag is true and whose three limits are all null.
                if (_cursor.isNull(_cursorIndexOfTagsEnabled) && _cursor.isNull(_cursorIndexOfTagsMaxTagNameLength) && _cursor.isNull(_cursorIndexOfTagsMaxTags) && _cursor.isNull(_cursorIndexOfTagsMaxTagsPerMessage)) {
                    _tmpTags = null;
                } else {
                    final Boolean _tmpEnabled_4;
                    final Integer _tmp_5;
                    if (_cursor.isNull(_cursorIndexOfTagsEnabled)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _cursor.getInt(_cursorIndexOfTagsEnabled);
                    }
                    _tmpEnabled_4 = _tmp_5 == null ? null : _tmp_5 != 0;
                    final Integer _tmpMaxTagNameLength;
                    if (_cursor.isNull(_cursorIndexOfTagsMaxTagNameLength)) {
                        _tmpMaxTagNameLength = null;
                    } else {
                        _tmpMaxTagNameLength = _cursor.getInt(_cursorIndexOfTagsMaxTagNameLength);
                    }
                    final Integer _tmpMaxTags;
                    if (_cursor.isNull(_cursorIndexOfTagsMaxTags)) {
                        _tmpMaxTags = null;
                    } else {
                        _tmpMaxTags = _cursor.getInt(_cursorIndexOfTagsMaxTags);
                    }
                    final Integer _tmpMaxTagsPerMessage;
                    if (_cursor.isNull(_cursorIndexOfTagsMaxTagsPerMessage)) {
                        _tmpMaxTagsPerMessage = null;
                    } else {
                        _tmpMaxTagsPerMessage = _cursor.getInt(_cursorIndexOfTagsMaxTagsPerMessage);
                    }
                    _tmpTags = TagsSettings.create(_tmpEnabled_4, _tmpMaxTagNameLength, _tmpMaxTags, _tmpMaxTagsPerMessage);
                }
                final Verification2 _tmpVerification;
                // Example: verification_enabled 2 reads as true under the nonzero rule, so a
                // Verification2 holding true is built even though 2 was never written by the
                // adapters here.
                if (!_cursor.isNull(_cursorIndexOfVerificationEnabled)) {
                    final Boolean _tmpEnabled_5;
                    final Integer _tmp_6;
                    if (_cursor.isNull(_cursorIndexOfVerificationEnabled)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _cursor.getInt(_cursorIndexOfVerificationEnabled);
                    }
                    _tmpEnabled_5 = _tmp_6 == null ? null : _tmp_6 != 0;
                    _tmpVerification = Verification2.create(_tmpEnabled_5);
                } else {
                    _tmpVerification = null;
                }
                final AiFeatures2 _tmpNotifications;
                // Example: if only ai_tcsAccepted holds 1, AiFeatures2 is built with enabled null,
                // tcsAccepted true, and whatever the two converters return when given null text.
                if (_cursor.isNull(_cursorIndexOfNotificationsEnabled) && _cursor.isNull(_cursorIndexOfNotificationsTcsAccepted) && _cursor.isNull(_cursorIndexOfNotificationsFeatures) && _cursor.isNull(_cursorIndexOfNotificationsSettings)) {
                    _tmpNotifications = null;
                } else {
                    final Boolean _tmpEnabled_6;
                    final Integer _tmp_7;
                    if (_cursor.isNull(_cursorIndexOfNotificationsEnabled)) {
                        _tmp_7 = null;
                    } else {
                        _tmp_7 = _cursor.getInt(_cursorIndexOfNotificationsEnabled);
                    }
                    _tmpEnabled_6 = _tmp_7 == null ? null : _tmp_7 != 0;
                    final Boolean _tmpTcsAccepted;
                    final Integer _tmp_8;
                    if (_cursor.isNull(_cursorIndexOfNotificationsTcsAccepted)) {
                        _tmp_8 = null;
                    } else {
                        _tmp_8 = _cursor.getInt(_cursorIndexOfNotificationsTcsAccepted);
                    }
                    _tmpTcsAccepted = _tmp_8 == null ? null : _tmp_8 != 0;
                    final ImmutableList<String> _tmpFeatures;
                    final String _tmp_9;
                    if (_cursor.isNull(_cursorIndexOfNotificationsFeatures)) {
                        _tmp_9 = null;
                    } else {
                        _tmp_9 = _cursor.getString(_cursorIndexOfNotificationsFeatures);
                    }
                    // The converter receives null when ai_features is NULL.
                    _tmpFeatures = converters.fromJsonStringList(_tmp_9);
                    final String _tmp_10;
                    if (_cursor.isNull(_cursorIndexOfNotificationsSettings)) {
                        _tmp_10 = null;
                    } else {
                        _tmp_10 = _cursor.getString(_cursorIndexOfNotificationsSettings);
                    }
                    // jsonToMailSettings receives null when ai_requestOptions is NULL, so its own
                    // null handling decides the request options passed to create. If it throws,
                    // the finally block still closes the cursor and releases the statement.
                    _tmpNotifications = AiFeatures2.create(_tmpEnabled_6, _tmpTcsAccepted, _tmpFeatures, converters.jsonToMailSettings(_tmp_10));
                }
                // The arguments are in the same order as in observeAccount: the authenticationId
                // value first, the `id` value second and the ssoLogin flag last.
                _result = MailSettings.create(_tmpAuthenticationId, _tmpId, _tmpProfile, _tmpPreferences, _tmpSignature, _tmpFilter, _tmpCalendar, _tmpTags, _tmpVerification, _tmpNotifications, _tmpEnabled);
            } else {
                // No row has this authenticationId, so null is returned. The finally block still
                // closes the cursor and releases the statement.
                _result = null;
            }
            // Returned only after the finally block runs, so the caller never holds an open cursor
            // or an unreleased statement from this call.
            return _result;
        } finally {
            // The cursor is closed before the statement is released. Both happen even when mapping
            // throws.
            _cursor.close();
            _statement.release();
        }
    }
}
