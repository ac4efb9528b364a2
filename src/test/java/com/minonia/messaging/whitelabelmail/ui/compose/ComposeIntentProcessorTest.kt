/*
 * Builds the compose intent processor through ComposeIntentProcessorFactory and checks the draft
 * it makes from incoming intents. The factory needs a LogDispatcher provider. logDispatcher wires
 * one on the Robolectric application from directly constructed crypto, date and file-logging
 * parts, none of them mocked. Its ConfigRepository provider throws if it is ever asked.
 */
package com.minonia.messaging.whitelabelmail.ui.compose

import android.content.Intent
import android.net.Uri
import app.crypto.CipherFactory
import app.crypto.CipherOutputStreamFactory
import app.crypto.KeyGeneratorFactory
import app.date.DateFactory
import app.log.ConnectionFactoryDelegate
import app.log.ConnectionFactoryImpl
import app.log.EncryptedFileHandlerDependencies
import app.log.FileLogger
import app.log.LogDispatcher
import app.log.LogFormatter
import app.logging.MockableLog
import app.repository.ConfigRepository
import app.store.KeyStoreFactory
import com.minonia.messaging.whitelabelmail.ui.common.date.DateUtils
import fileio.FileFactory
import javax.inject.Provider
import keystore.KeyGenSpecBuilder
import mocking.MockableLocale
import mocking.MockableTimeZone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import system.MockableSystem

/** Share and mailto intents arrive in compose filled in: the processor the compose view model is given. */
@RunWith(RobolectricTestRunner::class)
class ComposeIntentProcessorTest {
    /**
     * Each get() on this Provider builds a new LogDispatcher through logDispatcher.
     */
    private val processor = ComposeIntentProcessorFactory.create(Provider { logDispatcher() }).get()

    @Test
    fun mailtoFillsRecipientsSubjectAndBody() {
        // Worked example: in the subject, %20 decodes to a space, giving "Lunch at one". In the
        // body, %25 becomes % while + stays a plus, giving "50%+off". The query is
        // percent-decoded, but + is not read as a space.
        val draft = processor.buildFromIntent(Intent(Intent.ACTION_SENDTO,
            Uri.parse("mailto:bob@example.com?cc=carol@example.com&subject=Lunch%20at%20one&body=50%25+off")))

        assertEquals(listOf("bob@example.com"), draft.to.map { it.address })
        assertEquals(listOf("carol@example.com"), draft.cc.map { it.address })
        assertEquals("Lunch at one", draft.subject)
        assertEquals("50%+off", draft.body)
    }

    @Test
    fun undecodableMailtoAddressIsDroppedAndSendExtrasStillCount() {
        // %zz is not a valid percent escape, so the address in the URI cannot be decoded. The test
        // expects that address to be dropped while the subject from the same URI still comes
        // through.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:%zz?subject=Hi"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf("Dana <dana@example.com>"))

        val draft = processor.buildFromIntent(intent)

        // The EXTRA_EMAIL entry, written as a name followed by an address in angle brackets, is
        // split: the bracketed part becomes the address and the text before it becomes the name.
        assertEquals(listOf("dana@example.com"), draft.to.map { it.address })
        assertEquals("Dana", draft.to[0].name)
        assertEquals("Hi", draft.subject)
    }

    private fun logDispatcher(): LogDispatcher {
        val context = RuntimeEnvironment.getApplication()
        val deps = EncryptedFileHandlerDependencies(CipherFactory(), KeyStoreFactory(),
            KeyGenSpecBuilder.KeyGenSpecFactory(), KeyGeneratorFactory(), CipherOutputStreamFactory())
        val formatter = LogFormatter(DateFactory(),
            DateUtils(context, MockableSystem(), MockableLocale(), MockableTimeZone()), MockableLog())
        // If FileLogger ever asks for its ConfigRepository, the request fails at once with an
        // IllegalStateException carrying this message.
        return LogDispatcher(MockableLog(), FileLogger(context, deps, FileFactory(), formatter,
            Provider<ConfigRepository> { throw IllegalStateException("file logging is off") },
            ConnectionFactoryImpl.create(ConnectionFactoryDelegate.newInstance()).get()))
    }
}
