package app.repository

import androidx.lifecycle.LiveData
import com.minonia.messaging.whitelabelmail.entity.MailSettings

/** The signed-in user's settings and capabilities (UserInfo rows), kept in step with the server. */
interface UserInfoRepository {
    fun getUserInfoLiveData(accountId: Long): LiveData<MailSettings?>

    fun syncUserInfo(accountId: Long, ssoLogin: Boolean)

    /** Queues the background sync of the user info. */
    fun initUserInfoSync(authenticationId: Long, ssoLogin: Boolean)

    fun getUserInfo(accountId: Long): MailSettings?
}
