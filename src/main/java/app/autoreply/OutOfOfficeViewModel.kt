/*
 * Backs the auto-reply settings screen by keeping one working OutOfOfficeItem, replacing it with a
 * rebuilt copy on each edit, and exposing copies of it plus loading and saving flags through
 * LiveData. init must run first: it sets up a blank item, then syncs the repository on the
 * background executor and swaps in the stored settings when they carry both dates. Each setter
 * calls scheduleUiUpdate, which compares the working item with the stored settings on a background
 * thread and reports any difference through the loading flag. onSaveClicked checks the message
 * and, when the DEFAULT_SCHEDULING resource is true, the dates; saveAutoReply then converts the
 * item to VacationSettings and stores it. Outcomes and errors reach the screen as Result2 values
 * through postResult.
 */
package app.autoreply

import android.app.Application
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.minonia.messaging.whitelabelmail.entity.VacationMessageMode
import com.minonia.messaging.whitelabelmail.entity.VacationSettings
import com.minonia.messaging.whitelabelmail.repository.RepositoryException
import com.minonia.messaging.whitelabelmail.ui.common.BaseViewModel
import com.minonia.messaging.whitelabelmail.ui.common.date.DateUtils
import com.minonia.messaging.whitelabelmail.ui.settings.SettingsAnalytics
import com.minonia.messaging.whitelabelmail.ui.settings.SettingsOperations
import com.minonia.dradavel.NetworkUnavailableException
import app.concurrency.BoolRes
import app.concurrency.ExecutorProvider
import app.concurrency.IconRes
import app.concurrency.StringRes
import app.log.LogDispatcher
import system.MockableSystem
import app.repository.VacationMessageRepository
import app.message.list.Result2
import java.util.Calendar
import java.util.Date
import kotlin.properties.Delegates

public class OutOfOfficeViewModel constructor(
    application: Application,
    log: LogDispatcher,
    appExecutors: ExecutorProvider,
    vacationMessageRepository: VacationMessageRepository,
    dateUtils: DateUtils,
    settingsAnalyticsDelegate: SettingsAnalytics,
    mockableSystem: MockableSystem
        ) : BaseViewModel(application, log, appExecutors) {

    private val vacationRepository: VacationMessageRepository
    private val dateUtils: DateUtils
    private val settingsAnalytics: SettingsAnalytics
    private val mockableSystem: MockableSystem
    private val resources: Resources
    /**
     * Working copy the screen edits; each change replaces it as a whole. Since it is lateinit, any
     * method that reads it before init has run throws UninitializedPropertyAccessException.
     */
    private lateinit var outOfOfficeUIItem: OutOfOfficeItem
    /**
     * Set only after init has started the sync, so later init calls are ignored whatever id they
     * pass.
     */
    private var initialized: Boolean = false
    private val uiItemLiveData: MutableLiveData<OutOfOfficeItem>
    private val isSavingLiveData: MutableLiveData<Boolean>
    private val isLoadingLiveData: MutableLiveData<Boolean>
    /**
     * Assigned by init; reading it earlier, as scheduleUiUpdate, syncVacationMessage and
     * toVacationMessage do, makes the notNull delegate throw IllegalStateException.
     */
    private var authenticationId: Long by Delegates.notNull()

    val uiItem: LiveData<OutOfOfficeItem>
        get() = uiItemLiveData

    /**
     * Current instant from the device clock via Calendar; adding zero days leaves it unchanged.
     * Unlike createDateTime, it does not read mockableSystem.
     */
    val todayMillis: Long
        get() {
            val today = Calendar.getInstance()
            today.add(Calendar.DAY_OF_MONTH, 0)
            return today.timeInMillis
        }

    val loadingLiveData: LiveData<Boolean>
        get() = isLoadingLiveData

    val savingLiveData: LiveData<Boolean>
        get() = isSavingLiveData

    init {
        uiItemLiveData = MutableLiveData()
        isSavingLiveData = MutableLiveData(false)
        isLoadingLiveData = MutableLiveData(false)
        resources = application.getResources()
        this.vacationRepository = vacationMessageRepository
        this.dateUtils = dateUtils
        this.settingsAnalytics = settingsAnalyticsDelegate
        this.mockableSystem = mockableSystem
    }

    public fun getOnOffStringRes(enabled: Boolean): Int {
        if (enabled) {
            return IconRes.ON
        }
        return IconRes.OFF
    }

    public fun formatDate(year: Int, month: Int, day: Int): String {
        return formatMediumDate(dateUtils.createDate(year, month, day))
    }

    public fun formatTime(hour: Int, minute: Int): String {
        return formatShortDate(dateUtils.todayAt(hour, minute))
    }

    /**
     * Runs once per view model. It publishes a blank item right away (start now, end tomorrow,
     * empty message) so the screen has something to show, then starts the background sync that may
     * replace it.
     */
    public fun init(authenticationId: Long) {
        if (!initialized) {
            this.authenticationId = authenticationId
            outOfOfficeUIItem = newBuilder().build()
            updateLiveData()
            syncVacationMessage()
            initialized = true
        }
    }

    public fun is24HourFormat(): Boolean {
        return dateUtils.is24HourFormat()
    }

    /**
     * Null and the empty string both count as empty; whitespace-only text does not.
     */
    public fun isMessageEmpty(): Boolean {
        val message: String? = outOfOfficeUIItem.message2()
        return message == null || message.length == 0
    }

    /**
     * Compares year, then month, then day, and is true only when date is strictly later; equal
     * dates or a null argument give false. Example: in the same year, months 4 and 3 give true
     * whatever the days.
     */
    public fun isStartDateAfter(date: CalendarDate?, end: CalendarDate?): Boolean {
        return date != null && end != null && (date.year() > end.year() || date.year() == end.year() && date.month() > end.month() || date.year() == end.year() && date.month() == end.month() && date.day() > end.day())
    }

    /**
     * Same comparison as isStartDateAfter; isWithinCurrentPeriod uses this one and isEndDateValid
     * uses the other.
     */
    public fun isDateAfter(date: CalendarDate?, end: CalendarDate?): Boolean {
        return date != null && end != null && (date.year() > end.year() || date.year() == end.year() && date.month() > end.month() || date.year() == end.year() && date.month() == end.month() && date.day() > end.day())
    }

    /**
     * Strictly later by hour, then minute: 10:30 against 10:30 gives false, 10:31 gives true, and
     * a null argument gives false.
     */
    public fun isTimeAfter(time: TimeOfDay?, end: TimeOfDay?): Boolean {
        return time != null && end != null && (time.hour() > end.hour() || time.hour() == end.hour() && time.minute() > end.minute())
    }

    /**
     * Like isTimeAfter, but equal minutes count: 10:30 against 10:30 gives true, so a start in the
     * current minute still passes isWithinCurrentPeriod.
     */
    public fun isTimeOnOrAfter(time: TimeOfDay?, end: TimeOfDay?): Boolean {
        return time != null && end != null && (time.hour() > end.hour() || time.hour() == end.hour() && time.minute() >= end.minute())
    }

    public fun isSameDate(date: CalendarDate?, end: CalendarDate?): Boolean {
        return date != null && end != null && date.day() == end.day() && date.month() == end.month() && date.year() == end.year()
    }

    /**
     * Acts only on a real change. Turning it on resets any existing start and end through
     * applyDayOffset, discarding dates picked earlier; turning it off keeps them.
     */
    public fun setEnabled(enabled: Boolean) {
        if (enabled != outOfOfficeUIItem.isEnabled) {
            outOfOfficeUIItem = outOfOfficeUIItem.toBuilder().enabled(enabled).build()
            if (enabled) {
                // Offset 0 puts start at now and end one day later. With DEFAULT_SCHEDULING false,
                // offset 5 moves both five years ahead, because applyDayOffset passes it on as a
                // year offset.
                applyDayOffset(if (shouldDefaultSchedule()) 0 else 5)
            }
            scheduleUiUpdate()
        }
    }

    public fun setEchoMode(echo: Boolean) {
        if (echo != outOfOfficeUIItem.isEchoMode) {
            outOfOfficeUIItem = outOfOfficeUIItem.toBuilder().echo(echo).build()
            scheduleUiUpdate()
        }
    }

    /**
     * Edits only an existing start; when start() is null, the call does nothing and no UI update
     * is scheduled. The other three date and time setters follow the same rule.
     */
    public fun setStartDate(year: Int, month: Int, day: Int) {
        val start: ScheduledDateTime? = outOfOfficeUIItem.start()
        if (start != null) {
            outOfOfficeUIItem = outOfOfficeUIItem.toBuilder().start(start.toBuilder().date(createCalendarDate(year, month, day)).build()).build()
            scheduleUiUpdate()
        }
    }

    public fun setStartTime(hour: Int, minute: Int) {
        val start: ScheduledDateTime? = outOfOfficeUIItem.start()
        if (start != null) {
            outOfOfficeUIItem = outOfOfficeUIItem.toBuilder().start(start.toBuilder().time(createTimeOfDay(hour, minute)).build()).build()
            scheduleUiUpdate()
        }
    }

    public fun setEndDate(year: Int, month: Int, day: Int) {
        val end: ScheduledDateTime? = outOfOfficeUIItem.end()
        if (end != null) {
            outOfOfficeUIItem = outOfOfficeUIItem.toBuilder().end(end.toBuilder().date(createCalendarDate(year, month, day)).build()).build()
            scheduleUiUpdate()
        }
    }

    public fun setEndTime(hour: Int, minute: Int) {
        val end: ScheduledDateTime? = outOfOfficeUIItem.end()
        if (end != null) {
            outOfOfficeUIItem = outOfOfficeUIItem.toBuilder().end(end.toBuilder().time(createTimeOfDay(hour, minute)).build()).build()
            scheduleUiUpdate()
        }
    }

    public fun setMessage(message: String) {
        if (message != outOfOfficeUIItem.message2()) {
            outOfOfficeUIItem = outOfOfficeUIItem.toBuilder().message(message).build()
            scheduleUiUpdate()
        }
    }

    /**
     * Publishes a fresh copy only when the working item differs by value from the current LiveData
     * value; postValue lets the background jobs call this too.
     */
    public fun updateLiveData() {
        val liveDataItem: OutOfOfficeItem? = uiItemLiveData.value
        if (liveDataItem != outOfOfficeUIItem) {
            uiItemLiveData.postValue(outOfOfficeUIItem.toBuilder().build())
        }
    }

    /**
     * The repository read and the comparison run on the background executor. Afterwards the
     * loading flag is true when the edits differ from what is stored, and the item is republished.
     */
    public fun scheduleUiUpdate() {
        appExecutors.background().execute {
            // The item is dirty when it differs from the stored vacation settings
            val dirty: Boolean =
                outOfOfficeUIItem != toUiItem(vacationRepository.getVacationSettings(authenticationId))
            setLoading(dirty)
            updateLiveData()
        }
    }

    /**
     * A disabled reply is saved with no checks, so turning auto-reply off never fails validation.
     * An enabled reply needs a non-empty message, and the date checks run only when
     * DEFAULT_SCHEDULING is true; each failure posts a Result2 with success false instead of
     * saving.
     */
    public fun onSaveClicked() {
        if (!outOfOfficeUIItem.isEnabled) {
            saveAutoReply()
        } else if (isMessageEmpty()) {
            postResult(Result2.builder<Any>().success(false).message(resources.getString(StringRes.MESSAGE_EMPTY)).build())
        } else {
            // The start-before-end check comes before the period check, so a reversed range
            // reports END_DATE_INVALID rather than DATE_OUTSIDE_PERIOD.
            if (shouldDefaultSchedule() && !isEndDateValid()) {
                postResult(Result2.builder<Any>().success(false).message(resources.getString(StringRes.END_DATE_INVALID)).build())
            } else if (shouldDefaultSchedule() && !isWithinCurrentPeriod()) {
                postResult(Result2.builder<Any>().success(false).message(resources.getString(StringRes.DATE_OUTSIDE_PERIOD)).build())
            } else {
                saveAutoReply()
            }
        }
    }

    /**
     * The saving flag is raised before the job is queued and lowered after the sync, so the screen
     * shows progress during the first load.
     */
    private fun syncVacationMessage() {
        setSaving(true)
        appExecutors.background().execute {
            try {
                vacationRepository.sync(authenticationId)
            } catch (e: Exception) {
                // A failed sync is reported but does not stop the job: it still reads whatever
                // settings the repository returns.
                log.logSevereWithThrowable("OutOfOfficeViewModel", "Sync failed", e)
                showError(e, resources.getString(StringRes.SYNC_FAILED))
            }
            setSaving(false)
            val vacationSettings: VacationSettings? = vacationRepository.getVacationSettings(authenticationId)
            // Settings that lack either date leave the blank item from init in place; otherwise
            // toUiItem would fill those dates with the current time.
            if (vacationSettings != null && vacationSettings.startDate != null && vacationSettings.endDate != null) {
                outOfOfficeUIItem = toUiItem(vacationSettings)
                updateLiveData()
            }
        }
    }

    private fun saveAutoReply() {
        // The analytics event is recorded on every attempt, before the outcome is known.
        logSettingsOperation(SettingsOperations.SAVE_AUTO_REPLY)
        setSaving(true)
        appExecutors.background().execute {
            try {
                vacationRepository.save(toVacationMessage(outOfOfficeUIItem))
                postResult(Result2.builder<Any>().success(true).message(resources.getString(StringRes.SAVED)).build())
                // Clearing the loading flag marks the item as matching what is stored. On failure
                // the flag stays set, while the saving flag is cleared on both paths.
                setLoading(false)
                setSaving(false)
            } catch (e: Exception) {
                log.logSevereWithThrowable("OutOfOfficeViewModel", "Failed to set vacation message", e)
                showError(e, resources.getString(StringRes.SAVE_FAILED))
                setSaving(false)
            }
        }
    }

    /**
     * Requires the end to be strictly after the start, either on a later date or on the same date
     * at a later time. The same date at 09:00 and 09:00 is invalid, and so is a missing start or
     * end.
     */
    private fun isEndDateValid(): Boolean {
        val end: ScheduledDateTime? = outOfOfficeUIItem.end()
        val start: ScheduledDateTime? = outOfOfficeUIItem.start()
        if (end == null || start == null) {
            return false
        }
        return isStartDateAfter(end.date(), start.date()) || isSameDate(end.date(), start.date()) && isTimeAfter(end.time(), start.time())
    }

    private fun isWithinCurrentPeriod(): Boolean {
        val endScheduledTime: ScheduledDateTime? = outOfOfficeUIItem.end()
        val startScheduledTime: ScheduledDateTime? = outOfOfficeUIItem.start()
        if (endScheduledTime == null || startScheduledTime == null) {
            return false
        }
        // The current moment comes from dateUtils and is reduced to minutes so it can be compared
        // with the schedule.
        val currentDateTime: ScheduledDateTime = toDateTime(dateUtils.now().getTime())
        val today: CalendarDate = currentDateTime.date()
        // Start and end must both be today or later, and on today's date their time must be at or
        // after the current minute. Example: at 14:20, a start today at 14:20 passes and one at
        // 14:19 fails.
        return (isDateAfter(startScheduledTime.date(), today)
                || (isSameDate(startScheduledTime.date(), today)
                && isTimeOnOrAfter(startScheduledTime.time(), currentDateTime.time())))
                && (isDateAfter(endScheduledTime.date(), today)
                || (isSameDate(endScheduledTime.date(), today)
                && isTimeOnOrAfter(endScheduledTime.time(), currentDateTime.time())))
    }

    private fun logSettingsOperation(settingsOperation: SettingsOperations) {
        settingsAnalytics.trackOperation(settingsOperation)
    }

    /**
     * Only a RepositoryException whose direct cause is NetworkUnavailableException swaps in the
     * network message; any other error keeps the message passed in. The exception is attached to
     * the result in both cases.
     */
    private fun showError(e: Exception, message: String) {
        var message: String = message
        if (e is RepositoryException) {
            if (e.cause is NetworkUnavailableException) {
                message = resources.getString(StringRes.NETWORK_UNAVAILABLE)
            }
        }
        postResult(Result2.builder<Any>().success(false).message(message).exception(e).build())
    }

    /**
     * Posts only when the flag differs from the current LiveData value. The null check does not
     * block here, since both flags start as false.
     */
    private fun setLoading(loading: Boolean) {
        if (isLoadingLiveData.value != null && isLoadingLiveData.value != loading) {
            isLoadingLiveData.postValue(loading)
        }
    }

    private fun setSaving(saving: Boolean) {
        if (isSavingLiveData.value != null && isSavingLiveData.value != saving) {
            isSavingLiveData.postValue(saving)
        }
    }

    // The offset is applied to the year of the current date
    private fun applyDayOffset(offset: Int) {
        // Each side is replaced only when already present: start gets the shifted current time and
        // end the shifted current time plus one day.
        if (outOfOfficeUIItem.start() != null) {
            outOfOfficeUIItem = outOfOfficeUIItem.toBuilder().start(createStartDateTime(offset)).build()
        }
        if (outOfOfficeUIItem.end() != null) {
            outOfOfficeUIItem = outOfOfficeUIItem.toBuilder().end(createEndDateTime(offset)).build()
        }
    }

    /**
     * A null argument yields the blank item from newBuilder. Null stored dates become the current
     * time through toDateTime, and defaultScheduling comes from the resource, not from storage.
     */
    private fun toUiItem(vacationSettings: VacationSettings?): OutOfOfficeItem {
        val builder: OutOfOfficeItem.Builder = newBuilder()
        if (vacationSettings != null) {
            builder.enabled(vacationSettings.enabled)
            builder.echo(vacationSettings.mode == VacationMessageMode.ECHO)
            builder.start(toDateTime(vacationSettings.startDate))
            builder.end(toDateTime(vacationSettings.endDate))
            builder.message(vacationSettings.message)
            builder.defaultScheduling(shouldDefaultSchedule())
        }
        return builder.build()
    }

    fun newBuilder(): OutOfOfficeItem.Builder {
        // enabled and echo start as false via OutOfOfficeItem.newBuilder; start is now and end is
        // tomorrow, both read from dateUtils.
        return OutOfOfficeItem.newBuilder().start(toDateTime(dateUtils.now().time)).end(toDateTime(dateUtils.getTomorrow().time)).message("").defaultScheduling(shouldDefaultSchedule())
    }

    private fun createEndDateTime(offset: Int): ScheduledDateTime {
        return createDateTime(offset, 1)
    }

    private fun createStartDateTime(offset: Int): ScheduledDateTime {
        return createDateTime(offset, 0)
    }

    // Current date and time shifted by the given number of years and days
    private fun createDateTime(yearOffset: Int, dayOffset: Int): ScheduledDateTime {
        val calendar: Calendar = Calendar.getInstance()
        calendar.setTimeInMillis(mockableSystem.currentTimeMillis())
        // Reads mockableSystem's clock, while newBuilder reads dateUtils. Calendar.MONTH is
        // zero-based, so the month is stored in that form, and the offsets are added to the year
        // and day-of-month values as read.
        return ScheduledDateTime.newBuilder().date(CalendarDate.newBuilder().day(calendar.get(Calendar.DAY_OF_MONTH) + dayOffset).month(calendar.get(Calendar.MONTH)).year(calendar.get(Calendar.YEAR) + yearOffset).build()).time(TimeOfDay.newBuilder().hour(calendar.get(Calendar.HOUR_OF_DAY)).minute(calendar.get(Calendar.MINUTE)).build()).build()
    }

    /**
     * A null millis value means now, so a missing stored date shows as the current moment. Seconds
     * and smaller units are dropped, because ScheduledDateTime keeps only hour and minute.
     */
    public fun toDateTime(millis: Long?): ScheduledDateTime {
        val date: Date = if (millis != null) Date(millis) else dateUtils.now()
        return ScheduledDateTime.newBuilder().date(toCalendarDate(date)).time(toTimeOfDay(date)).build()
    }

    /**
     * Reverses toDateTime at minute precision. A null dateTime gives null, which toVacationMessage
     * stores as a missing date.
     */
    public fun toEpochMillis(dateTime: ScheduledDateTime?): Long? {
        if (dateTime != null) {
            val date: CalendarDate = dateTime.date()
            val time: TimeOfDay = dateTime.time()
            if (date != null && time != null) {
                return dateUtils.createDateTime(date.year(), date.month(), date.day(), time.hour(), time.minute()).time
            }
        }
        return null
    }

    private fun toVacationMessage(item: OutOfOfficeItem): VacationSettings {
        // Echo mode maps to ECHO and anything else to REPLY; accountId is the id given to init.
        return VacationSettings.builder().accountId(authenticationId).enabled(item.isEnabled)
            .mode(if (item.isEchoMode) VacationMessageMode.ECHO else VacationMessageMode.REPLY)
            .message(item.message2()).startDate(toEpochMillis(item.start()))
            .endDate(toEpochMillis(item.end())).build()
    }

    private fun toCalendarDate(date: Date): CalendarDate {
        return createCalendarDate(dateUtils.getYear(date), dateUtils.getMonth(date), dateUtils.getDayOfMonth(date))
    }

    private fun toTimeOfDay(date: Date): TimeOfDay {
        return createTimeOfDay(dateUtils.getHourOfDay(date), dateUtils.getMinute(date))
    }

    private fun formatMediumDate(dateTime: Date): String {
        return dateUtils.formatDate(dateTime, DateUtils.Style.MEDIUM)
    }

    private fun formatShortDate(dateTime: Date): String {
        return dateUtils.formatTime(dateTime, DateUtils.Style.SHORT)
    }

    private fun createCalendarDate(year: Int, month: Int, day: Int): CalendarDate {
        return CalendarDate.newBuilder().year(year).month(month).day(day).build()
    }

    private fun createTimeOfDay(hour: Int, minute: Int): TimeOfDay {
        return TimeOfDay.newBuilder().hour(hour).minute(minute).build()
    }

    private fun shouldDefaultSchedule(): Boolean {
        // Read from resources on every call; true turns on the date checks in onSaveClicked and
        // selects the zero offset in setEnabled.
        return resources.getBoolean(BoolRes.DEFAULT_SCHEDULING)
    }
}
