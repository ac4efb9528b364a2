package permission

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject

/**
 * Hands a view model's permission request to the screen: the screen observes [requests] and asks
 * the system for the permissions, showing the rationale string when needed.
 */
class PermissionRequester @Inject constructor() {
    class Request(val permissions: Array<String>, val rationaleResId: Int)

    private val pending = MutableLiveData<Request>()

    val requests: LiveData<Request> get() = pending

    fun requestPermissions(permissions: Array<String>, rationaleResId: Int) {
        pending.postValue(Request(permissions, rationaleResId))
    }
}
