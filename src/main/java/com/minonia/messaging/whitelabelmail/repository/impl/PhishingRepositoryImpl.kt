/*
 * Asks the remote VerificationPhishingService whether a group of URLs is phishing, on behalf of
 * one account. isPhishing builds the request from the account's auth token and an immutable copy
 * of the urls. It converts the reply through dradavelConverter and compares the result string with
 * a fixed constant. Debug logs record either the result or the failure message.
 */
package com.minonia.messaging.whitelabelmail.repository.impl

import com.google.common.collect.ImmutableList
import app.repository.AuthenticationRepository
import app.repository.PhishingChecker
import app.log.LogDispatcher
import threading.ThreadGuard
import com.minonia.messaging.whitelabelmail.repository.RepositoryException
import com.minonia.dradavel.DradavelException
import com.minonia.dradavel.service.VerificationPhishingService
import com.minonia.dradavel.service.VerificationPhishingService.VerifyUrlsParams

/**
 * Verify phishing urls.
 */
class PhishingRepositoryImpl(
    threadUtils: ThreadGuard,
    log: LogDispatcher,
    dradavelConverter: EntityMapper,
    authenticationRepository: AuthenticationRepository,
    private val verificationPhishingService: VerificationPhishingService
) : BaseRepository(threadUtils, log, dradavelConverter, authenticationRepository), PhishingChecker {

    /**
     * Returns true only when result2 is exactly "phishing". Any other value gives false. Every
     * failure, including the null-result case, ends as a DradavelException without the original
     * cause.
     */
    override fun isPhishing(authenticationId: Long, urls: List<String>): Boolean {
        // checkThreading runs before the try, so anything it raises is not turned into a
        // DradavelException.
        checkThreading()
        try {
            val phishingResult = verificationPhishingService.verifyUrls(
                getAuthToken(authenticationId),
                VerifyUrlsParams.newBuilder()
                    .setUrls(ImmutableList.copyOf(urls))
                    .build()
            ).let {
                dradavelConverter.convertPhishingResult(it)
            }

            if (phishingResult != null) {
                log.debug("VerificationRepositoryImpl", "verifyUrls-result: ${phishingResult.result()}")
                // The comparison is case-sensitive, so "Phishing" gives false.
                if (phishingResult.result() == PHISHING) {
                    return true
                }
                return false
            } else {
                log.debug("VerificationRepositoryImpl", "verifyUrls-RepositoryException")
                // Caught by the handler below and rethrown as DradavelException.
                throw RepositoryException("Phishing Service not available")
            }
        } catch (exception: Exception) {
            // Only the exception's message reaches the log.
            log.debug("VerificationRepositoryImpl", "verifyUrls-DradavelException-Exception:" + exception.message)
            throw DradavelException("Phishing Service not available")
        }

    }

    companion object {
        /**
         * This is compared with result() of the converted reply.
         */
        private const val PHISHING = "phishing"
    }
}
