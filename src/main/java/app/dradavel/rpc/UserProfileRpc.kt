/*
 * Implements UserProfileService with a load and a save of the user profile, sent as
 * user.profile.load and user.profile.save through the inherited call. Loading returns the profile
 * as a Contact, and saving returns the server's OperationResult.
 */
package app.dradavel.rpc

import result.OperationResult
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.minonia.dradavel.AuthenticationStore
import com.minonia.dradavel.AvailabilityChecker
import com.minonia.dradavel.impl.JsonRpcTransport
import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse
import com.minonia.dradavel.model.Contact
import com.minonia.dradavel.service.UserProfileService
import com.minonia.dradavel.service.UserProfileService.LoadParams
import com.minonia.dradavel.service.UserProfileService.SaveParams

internal class UserProfileRpc(authenticator: AuthenticationStore, network: AvailabilityChecker, dradavelJsonRpcService: JsonRpcTransport, gson: Gson) : AbstractRpcService(authenticator, network, dradavelJsonRpcService, gson), UserProfileService {

    override fun loadProfile(userName: String, params: LoadParams): Contact {
        return call(userName, "user.profile.load", params, object : TypeToken<JsonRpcResponse<Contact>>() {}, object : TypeToken<JsonRpcRequest<LoadParams?>>() {})
    }

    override fun saveProfile(userName: String, params: SaveParams): OperationResult {
        // Because an auth error triggers one resend, a save may reach the server twice with the
        // same params when the server rejects the first attempt for authentication.
        return call(userName, "user.profile.save", params, object : TypeToken<JsonRpcResponse<OperationResult>>() {}, object : TypeToken<JsonRpcRequest<SaveParams?>>() {})
    }
}
