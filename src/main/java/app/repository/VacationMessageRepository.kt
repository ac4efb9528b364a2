package app.repository

import androidx.lifecycle.LiveData
import com.minonia.messaging.whitelabelmail.entity.VacationSettings

/** The account's auto-reply (vacation) message: kept on the server and mirrored locally. */
interface VacationMessageRepository {
    fun save(vacationMessage: VacationSettings)

    fun sync(authenticationId: Long)

    fun getVacationSettings(authenticationId: Long): VacationSettings?

    fun observeVacationMessage(authenticationId: Long): LiveData<VacationSettings?>
}
