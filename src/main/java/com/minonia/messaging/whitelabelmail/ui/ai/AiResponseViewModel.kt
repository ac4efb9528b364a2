/*
 * Backs an AI panel for a mail account: it loads the account's AI feature settings, requests smart
 * replies and summaries from the message repository, and runs on-device ML Kit translation. The
 * repository calls run on the background executor and report back through postSuccess or
 * postError, each tagged with a result code. For translation, setQuery strips the HTML and stores
 * the text, language identification runs next, and only a successful identification calls
 * initTranslation. From then on, any change to the input or the selected target language produces
 * a new TranslationResult. selectAccount must run before any repository request, because those
 * requests read authenticationId.
 */
package com.minonia.messaging.whitelabelmail.ui.ai

import android.app.Application
import android.content.res.Resources
import android.util.LruCache
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.concurrency.ArrayResources
import app.concurrency.BoolRes
import app.concurrency.ExecutorProvider
import app.concurrency.StringRes
import app.factory.NetworkUtil
import app.log.LogDispatcher
import app.message.list.Result2
import app.repository.UserInfoRepository
import com.google.common.collect.ImmutableList
import com.minonia.messaging.whitelabelmail.entity.AiFeatures2 as AiFeatures
import com.minonia.messaging.whitelabelmail.entity.MailSettings
import com.minonia.messaging.whitelabelmail.repository.MessageRepository
import com.minonia.messaging.whitelabelmail.repository.RepositoryException
import com.minonia.messaging.whitelabelmail.ui.common.BaseViewModel
import com.minonia.dradavel.NetworkUnavailableException
import com.minonia.dradavel.model.AiSmartReplyActions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.common.model.DownloadConditions
import com.google.mlkit.common.model.RemoteModelManager
import com.google.mlkit.nl.languageid.LanguageIdentification
import com.google.mlkit.nl.translate.TranslateLanguage
import com.google.mlkit.nl.translate.TranslateRemoteModel
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.Translator
import com.google.mlkit.nl.translate.TranslatorOptions
import org.jsoup.Jsoup
import kotlin.properties.Delegates

class AiResponseViewModel(
    private val networkUtil: NetworkUtil,
    private val resources: Resources,
    private val userInfoRepository: UserInfoRepository,
    private val messageRepository: MessageRepository,
    application: Application,
    log: LogDispatcher,
    appExecutors: ExecutorProvider,
) : BaseViewModel(application, log, appExecutors) {

    /**
     * Assigned by loadAiFeatures on the background executor. It stays null until loading finishes,
     * and it also becomes null when the mail settings or their notifications are missing.
     */
    private var aiFeatures: AiFeatures? = null
    /**
     * Reading this before selectAccount or another assignment throws IllegalStateException from
     * Delegates.notNull. Both requestSmartReply and summarize read it.
     */
    var authenticationId: Long by Delegates.notNull()
    lateinit var aiQueryType: AiQueryType
    /**
     * Set by setQuery to the plain text of the given HTML, never to the raw markup.
     */
    lateinit var inputText: String
    /**
     * Only the GOOGLE_TRANSLATE branch of setQuery assigns this. For any other query type it stays
     * uninitialized, and reading it throws.
     */
    lateinit var titleText: String

    /**
     * The result is null both while aiFeatures is not loaded and when the loaded features list is
     * itself null.
     */
    fun features(): ImmutableList<String?>? {
        return if (aiFeatures == null || aiFeatures!!.features == null) null else aiFeatures!!.features
    }

    // (Google Translate)
    private val languageCodeLiveData = MutableLiveData<String?>()
    val detectedLanguageLiveData = MutableLiveData<Language>()
    val selectedLanguageLiveData = MutableLiveData<Language?>()
    private val inputLiveData = MutableLiveData<String>()
    /**
     * Receives nothing until initTranslation attaches inputLiveData and selectedLanguageLiveData
     * as sources.
     */
    val translationResults = MediatorLiveData<TranslationResult?>()
    val downloadedModelNames = MutableLiveData<List<String>>()
    val modelManager: RemoteModelManager = RemoteModelManager.getInstance()
    /**
     * Keyed by Language.code, not by the model's code. An unrecognized code therefore tracks its
     * fallback "en" download under its own key.
     */
    private val pendingDownloads = HashMap<String, Task<Void?>>()
    /**
     * Holds at most NUM_TRANSLATORS (3) clients, keyed by the source/target pair in
     * TranslatorOptions. A fourth distinct pair evicts the least recently used client.
     */
    private val clientCache: LruCache<TranslatorOptions, Translator> =
        object : LruCache<TranslatorOptions, Translator>(NUM_TRANSLATORS) {
            // A lookup miss builds a new client, so a get on this cache never returns null.
            override fun create(options: TranslatorOptions): Translator {
                return Translation.getClient(options)
            }

            override fun entryRemoved(
                evicted: Boolean,
                key: TranslatorOptions,
                oldValue: Translator,
                newValue: Translator?,
            ) {
                // This runs on eviction, on replacement and during evictAll in onCleared. The
                // closed client must not be used again, which is why translateInput looks the
                // client up a second time.
                oldValue.close();
            }
        }

    /**
     * Keeps codes from TranslateLanguage.getAllLanguages() that also appear in translation_languages, in TranslateLanguage.getAllLanguages() order. With
     * TranslateLanguage.getAllLanguages() giving de, en, fr and the resource listing en, fr, the result is [en, fr].
     */
    fun supportedLanguages(): List<Language> {
        val allowedLanguageCodes: Array<String?> = resources.getStringArray(ArrayResources.translation_languages);
        val translatorLanguages = TranslateLanguage.getAllLanguages()
        val allowedTranslatorLanguages = translatorLanguages
            .filter { it in allowedLanguageCodes }
            .map { Language(it) }
        return allowedTranslatorLanguages
    }

    fun defaultTitle(): String {
        return resources.getString(StringRes.ai_default_title)
    }

    /**
     * Requests a smart reply based on the given action and message body.
     *
     * The request runs on a background executor. The response is logged; a non-null response
     * is posted as a success result, a repository failure as an error result.
     *
     * @param selectedOption The action to be performed for generating a smart reply.
     * @param messageBodyString The body of the message for which the smart reply is being requested.
     */
    fun requestSmartReply(selectedOption: String, messageBodyString: String) {
        // The repository call is made synchronously here, so it is queued on the background
        // executor. A null response posts nothing at all.
        appExecutors.backgroundExecutor().execute {
            try {
                val aiSmartReplyResponse = messageRepository.generateSmartReply(
                    authenticationId,
                    messageBodyString,
                    AiSmartReplyActions.builder().action(selectedOption).build(),
                )
                log.logFiner(TAG, "aiSmartReplyResponse:${aiSmartReplyResponse}");
                aiSmartReplyResponse?.let {
                    postSuccess(
                        SMART_REPLY_RESULT_CODE,
                        it
                    )
                }

            } catch (e: RepositoryException) {
                log.logSevereWithThrowable(TAG, "Failed to Get Smart Reply", e)
                postError("Sorry Something wrong !!", SMART_REPLY_RESULT_CODE, e)
            }
        }
    }

    /**
     * The result is non-null only when aiFeatures, its features and its settings are all non-null.
     * Features must be present even though only settings.actions is returned.
     */
    fun smartReplyActions(): ImmutableList<String?>? {
        return if (aiFeatures == null) {
            null
        } else {
            if (aiFeatures!!.features == null) {
                null
            } else {
                if (aiFeatures!!.settings == null) {
                    null
                } else {
                    aiFeatures!!.settings!!.actions
                }
            }
        }
    }

    /**
     * Summarizes the content of a message using an asynchronous process and posts the result.
     * The method checks if a network is available and performs the summarization on a background thread.
     * If no network is available, it posts an error.
     *
     * @param messageBody The body of the message to be summarized.
     */
    fun summarize(messageBody: String) {
        // The network is checked once, before the request is queued. When offline, no request is
        // made and the error carries the default title with a NetworkUnavailableException.
        if (hasNetwork()) {
            // Run the summary request in the background
            appExecutors.backgroundExecutor().execute {
                try {
                    val aiSummarizeResponse: String? =
                        messageRepository.getAttachmentPath(authenticationId, messageBody)
                    log.logFiner(TAG, "aiSummarizeResponse:${aiSummarizeResponse}");
                    aiSummarizeResponse?.let { postSuccess(SUMMARIZE_RESULT_CODE, it) }
                } catch (e: RepositoryException) {
                    log.logSevereWithThrowable(TAG, "Failed to Get Summarize", e)
                    postError("Sorry Something wrong !!", SUMMARIZE_RESULT_CODE, e)
                }
            }
        } else {
            postError(defaultTitle(), SUMMARIZE_RESULT_CODE, NetworkUnavailableException())
        }

    }

    /**
     * Each call replaces aiFeatures with the notifications of the account's mail settings. When
     * there are no settings, aiFeatures becomes null and no result is posted. Otherwise the
     * features' toString text is posted under AI_FEATURES_RESULT_CODE.
     */
    fun loadAiFeatures(authenticationId: Long) {
        appExecutors.backgroundExecutor().execute {
            val mailSettings: MailSettings? =
                userInfoRepository.getMailSettings(authenticationId)

            aiFeatures = mailSettings?.notifications
            aiFeatures?.let { features ->
                val featuresString: String = features.toString()
                postSuccess(AI_FEATURES_RESULT_CODE, featuresString)
            }
        }
    }

    fun selectAccount(authenticationId: Long) {
        // The id is stored before loading starts, so requests made afterwards use this account.
        this.authenticationId = authenticationId
        loadAiFeatures(authenticationId)
    }

    fun setQuery(qiQueryType: AiQueryType, inputTxt: String) {
        aiQueryType = qiQueryType
        // For example, "<p>Hi <b>there</b></p>" becomes "Hi there".
        inputText = extractText(inputTxt)
        when (aiQueryType) {
            AiQueryType.GOOGLE_TRANSLATE -> {
                titleText = resources.getString(StringRes.google_translate_title)
                inputLiveData.value = inputText
                // "en" is assumed as the source until identification replaces it.
                languageCodeLiveData.value = "en"
                // Identification reads the inputLiveData value set just above. Its listeners then
                // update the language LiveData and start translation wiring.
                appExecutors.backgroundExecutor().execute { this@AiResponseViewModel.identifySourceLanguage() }
            }

            else -> {}
        }

    }

    fun downloadLanguage(language: Language) {
        // When TranslateLanguage.fromLanguageTag gives null for the code, the "en" model is built instead.
        val targetCode: String = TranslateLanguage.fromLanguageTag(language.code) ?: "en"
        val model: TranslateRemoteModel = buildModel(targetCode)

        // A download starts only when none is tracked for this code or the tracked one has
        // completed. A second call while a download is in progress does nothing.
        if ((pendingDownloads.get(language.code) == null) ||
            pendingDownloads.get(language.code)?.isComplete == true
        ) {
            val task = modelManager.download(
                model, DownloadConditions.Builder()
                    .build()
            )
                .addOnCompleteListener { task ->
                    pendingDownloads.remove(language.code)
                    // On either outcome the entry is dropped, so a later call can retry, and the
                    // downloaded list is refreshed.
                    fetchDownloadedModels()
                }
            pendingDownloads.put(language.code, task)
        }
    }

    fun hasNetwork(): Boolean {
        return networkUtil.isNetworkConnected()
    }

    fun isSummaryEnabled(): Boolean {
        return resources.getBoolean(BoolRes.ai_summary_enabled)
    }

    fun isSmartReplyEnabled(): Boolean {
        return resources.getBoolean(BoolRes.ai_smart_reply_enabled)
    }

    fun isTranslationEnabled(): Boolean {
        return resources.getBoolean(BoolRes.ai_translation_enabled)
    }

    fun isGoogleTranslateEnabled(): Boolean {
        return resources.getBoolean(BoolRes.google_translate_enabled)
    }

    override fun onCleared() {
        super.onCleared()
        // evictAll passes every cached client through entryRemoved, closing each one when the
        // ViewModel goes away.
        clientCache.evictAll()
    }

    /**
     * Models are ordered with ModelNameComparator and reduced to their language strings. The
     * listener is registered without an executor and so runs on the main thread, which setValue
     * requires.
     */
    private fun fetchDownloadedModels() {
        modelManager
            .getDownloadedModels(TranslateRemoteModel::class.java)
            .addOnSuccessListener { remoteModels ->
                val languages = remoteModels.sortedWith(ModelNameComparator()).map { model ->
                    model.getLanguage()
                }
                downloadedModelNames.setValue(languages)
            }
    }

    /**
     * initTranslation fills exactly one of the two values: text on success, exception on failure.
     */
    inner class TranslationResult constructor(val text: String?, val exception: Exception?)

    private fun buildModel(languageCode: String): TranslateRemoteModel {
        return TranslateRemoteModel.Builder(languageCode).build()
    }

    /** Performs language identification on a string of text.  */
    private fun identifySourceLanguage() {
        val sourceText = inputLiveData.value ?: return
        // A new identifier is created for each call. It is closed in the complete listener, which
        // runs after both success and failure.
        val languageIdentifier = LanguageIdentification.getClient()
        languageIdentifier
            .identifyLanguage(sourceText)
            .addOnSuccessListener { languageCode ->
                // "und" is reported when no language could be determined
                if (languageCode == "und") {
                    log.logSevere(TAG, "Can't identify language.")
                } else {
                    log.logSevere(TAG, "Language: $languageCode");
                    languageCodeLiveData.value = languageCode
                    detectedLanguageLiveData.value = Language(
                        languageCode
                    )
                    // Translation is wired only after a real identification, never on the "en"
                    // default.
                    initTranslation()
                }
            }
            .addOnFailureListener {
                // On failure the source falls back to "en" and initTranslation is not called, so
                // no translation is wired.
                languageCodeLiveData.value = "en"
            }
            .addOnCompleteListener { languageIdentifier.close() }
    }

    /**
     * This can run again after each identification. Every run re-attaches both sources with fresh
     * observers, so a change to either the input or the target triggers translateInput, and the
     * outcome lands in translationResults.
     */
    private fun initTranslation() {
        val processTranslation =
            OnCompleteListener<String> { task ->
                if (task.isSuccessful) {
                    translationResults.value = TranslationResult(task.result, null)
                } else {
                    translationResults.value = TranslationResult(
                        null,
                        task.exception
                            ?: Exception(
                                "Translation failed.",
                            ),
                    )
                }
                fetchDownloadedModels()
            }
        // MediatorLiveData.addSource throws IllegalArgumentException if a source is re-added with
        // a different observer. Removing the source first lets a repeated call replace the old
        // observer.
        translationResults.removeSource(inputLiveData)
        translationResults.addSource(inputLiveData) {
            translateInput().addOnCompleteListener(processTranslation)
        }
        translationResults.removeSource(selectedLanguageLiveData)
        translationResults.addSource(
            selectedLanguageLiveData,
        ) { translateInput().addOnCompleteListener(processTranslation) }
        // This refreshes the downloaded list right after wiring, without waiting for a translation
        // to finish.
        fetchDownloadedModels()
    }

    /**
     * Builds a failed Result2 whose message is the given title and hands it to postResult.
     */
    private fun postError(title: String, resultCode: Int, e: Throwable) {
        val result = Result2.builder<Any>()
            .success(false)
            .message(title)
            .exception(e)
            .code(resultCode)
            .build()

        postResult(result)
    }


    /**
     * The payload string travels in the message field of a successful Result2.
     */
    private fun postSuccess(resultCode: Int, info: String) {
        val result = Result2.builder<Any>()
            .success(true)
            .message(info)
            .code(resultCode)
            .build()

        postResult(result)
    }

    /** Returns the plain text content of the given HTML. */
    private fun extractText(html: String): String {
        return Jsoup.parse(html).text()
    }

    private fun translateInput(): Task<String> {
        val sourceText = inputLiveData.getValue()
        val target = selectedLanguageLiveData.getValue()
        // Missing or empty input, or no target, yields Tasks.forResult("") rather than the Tasks.forException error used
        // for unusable codes.
        if (sourceText == null || sourceText.length == 0 || target == null) {
            return Tasks.forResult("")
        }
        val sourceCode =
            if (languageCodeLiveData.getValue() == null
            ) null else TranslateLanguage.fromLanguageTag(languageCodeLiveData.getValue())
        val targetCode: String? = TranslateLanguage.fromLanguageTag(target.code)
        if (sourceCode == null || targetCode == null) {
            return Tasks.forException(Exception("Invalid language codes."))
        }
        val options =
            TranslatorOptions.Builder()
                .setSourceLanguage(sourceCode)
                .setTargetLanguage(targetCode)
                .build()
        // A lookup miss creates the client, which is why the non-null assertion holds.
        val translator = clientCache[options]
        return translator!!.downloadModelIfNeeded().continueWithTask { task ->
            if (task.isSuccessful) {
                // While the download was in progress, this pair's client may have been evicted and
                // closed. The fresh lookup returns the cached client or builds a new open one.
                val translatorNew = clientCache[options]
                translatorNew!!.translate(sourceText)
            } else {
                Tasks.forException<String>(task.exception ?: Exception("Translation failed."))
            }
        }
    }

    companion object {
        private const val TAG = "AiResponseViewModel"
        private const val NUM_TRANSLATORS = 3
        /**
         * These codes let the receivers of postResult tell results apart: 1006 is a smart reply,
         * 1007 a summary and 1008 the AI features.
         */
        private const val SUMMARIZE_RESULT_CODE = 1007
        private const val SMART_REPLY_RESULT_CODE = 1006
        private const val AI_FEATURES_RESULT_CODE = 1008
    }
}
