/*
 * Backs the mail-rule settings screens for one authentication id. It loads the server's filter
 * configuration and the rule list on the background executor, and keeps the fetched MailRules as a
 * baseline beside an editable list of RuleUIItems. Each outcome goes out through postResult as an
 * OperationResult whose code tells observers which request finished. The filter configuration
 * drives the label maps for headers, operations, actions and match mode, and the caps on
 * conditions and rules, while edits to conditions, actions, name and selected index are staged in
 * mutable fields that updateSaveEnabled turns into saveEnabledLiveData. authenticationId must be
 * set through reloadWithAuthenticationId or refreshRulesForAuthentication before any repository
 * call.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.rules

import android.annotation.SuppressLint
import android.app.Application
import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import app.concurrency.ExecutorProvider
import app.R
import com.google.common.collect.ImmutableList
import com.minonia.messaging.whitelabelmail.entity.FilterSettings
import com.minonia.messaging.whitelabelmail.entity.Folder
import com.minonia.messaging.whitelabelmail.ui.common.BaseViewModel
import com.minonia.messaging.whitelabelmail.ui.common.validation.Validator
import com.minonia.messaging.whitelabelmail.ui.main.ActiveAccountStore
import com.minonia.messaging.whitelabelmail.ui.settings.SettingsAnalytics
import com.minonia.messaging.whitelabelmail.ui.settings.SettingsOperations
import com.minonia.dradavel.NetworkUnavailableException
import com.minonia.dradavel.model.MailActions
import com.minonia.dradavel.model.MailCondition
import com.minonia.dradavel.model.MailRule
import com.minonia.dradavel.model.MailRules
import kotlin.properties.Delegates
import app.log.LogDispatcher
import app.factory.NetworkUtil
import app.repository.FilterRepository
import app.repository.FolderRepository
import app.repository.UserInfoRepository
import app.message.list.Result2 as OperationResult

/**
 * Codes carried by each posted OperationResult so observers can tell which request a result
 * belongs to; this one tags removeRuleItem results and its offline error.
 */
private const val NOTIFY_DELETE_RULE = 1002

/**
 * Tags submitNewRules results and the offline error from addRule when creating.
 */
private const val NOTIFY_RULE_CREATED = 1003

/**
 * Tags saveRules results and the offline error from deleteSelectedRule; prepareUpdatedRules ends
 * in saveRules, so rule edits report under this code too.
 */
private const val NOTIFY_RULE_UPDATED = 1004

/**
 * Tags fetchRules results, the offline error from initIfOnline and failures of updateRules.
 */
private const val NOTIFY_RULE_LOADED = 1001

/**
 * Posted only when loadFilterConfig gets non-null mail settings; failures there are logged and
 * post nothing.
 */
private const val NOTIFY_SETTINGS_LOADED = 1005

/**
 * application, log and appExecutors are handed to BaseViewModel, whose executor, logger and
 * postResult the methods below use; resources supplies every label and message.
 */
class RulesViewModel(
    private val networkUtil: NetworkUtil,
    private val filterRepository: FilterRepository,
    private val userInfoRepository: UserInfoRepository,
    private val resources: Resources,
    private val validator: Validator,
    private val folderRepository: FolderRepository,
    private val settingsAnalyticsDelegate: SettingsAnalytics,
    application: Application,
    log: LogDispatcher,
    appExecutors: ExecutorProvider,
) : BaseViewModel(application, log, appExecutors) {

    /**
     * Reading it before assignment throws IllegalStateException; inside the background tasks that
     * exception is caught and posted as an ordinary load or save failure.
     */
    var authenticationId: Long by Delegates.notNull()

    /**
     * Actions shown for the rule being edited; refreshActions copies selectedActions into it, and
     * a non-null value is one requirement for enabling save.
     */
    var actionsLiveData = MutableLiveData<MailActions?>()
        private set
    /**
     * Written with setValue, so updateSaveEnabled, clearInputs and reset must run on the main
     * thread.
     */
    val saveEnabledLiveData = MutableLiveData<Boolean>()
    /**
     * Null until loadFilterConfig succeeds; meanwhile the label getters give null or empty maps
     * and both limits give 0.
     */
    private var filterConfig: FilterSettings? = null
    /**
     * Set by loadFolders on a background thread and left unchanged when no account is active.
     */
    var folders: List<Folder>? = null
        private set

    /**
     * Last rule set returned by the server; hasChanges compares ruleItems against it and
     * removeRuleItem edits a copy of it.
     */
    private var mailRules: MailRules? = null
    //Create Rule data
    lateinit var mailConditionHeaderValue: String
    lateinit var mailConditionOperationValue: String
    /**
     * One-based position of the rule being edited in ruleItems, with 0 meaning a new rule;
     * selectedRuleItem reads ruleItems[selectedRuleIndex - 1], so a value of 2 selects the second
     * item.
     */
    var selectedRuleIndex: Int = 0
    var selectedActions: ActionUIItem? = null
    /**
     * markAsRead and stop are the flags applyMarkAsRead and applyStop fold into rebuilt actions;
     * each rebuild reuses the other flag's last value.
     */
    var markAsRead: Boolean = false
    var stop: Boolean = false
    var selectedCondition: ConditionUIItem? = null
    var conditionValue = ""
    var inputValue = ""
    var headerValues = ArrayList<String>()
    var ruleName: String? = null
    var modified: Boolean = false
    /**
     * Committed conditions of the rule being edited; updateSaveEnabled requires it non-empty and
     * hasUnsavedChanges compares it with the selected rule's conditions.
     */
    var conditions: MutableList<MailCondition> = ArrayList()
        private set
    lateinit var activeAccountManager: ActiveAccountStore
    /**
     * One item per server rule, numbered from 1; setRuleEnabled replaces items' mailRule in place,
     * which is the difference hasChanges detects.
     */
    var ruleItems: List<RuleUIItem> = listOf()
        private set

    /**
     * Loads configuration and rules together, or posts a network error under NOTIFY_RULE_LOADED
     * when offline.
     */
    fun reloadWithAuthenticationId(authenticationId: Long) {
        this.authenticationId = authenticationId
        initIfOnline()
    }

    /**
     * The rule list is replaced before NOTIFY_RULE_LOADED is posted, so observers reading
     * ruleItems on success see the new list; any exception posts the generic load error.
     */
    fun fetchRules() = appExecutors.backgroundExecutor().execute {
        try {
            val mailRules = filterRepository.getMailRules(authenticationId)
            applyRules(mailRules)
            postSuccess(NOTIFY_RULE_LOADED, null)
        } catch (e: Exception) {
            postError(loadErrorMessage(), NOTIFY_RULE_LOADED, e)
        }
    }

    /**
     * Numbers rules from 1 in list order, so three rules get ruleIds 1, 2 and 3, matching
     * selectedRuleIndex and the ids setRuleEnabled looks for.
     */
    private fun toRuleUIItems(rules: ImmutableList<MailRule>): List<RuleUIItem> {
        val ruleIds = rules.mapIndexed { index, rule -> (index + 1) to rule }
        val ruleUIItems = mutableListOf<RuleUIItem>()
        ruleIds.forEach { (index, mailRule) ->
            ruleUIItems.add(RuleUIItem(ruleId = index, mailRule = mailRule))
        }

        return ruleUIItems
    }

    /**
     * Reloads only the filter configuration, not the rule list, and skips the network check that
     * reloadWithAuthenticationId makes.
     */
    fun refreshRulesForAuthentication(authenticationId: Long) {
        this.authenticationId = authenticationId
        loadFilterConfig()
    }

    private fun loadFilterConfig() {
        appExecutors.backgroundExecutor().execute {
            try {
                // A null settings result posts nothing, and an exception is only logged at finer
                // level, so filterConfig keeps its previous value and the screen gets no error.
                val mailSettings = userInfoRepository.getMailSettings(authenticationId)
                if (mailSettings != null) {
                    // The filter configuration is read from the calendar property of the mail
                    // settings.
                    filterConfig = mailSettings.calendar
                    postSuccess(NOTIFY_SETTINGS_LOADED, null)
                }
            } catch (e: Exception) {
                log.logFiner("CreateRuleViewModel", "initMailFilterConfig exception " + e)
            }
        }
    }

    /**
     * Failure results carry the message, the cause and the operation code; success results below
     * carry no exception.
     */
    private fun postError(message: String?, code: Int, e: Throwable) {
        val result = OperationResult.builder<Any>()
            .success(false)
            .message(message)
            .exception(e)
            .code(code)
            .build()
        postResult(result)
    }

    private fun postSuccess(code: Int, message: String?) {
        val result = OperationResult.builder<Any>()
            .success(true)
            .message(message)
            .code(code)
            .build()
        postResult(result)
    }

    /**
     * A null response leaves mailRules and ruleItems untouched; a response with null or empty
     * rules clears ruleItems but still becomes the new baseline.
     */
    private fun applyRules(mailResponse: MailRules?) {
        if (mailResponse != null) {
            this.mailRules = mailResponse
            val rules = mailResponse.rules
            if (rules != null && rules.isEmpty().not()) {
                ruleItems = toRuleUIItems(rules)
            } else {
                ruleItems = listOf()
            }
        }
    }

    fun isValidDomain(domain: String): Boolean {
        return validator.isValidHostname(domain)
    }

    fun isValidEmail(inputEmail: String): Boolean {
        return validator.isValidEmail(inputEmail)
    }

    fun conditionHintText() = resources.getString(R.string.create_rule_condition_hint)

    fun loadErrorMessage() = resources.getString(R.string.common_error_try_later)

    fun saveErrorMessage() = resources.getString(R.string.common_error_save)

    fun networkErrorMessage(): String = resources.getString(R.string.error_network)

    fun formatCreateMessage(ruleName: String?): String {
        return String.format(
            resources.getString(R.string.create_rule_success_message),
            ruleName
        )
    }

    fun formatSaveMessage(ruleName: String?): String {
        return String.format(resources.getString(R.string.create_rule_success_update_message), ruleName)
    }

    private fun formatDeleteMessage(ruleName: String?): String {
        return String.format(resources.getString(R.string.create_rule_success_delete_message), ruleName)
    }

    fun formatRuleName(ruleName: String): String {
        return String.format(resources.getString(R.string.rule_name), ruleName)
    }

    fun discardLabel() = resources.getString(R.string.rule_action_discard)

    /**
     * With more than one value a multi-value condition is built with an empty single value;
     * otherwise the first entry is the value, so an empty list throws IndexOutOfBoundsException.
     * The result is staged in newConditions, not conditions.
     */
    fun addCondition(conditionHeader: String, conditionOperation: String, inputValues: List<String>) {
        val mailCondition = if (inputValues.size > 1) {
            buildMailCondition("", conditionOperation, conditionHeader, ImmutableList.copyOf(inputValues))
        } else {
            buildMailCondition(inputValues[0], conditionOperation, conditionHeader, ImmutableList.of())
        }
        mailCondition?.let {
            newConditions.add(ConditionUIItem(resource = it))
        }
    }

    /**
     * Staging list for conditions being composed; applyNewConditions moves its contents into
     * conditions and empties it, and canAddCondition caps its size.
     */
    var newConditions: ArrayList<ConditionUIItem> = ArrayList()
    /**
     * Removal goes by equals and drops the first equal item; a null argument or an empty list does
     * nothing.
     */
    fun removeNewCondition(conditionUIItem: ConditionUIItem?) {
        if (newConditions.isNotEmpty() && conditionUIItem != null) {
            newConditions.remove(conditionUIItem)
        }
    }

    /**
     * Without a loaded configuration maxConditions is 0, so no condition can be added.
     */
    fun canAddCondition(): Boolean {
        return newConditions.size < maxConditions()
    }

    /**
     * A new rule (index below 1) can be saved once it has actions, at least one condition and a
     * non-empty name; an existing rule also needs hasUnsavedChanges. Example: index 2 with the
     * stored name, conditions and actions leaves save disabled.
     */
    fun updateSaveEnabled() {
        val actionsAvailable = actionsLiveData.value != null
        val conditionsAvailable = conditions.isNotEmpty()
        val nameAvailable = ruleName != null && ruleName!!.isNotEmpty()
        val hasChanges = selectedRuleIndex > 0 && hasUnsavedChanges()
        val enabled = (hasChanges || selectedRuleIndex < 1) && actionsAvailable && conditionsAvailable && nameAvailable
        saveEnabledLiveData.value = enabled
    }

    /**
     * Name is compared case-sensitively; conditions and actions count as modified only when the
     * stored rule has them, so a stored rule without actions never reports an action change.
     */
    private fun hasUnsavedChanges(): Boolean {
        val currentRule = selectedRuleItem?.mailRule
        val renamed = !ruleName.equals(currentRule?.name, ignoreCase = false)

        val modifiedCondition = if (null != currentRule && currentRule.conditions != null) {
            currentRule.conditions != ImmutableList.copyOf(conditions)
        } else {
            false
        }

        val modifiedActions = if (null != currentRule && null != currentRule.actions) {
            currentRule.actions != actionsLiveData.value
        } else {
            false
        }

        return renamed || modifiedActions || modifiedCondition
    }

    /**
     * Callers read this only when selectedRuleIndex is at least 1, as updateSaveEnabled and
     * prepareUpdatedRules check first, because index 0 would address position -1.
     */
    val selectedRuleItem: RuleUIItem?
        get() {
            return if (ruleItems.isNotEmpty()) ruleItems[selectedRuleIndex - 1] else null
        }

    /**
     * True only when both lists are non-empty and differ by element equality, for example after
     * setRuleEnabled swaps in a rule with another enabled flag; an empty fetched list always gives
     * false.
     */
    fun hasChanges(): Boolean {
        val updatedItems = buildList { addAll(ruleItems.map { it.mailRule }) }
        val fetchedRules = mailRules?.rules
        return updatedItems.isNotEmpty() && (fetchedRules?.isNotEmpty() == true) && updatedItems != fetchedRules
    }

    /**
     * Clears staged and committed conditions and disables save; name, actions and index are left
     * for reset.
     */
    fun clearInputs() {
        newConditions.clear()
        conditions.clear()
        saveEnabledLiveData.value = false
    }

    /**
     * Wraps each condition into newConditions, then appends every staged condition, including ones
     * staged earlier, to conditions.
     */
    fun addConditions(mailConditions: ImmutableList<MailCondition>) {
        for (mailCondition in mailConditions) {
            ConditionUIItem(resource = mailCondition).also { newConditions.add(it) }
        }
        newConditions.map { it.mailCondition }.forEach { conditions.add(it) }
    }

    /**
     * Stores the new actions without publishing them; refreshActions must follow for
     * actionsLiveData and the save state to change.
     */
    fun applyMailActions(
        copyToFolder: String,
        discard: Boolean,
        markAsRead: Boolean,
        moveToFolder: String,
        forwardToEmail: String,
        stop: Boolean,
    ) {
        val mailActions = buildMailActions(copyToFolder, discard, markAsRead, moveToFolder, forwardToEmail, stop)
        selectedActions = ActionUIItem(mailAction = mailActions)
    }

    /**
     * Unlike applyMailActions, publishes the selection at once through refreshActions.
     */
    fun selectMailActions(mailActions: MailActions) {
        selectedActions = ActionUIItem(mailAction = mailActions)
        refreshActions()
    }

    /**
     * Replaces the committed conditions with the staged ones rather than appending, empties the
     * staging list, then re-evaluates save.
     */
    fun applyNewConditions() {
        conditions.clear()
        newConditions.map { it.mailCondition }.forEach { conditions.add(it) }
        newConditions.clear()
        updateSaveEnabled()
    }


    /**
     * The annotation silences lint's check on posting a possibly null value, since a cleared
     * selection must clear the observed actions.
     */
    @SuppressLint("NullSafeMutableLiveData")
    fun refreshActions() {
        actionsLiveData.value = selectedActions?.mailAction
        updateSaveEnabled()
    }

    fun applyMarkAsRead(markAsRead: Boolean) {
        this.markAsRead = markAsRead
        // Builds from the selection's forward, discard and move values plus the stored stop flag
        // and the new markAsRead; with selectedActions null the result is dropped and
        // refreshActions publishes null.
        val mailActions = MailActions.builder()
            .forwardToEmail(selectedActions?.mailAction?.getForwardToEmail())
            .stop(stop)
            .discard(selectedActions?.mailAction?.getDiscard())
            .moveToFolder(selectedActions?.mailAction?.getMoveToFolder())
            .markAsRead(this.markAsRead)
            .build()
        selectedActions?.mailAction = mailActions
        refreshActions()
    }

    fun applyStop(stopRules: Boolean) {
        this.stop = stopRules
        // Same rebuild as applyMarkAsRead, taking the new stop flag and the last markAsRead value.
        val mailActions = MailActions.builder()
            .forwardToEmail(selectedActions?.mailAction?.getForwardToEmail())
            .stop(stop)
            .discard(selectedActions?.mailAction?.getDiscard())
            .moveToFolder(selectedActions?.mailAction?.getMoveToFolder())
            .markAsRead(markAsRead)
            .build()
        selectedActions?.mailAction = mailActions
        refreshActions()
    }

    /**
     * Every item with a matching ruleId gets a rebuilt rule differing only in enabled; map's
     * result is discarded and the change happens through the assignment. Nothing is sent to the
     * server here.
     */
    fun setRuleEnabled(ruleId: Int, isEnabled: Boolean) {
        ruleItems.map {
            if (it.ruleId == ruleId) {
                it.mailRule = (
                    MailRule.builder()
                        .name(it.mailRule.name)
                        .actions(it.mailRule.actions)
                        .conditions(it.mailRule.conditions?.let { conditions -> ImmutableList.copyOf(conditions) })
                        .enabled(isEnabled)
                        .anyOrAll(it.mailRule.anyOrAll)
                        .build()
                )
            }
        }
    }

    /**
     * Comma-separated match-mode keys, read from filterFooter.
     */
    fun getAnyOrAll(): String? {
        return filterConfig?.filterFooter
    }

    /**
     * Maps or to the match-any label and and to the match-all label, skipping other keys; "or,and"
     * gives two entries and a missing configuration an empty map.
     */
    fun getAnyOrAllLabels(): HashMap<String, String> {
        val labels = HashMap<String, String>()
        val anyOrAll = getAnyOrAll()
        if (anyOrAll != null) {
            val keys = anyOrAll.split(",")

            for (key in keys) {
                if (key == "or") {
                    labels[key] = resources.getString(R.string.rule_match_any)
                } else if (key == "and") {
                    labels[key] = resources.getString(R.string.rule_match_all)
                }
            }
        }

        return labels
    }

    /**
     * Holds the same filterActions value as getActionKeys; mapHeaderLabels only tests it for null
     * to pick between the two from labels.
     */
    fun fromHeader(): String? {
        return filterConfig?.filterActions
    }

    fun headerKeys(): String? {
        return filterConfig?.filterConditionInputs
    }

    fun operationKey(): String? {
        return filterConfig?.filterConditionMatches
    }

    /**
     * Both limits default to 0 without a configuration, which makes canAddCondition and canAddRule
     * false.
     */
    fun maxConditions(): Int {
        return filterConfig?.maxFilterConditions ?: 0
    }

    fun maxRules(): Int {
        return filterConfig?.limit ?: 0
    }

    /**
     * Builds the whole header map to read one entry; null when body is not among the configured
     * keys.
     */
    val bodyLabel: String?
        get() = mapHeaderLabels(false)["body"]

    /**
     * Translates comma-separated header keys into labels and skips unknown keys. Example:
     * "from,toOrCc,subject" with includeDomain true yields from, toOrCc, subject and domain
     * entries.
     */
    fun mapHeaderLabels(includeDomain: Boolean): HashMap<String, String> {
        val headers = HashMap<String, String>()
        val hKeys = headerKeys()

        if (hKeys != null) {
            val headerKeys = hKeys.split(",")

            for (headerKey in headerKeys) {
                when (headerKey) {
                    "from" -> {
                        // The from label depends only on whether the action-key string is present.
                        val fromHeader = if (fromHeader() != null) {
                            resources.getString(
                                R.string.rule_condition_from
                            )
                        } else {
                            resources.getString(R.string.rule_condition_from_header)
                        }
                        headers[headerKey] = fromHeader
                    }

                    "to" -> headers[headerKey] =
                        resources.getString(R.string.rule_condition_to)

                    "cc" -> headers[headerKey] =
                        resources.getString(R.string.rule_condition_cc)

                    "toCc" -> headers[headerKey] =
                        resources.getString(R.string.rule_condition_to_cc)

                    "subject" -> headers[headerKey] =
                        resources.getString(R.string.rule_condition_subject)

                    "body" -> headers[headerKey] =
                        resources.getString(R.string.rule_condition_body)
                }
            }

            // toOrCc takes the combined label and displaces any toCc entry, so keys listing both
            // yield only toOrCc.
            if (headerKeys.contains("toOrCc")) {
                if (headers.containsKey("toCc"))
                    headers.remove("toCc")

                headers["toOrCc"] = resources.getString(R.string.rule_condition_to_cc)
            }

            // The domain entry is added only when header keys exist; without a configuration the
            // map stays empty even when includeDomain is true.
            if (includeDomain) headers["domain"] =
                resources.getString(R.string.rule_condition_domain)
        }
        return headers
    }

    val operationLabels: List<String>
        get() {
            // The primary operations, like the secondary ones, are the server's condition
            // operations from operationKey(); fromHeader() holds the action keys.
            val operations = operationKey()

            // Values keep key order and unknown keys are dropped, so "contains,foo,is" yields two
            // labels.
            val operationLabels = buildOperationLabels(operations)
            return operationLabels.values.toList()
        }

    /**
     * A LinkedHashMap keeps the server's order, so a label's position maps back to its key; a
     * repeated key keeps its first position.
     */
    fun buildOperationLabels(operationKeys: String?): LinkedHashMap<String, String> {
        val operations = LinkedHashMap<String, String>()
        if (operationKeys != null) {
            val keys = operationKeys.split(",")

            for (operationKey in keys) {
                when (operationKey) {
                    "is" -> operations[operationKey] = resources.getString(R.string.rule_operation_is)
                    "!is" -> operations[operationKey] =
                        resources.getString(R.string.rule_operation_is_not)

                    "contains" -> operations[operationKey] =
                        resources.getString(R.string.rule_operation_contains)

                    "!contains" -> operations[operationKey] =
                        resources.getString(R.string.rule_operation_not_contains)

                    "startsWith" -> operations[operationKey] =
                        resources.getString(R.string.rule_operation_starts_with)

                    "endsWith" -> operations[operationKey] =
                        resources.getString(R.string.rule_operation_ends_with)

                    "matches" -> operations[operationKey] =
                        resources.getString(R.string.rule_operation_matches)

                    "!matches" -> operations[operationKey] =
                        resources.getString(R.string.rule_operation_not_matches)
                }
            }
        }

        return operations
    }

    /**
     * Gives the same list as operationLabels.
     */
    fun getSecondaryOperationLabels(): List<String> {
        val operations = operationKey()

        val operationLabels = buildOperationLabels(operations)
        return operationLabels.values.toList()
    }

    fun setHeaderText(headerText: String) {
        mailConditionHeaderValue = headerText
    }

    /**
     * A list of more than one element sets values; otherwise only the single value is set, so a
     * one-element list is ignored in favour of value.
     */
    fun buildMailCondition(
        value: String, operation: String, header: String, values: ImmutableList<String>,
    ): MailCondition {
        val conditionBuilder = MailCondition.builder()
        conditionBuilder.header(header)
        conditionBuilder.operation(operation)

        if (values.size > 1) {
            conditionBuilder.values(values)
        } else {
            conditionBuilder.value(value)
        }

        return conditionBuilder.build()
    }

    /**
     * Empty strings mean the action is absent and leave that builder field unset; the three flags
     * are always set.
     */
    fun buildMailActions(
        copyToFolder: String,
        discard: Boolean,
        markAsRead: Boolean,
        moveToFolder: String,
        forwardToEmail: String,
        stop: Boolean,
    ): MailActions {
        val actionsBuilder =
            MailActions.builder()
        actionsBuilder.discard(discard)
        actionsBuilder.stop(stop)
        actionsBuilder.markAsRead(markAsRead)

        if (copyToFolder.isNotEmpty()) actionsBuilder.copyToFolder(copyToFolder)

        if (moveToFolder.isNotEmpty()) actionsBuilder.moveToFolder(moveToFolder)

        if (forwardToEmail.isNotEmpty()) actionsBuilder.forwardToEmail(forwardToEmail)
        return actionsBuilder.build()
    }

    /**
     * Labels only move, redirect and deleteimmediately; other keys are skipped.
     */
    fun getActionLabels(): HashMap<String, String> {
        val labels = HashMap<String, String>()
        val actions = getActionKeys()
        if (actions != null) {
            val actionKeys = actions.split(",")

            for (actionKey in actionKeys) {
                when (actionKey) {
                    "move" -> labels[actionKey] = resources.getString(R.string.rule_action_move)
                    "redirect" -> labels[actionKey] =
                        resources.getString(R.string.rule_action_redirect)

                    "deleteimmediately" -> labels[actionKey] =
                        resources.getString(R.string.rule_action_remove)
                }
            }
        }

        return labels
    }

    /**
     * The base list is ruleItems when it differs from the fetched rules, so pending enable toggles
     * are saved too, otherwise the fetched list. The new rule is appended, then an edit (index
     * above 0) removes the old version; with no fetched rules the list is null and nothing is
     * added.
     */
    fun addRule(newMailRule: MailRule) {
        val searchCondition = selectedRuleIndex > 0
        if (isNetworkAvailable()) {
            val mailRulesBuilder = MailRules.builder()
            var rules: MutableList<MailRule>? = if (hasChanges()) {
                buildList { addAll(ruleItems.map { it.mailRule }) }.toMutableList()
            } else {
                mailRules?.rules?.toMutableList()
            }
            rules?.add(newMailRule)
            if (searchCondition) {
                prepareUpdatedRules(rules, mailRulesBuilder)
            } else {
                submitNewRules(rules, mailRulesBuilder)
            }
        } else {
            postError(networkErrorMessage(), NOTIFY_RULE_CREATED, NetworkUnavailableException())
        }
    }

    /**
     * Removes the selected rule by equality and saves the rest. Example: editing the second of [A,
     * B] into B' turns [A, B, B'] into [A, B'].
     */
    private fun prepareUpdatedRules(
        rules: MutableList<MailRule>?,
        mailRulesBuilder: MailRules.Builder
    ) {
        if (selectedRuleIndex > 0 && selectedRuleItem != null) {
            val currentRule = selectedRuleItem?.mailRule
            if (null != currentRule && rules?.contains(currentRule) == true) {
                rules.remove(currentRule)
            }
        }
        val updatedRulesList = rules?.let { ImmutableList.copyOf(it.toList()) }
        mailRulesBuilder.rules(updatedRulesList)
        val mailRules = mailRulesBuilder.build()

        saveRules(rules)
    }

    /**
     * Posts the create confirmation with the current ruleName; a null server response posts
     * nothing.
     */
    private fun submitNewRules(
        rules: MutableList<MailRule>?,
        mailRulesBuilder: MailRules.Builder
    ) {
        val updatedRulesListNew = rules?.let { ImmutableList.copyOf(it.toList()) }
        mailRulesBuilder.rules(updatedRulesListNew)
        val updatedRules = mailRulesBuilder.build()

        appExecutors.backgroundExecutor().execute {
            try {
                val updatedMailRules = filterRepository.updateRules(authenticationId, updatedRules)
                if (updatedMailRules != null) {
                    applyRules(updatedMailRules)
                    postSuccess(NOTIFY_RULE_CREATED, formatCreateMessage(ruleName))
                }
            } catch (e: Exception) {
                postError(saveErrorMessage(), NOTIFY_RULE_CREATED, e)
            }
        }
    }

    /**
     * Edits the fetched list rather than ruleItems, so unsaved enable toggles are not sent. When
     * the last rule is removed success is posted even for a null response, which then leaves the
     * local lists unchanged.
     */
    fun removeRuleItem(rulesUIItem: RuleUIItem) {
        if (isNetworkAvailable()) {
            val mailRule = rulesUIItem.mailRule
            val updatedRulesList = mailRules?.rules?.toMutableList()
            updatedRulesList?.remove(mailRule)
            val updatedRules = updatedRulesList?.let { ImmutableList.copyOf(it.toList()) }
            val mailRules = MailRules.builder().rules(updatedRules).build()

            appExecutors.backgroundExecutor().execute {
                try {
                    val updatedMailRules = filterRepository.updateRules(authenticationId, mailRules)
                    if (updatedRulesList?.size == 0) {
                        applyRules(updatedMailRules)
                        postSuccess(NOTIFY_DELETE_RULE, formatDeleteMessage(mailRule.name))
                    } else if (updatedMailRules != null) {
                        applyRules(updatedMailRules)
                        postSuccess(NOTIFY_DELETE_RULE, formatDeleteMessage(mailRule.name))
                    }
                } catch (e: Exception) {
                    postError(saveErrorMessage(), NOTIFY_DELETE_RULE, e)
                }
            }
        } else {
            postError(networkErrorMessage(), NOTIFY_DELETE_RULE, NetworkUnavailableException())
        }
    }

    fun getActionKeys(): String? {
        return filterConfig?.filterActions
    }

    /**
     * Returns editing state to a new rule; ruleName, markAsRead and stop keep their values.
     */
    fun reset() {
        clearInputs()
        selectedActions = null
        actionsLiveData.value = null
        selectedRuleIndex = 0
    }

    /**
     * Both background loads start together, so their results can arrive in either order under
     * their own codes.
     */
    private fun initIfOnline() {
        if (isNetworkAvailable()) {
            loadFilterConfig()
            fetchRules()
        } else {
            postError(networkErrorMessage(), NOTIFY_RULE_LOADED, NetworkUnavailableException())
        }
    }

    fun isNetworkAvailable() = networkUtil.isNetworkConnected()

    /**
     * activeAccountManager must be set first. No result is posted; callers read folders
     * afterwards, and null entries from the repository are dropped.
     */
    fun loadFolders() {
        appExecutors.backgroundExecutor().execute {
            activeAccountManager.getActiveAccount()?.let {
                this@RulesViewModel.folders = folderRepository.getFolders(it.accountId().userId).filterNotNull()
            }
        }
    }

    /**
     * Saves ruleItems without the selected rule, which prepareUpdatedRules drops when
     * selectedRuleIndex is at least 1; at index 0 the list is saved unchanged.
     */
    fun deleteSelectedRule() {
       if (isNetworkAvailable()) {
           val rules = buildList { addAll(ruleItems.map { it.mailRule }) }

           prepareUpdatedRules(rules.toMutableList(), MailRules.builder())
       } else {
           postError(networkErrorMessage(), NOTIFY_RULE_UPDATED, NetworkUnavailableException())
       }
    }

    /**
     * Sends the whole list as the new rule set; success posts the update message with the current
     * ruleName, and a null response posts nothing.
     */
    fun saveRules(updatedMailRules: List<MailRule>?) {
        val mailRulesBuilder = MailRules.builder()
        val updatedRules = updatedMailRules?.let { ImmutableList.copyOf(it.toList()) }
        mailRulesBuilder.rules(updatedRules)
        val mailRules = mailRulesBuilder.build()

        appExecutors.backgroundExecutor().execute {
            try {
                val updatedMailRules = filterRepository.updateRules(authenticationId, mailRules)
                if (updatedMailRules != null) {
                    applyRules(updatedMailRules)
                    postSuccess(NOTIFY_RULE_UPDATED, formatSaveMessage(ruleName))
                }
            } catch (e: Exception) {
                postError(saveErrorMessage(), NOTIFY_RULE_UPDATED, e)
            }
        }
    }

    fun extractRules(rulesUIItemList: List<RuleUIItem>): List<MailRule> {
       return rulesUIItemList.map { it.mailRule }.toList()
    }

    /**
     * Only records the analytics event; removeRuleItem performs the deletion.
     */
    fun onDeleteRulesItem() {
        logSettingsOperation(SettingsOperations.DELETE_RULES_ITEM)
    }


    private fun logSettingsOperation(operations: SettingsOperations) {
        settingsAnalyticsDelegate.trackOperation(operations)
    }

    /**
     * No result is published on success. Storing the response in mailRules makes hasChanges false again once
     * ruleItems matches the saved list. When offline, nothing happens.
     */
    fun updateRules(updatedMailRulesList: List<MailRule>) {
        if (isNetworkAvailable()) {
            val rules = MailRules.builder()
                .rules(ImmutableList.copyOf(updatedMailRulesList.toList()))
                .build()
            appExecutors.backgroundExecutor().execute {
                try {
                    val updatedMailRules = filterRepository.updateRules(authenticationId, rules)
                    // Assigned on the background thread; ruleItems is not rebuilt from the
                    // response.
                    this@RulesViewModel.mailRules = updatedMailRules
                } catch (e: Exception) {
                    // The list shows a failed load's code as a toast and stays open; a failed
                    // update's code would leave it.
                    postError(saveErrorMessage(), NOTIFY_RULE_LOADED, e)
                }
            }
        }
    }

    /**
     * False while no configuration is loaded, since maxRules is then 0.
     */
    fun canAddRule(): Boolean {
        return ruleItems.size < maxRules()
    }

    fun addRuleLabel(): String {
        return resources.getString(R.string.add_rule)
    }
}
