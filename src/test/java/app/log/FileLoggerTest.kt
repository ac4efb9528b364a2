/*
 * Runs FileLogger end to end through LogDispatcher with a Robolectric context, overridden key
 * store and cipher factories, a real LogFormatter and a config whose account has score 5000, then
 * counts and measures the log files left behind. Logging happens only between startFileLogging and
 * stopFileLogging, and the files are read after stopping.
 */
package app.log

import android.content.Context
import app.crypto.CipherFactory
import app.crypto.CipherOutputStreamFactory
import app.crypto.KeyGeneratorFactory
import app.date.DateFactory
import app.logging.MockableLog
import app.repository.ConfigRepository
import app.store.KeyStoreFactory
import app.store.MockableKeyStore
import com.minonia.messaging.whitelabelmail.entity.SyncAccount
import com.minonia.messaging.whitelabelmail.ui.common.date.DateUtils
import fileio.FileFactory
import java.security.KeyStore
import javax.crypto.spec.SecretKeySpec
import javax.inject.Provider
import keystore.KeyGenSpecBuilder
import mocking.MockableLocale
import mocking.MockableTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import system.MockableSystem

/** Log rotation: the config's total size is split over log_file_count files, and no more files are kept. */
@RunWith(RobolectricTestRunner::class)
class FileLoggerTest {
    @Test
    fun rollsOverAndKeepsFileCount() {
        val context: Context = RuntimeEnvironment.getApplication()
        // The host has no AndroidKeyStore AES key: one fixed key stands in for the stored entry.
        val keyStores = object : KeyStoreFactory() {
            // Any store type gets a wrapped PKCS12 instance whose load does nothing and whose
            // getEntry returns the same AES key entry for every alias, whatever protection is
            // passed.
            override fun getKeyStore(type: String) = object : MockableKeyStore(KeyStore.getInstance("PKCS12")) {
                override fun load(param: KeyStore.LoadStoreParameter?) {}
                override fun getEntry(alias: String, protection: KeyStore.ProtectionParameter?) =
                    SecretKeyEntry(SecretKeySpec(ByteArray(32), "AES"))
            }
        }
        // Every transformation asked for is answered with an AES/CBC/PKCS5Padding cipher.
        val ciphers = object : CipherFactory() {
            override fun getCipher(transformation: String) = getInstance("AES/CBC/PKCS5Padding")
        }
        val deps = EncryptedFileHandlerDependencies(ciphers, keyStores, KeyGenSpecBuilder.KeyGenSpecFactory(),
            KeyGeneratorFactory(), CipherOutputStreamFactory())
        // syncConfig does nothing, and getConfig builds a fresh SyncAccount with score 5000 on
        // every call.
        val config = object : ConfigRepository {
            override fun syncConfig() {}
            override fun getConfig() = SyncAccount.builder().setScore(5000.0).build()
        }
        val formatter = LogFormatter(DateFactory(), DateUtils(context, MockableSystem(), MockableLocale(), MockableTimeZone()), MockableLog())
        val fileLogger = FileLogger(context, deps, FileFactory(), formatter, Provider<ConfigRepository> { config },
            ConnectionFactoryImpl.create(ConnectionFactoryDelegate.newInstance()).get())
        val dispatcher = LogDispatcher(MockableLog(), fileLogger)

        dispatcher.startFileLogging()
        repeat(200) { dispatcher.logFiner("Tag", "line $it " + "x".repeat(100)) }
        dispatcher.stopFileLogging()

        // A null from listLogFiles fails the test at !!, and files not ending in .txt are not
        // counted.
        val files = fileLogger.listLogFiles()!!.filter { it.name.endsWith(".txt") }
        // Fewer than five would mean no rollover took place; more, that surplus files were kept.
        assertEquals(5, files.size)
        // 5000 over 5 files: each file rolls over once it passes 1000 bytes.
        files.forEach { assertTrue(it.name + " " + it.length(), it.length() in 1..1400) }
    }
}
