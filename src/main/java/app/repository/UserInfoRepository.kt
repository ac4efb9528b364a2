package app.repository

import androidx.lifecycle.LiveData
import com.minonia.messaging.whitelabelmail.entity.MailSettings

/** The signed-in user's mail settings (UserInfo rows), fetched from the server. */
interface UserInfoRepository {
    fun observeMailSettings(accountId: Long): LiveData<MailSettings?>

    fun syncUserInfo(accountId: Long, ssoLogin: Boolean)

    fun initUserInfoSync(authenticationId: Long, ssoLogin: Boolean)

    fun getMailSettings(accountId: Long): MailSettings?
}
