/*
 * Implements UserService with a single method that fetches the current user's info: params go to
 * user.getCurrentUserInfo via the inherited call, and the result is parsed into UserInfo.
 */
package app.dradavel.rpc

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.minonia.dradavel.AuthenticationStore
import com.minonia.dradavel.AvailabilityChecker
import com.minonia.dradavel.impl.JsonRpcTransport
import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse
import com.minonia.dradavel.model.UserInfo
import com.minonia.dradavel.service.UserService
import com.minonia.dradavel.service.UserService.GetCurrentUserInfoParams

internal class UserInfoRpc(authenticator: AuthenticationStore, network: AvailabilityChecker, dradavelJsonRpcService: JsonRpcTransport, gson: Gson) : AbstractRpcService(authenticator, network, dradavelJsonRpcService, gson), UserService {

    override fun getCurrentUserInfo(userName: String, params: GetCurrentUserInfoParams): UserInfo {
        // The auth retry stores the AuthenticationInfo under this userName. Because it is never
        // null here, an auth error is retried once.
        return call(userName, "user.getCurrentUserInfo", params, object : TypeToken<JsonRpcResponse<UserInfo>>() {}, object : TypeToken<JsonRpcRequest<GetCurrentUserInfoParams?>>() {})
    }
}
