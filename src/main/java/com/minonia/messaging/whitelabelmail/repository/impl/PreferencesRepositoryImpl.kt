/*
 * Keeps a user's first and last name in step between the server profile service, the server
 * preferences service and a local DAO keyed by account id. syncPreferences pulls names down: it
 * prefers the server profile, falls back to server preferences (and copies them back into the
 * profile), then hands the result to storePreferences. uploadUserAttributes pushes the local names
 * up into the profile. Every public method except observeUserAttributes calls checkThreading
 * first, and DradavelException from the services is rethrown as RepositoryException.
 */
package com.minonia.messaging.whitelabelmail.repository.impl

import androidx.lifecycle.LiveData
import app.accounts.EntityDao
import app.log.LogDispatcher
import app.repository.AuthenticationRepository
import app.repository.PreferencesRepository
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableMap
import com.minonia.messaging.whitelabelmail.entity.UserAttributes
import com.minonia.messaging.whitelabelmail.repository.RepositoryException
import com.minonia.dradavel.DradavelException
import com.minonia.dradavel.model.Contact
import com.minonia.dradavel.model.ContactField
import com.minonia.dradavel.service.PrefsService
import com.minonia.dradavel.service.UserProfileService
import threading.ThreadGuard

internal class PreferencesRepositoryImpl constructor(
        threadUtils: ThreadGuard,
        log: LogDispatcher,
        dradavelConverter: EntityMapper,
        authenticationRepository: AuthenticationRepository,
        private val preferencesDao: EntityDao,
        private val userProfileService: UserProfileService,
        private val prefsService: PrefsService
) : BaseRepository(threadUtils, log, dradavelConverter, authenticationRepository),
        PreferencesRepository {

    /**
     * displayName joins the two names with a space and trims, so "Ana" with a null last name gives
     * "Ana", and two nulls give "". An empty address yields a contact with no fields; both callers
     * here pass "", so the contacts they build carry no email field.
     */
    private fun buildContact(
            address: String,
            firstName: String?,
            lastName: String?
    ): Contact = Contact.builder()
            .type("Contact")
            .displayName("${firstName.orEmpty()} ${lastName.orEmpty()}".trim())
            .firstName(firstName)
            .lastName(lastName)
            .fields(if (address.isEmpty()) ImmutableList.of() else ImmutableList.of(
                    ContactField.builder()
                            .value(address)
                            .type("lzEmail")
                            .label("other")
                            .primary(true)
                            .build()
            )).build()

    /**
     * Writes only when needed: an existing row is updated only if its attribute map differs from
     * the new one, and a missing row is inserted. The update replaces the whole attribute map, so
     * stored keys absent from dradavelPrefs are dropped.
     */
    private fun storePreferences(authenticationId: Long, dradavelPrefs: ImmutableMap<String, String>) {
        val existingPrefs = preferencesDao.getById(authenticationId)
        if (existingPrefs != null) {
            val existingDradavelPrefs = existingPrefs.attributes
            // ImmutableMap equality compares entries regardless of order, so a reordered but
            // identical map counts as unchanged.
            if (dradavelPrefs != existingDradavelPrefs) {
                preferencesDao.update(existingPrefs.toBuilder()
                        .attributes(dradavelPrefs).build())
            } else {
                log.logFiner("PreferencesRepository", "No preference changes from server")
            }
        } else {
            preferencesDao.insert(UserAttributes.builder()
                    .id(authenticationId)
                    .attributes(dradavelPrefs)
                    .build())
        }
    }

    // Accessors

    override fun getUserAttributes(accountId: Long): UserAttributes? {
        checkThreading()
        return preferencesDao.getById(accountId)
    }

    override fun saveUserAttributes(preferences: UserAttributes) {
        checkThreading()
        preferencesDao.update(preferences)
    }

    /**
     * Takes the user's name from the server profile when it has one; otherwise
     * copies the name from the server preferences into the profile. The result
     * is stored locally.
     */
    override fun syncPreferences(accountId: Long) {
        checkThreading()
        try {
            val authToken = getAuthToken(accountId)
            val profileParams = UserProfileService.LoadParams.newBuilder().build()
            val profile = userProfileService.loadProfile(getAuthToken(accountId), profileParams)
            // A profile is used when at least one name is non-blank: first "Ana" with last null
            // qualifies, but both blank or null falls through to the preferences branch.
            if (profile != null && !(profile.getFirstName().isNullOrBlank()
                            && profile.getLastName().isNullOrBlank())) {
                // Null names become "" because ImmutableMap.of rejects null values; the stored map
                // then holds exactly these two keys.
                val dradavelPrefs = ImmutableMap.of(
                        "attr.user.FirstName",
                        profile.getFirstName() ?: "",
                        "attr.user.LastName",
                        profile.getLastName() ?: ""
                )
                storePreferences(accountId, dradavelPrefs)
            } else {
                // If the preferences call returns null, neither the server profile nor the local
                // store is touched.
                val prefParams = PrefsService.PrefsGetParams.newBuilder().build()
                val prefs = prefsService.getPrefs(authToken, prefParams)
                if (prefs != null) {
                    // The names are read straight from the preference map, so a missing key gives
                    // a null name here.
                    val newProfile = buildContact("", prefs["attr.user.FirstName"],
                            prefs["attr.user.LastName"])

                    val saveProfileParams = UserProfileService.SaveParams.newBuilder()
                            .setProfile(newProfile).build()
                    // The profile is saved before the local store; if saveProfile throws,
                    // storePreferences is skipped and local data stays as it was.
                    userProfileService.saveProfile(authToken, saveProfileParams)
                    storePreferences(accountId, prefs)
                }
            }
        } catch (e: DradavelException) {
            // Only DradavelException is wrapped; other exceptions pass through as thrown.
            throw RepositoryException("Failed to sync preferences from server", e)
        }

    }

    override fun uploadUserAttributes(preferences: UserAttributes) {
        checkThreading()
        try {
            val authToken = getAuthToken(preferences.id)
            val profileParams = UserProfileService.LoadParams.newBuilder().build()
            val profile = userProfileService.loadProfile(authToken, profileParams)
            // An existing profile keeps all its other fields and only has its names overwritten;
            // without one, a new contact is built with no email field.
            val newProfile = if (profile != null) {
                profile.toBuilder()
                        .firstName(preferences.firstName)
                        .lastName(preferences.lastName)
                        .build()
            } else {
                buildContact("", preferences.firstName, preferences.lastName)
            }

            val saveProfileParams = UserProfileService.SaveParams.newBuilder()
                    .setProfile(newProfile).build()
            userProfileService.saveProfile(authToken, saveProfileParams)
        } catch (e: DradavelException) {
            throw RepositoryException("Failed to save preferences to server", e)
        }
    }

    /**
     * Does not call checkThreading; it returns the DAO's observable value directly.
     */
    override fun observeUserAttributes(accountId: Long): LiveData<UserAttributes?> =
            preferencesDao.observeById(accountId)

}
