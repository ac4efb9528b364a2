/*
 * Implements PrefsService by sending getPrefs as the "prefs.get" RPC through the inherited call
 * helper. The private TypeToken subclasses hold the generic request and response types, and the
 * reply is typed as an immutable string-to-string map.
 */
package app.dradavel.rpc

import com.google.common.collect.ImmutableMap
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.minonia.dradavel.AuthenticationStore
import com.minonia.dradavel.AvailabilityChecker
import com.minonia.dradavel.impl.JsonRpcTransport
import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse
import com.minonia.dradavel.service.PrefsService
import com.minonia.dradavel.service.PrefsService.PrefsGetParams

internal class PreferencesServiceImpl(
    authenticator: AuthenticationStore,
    network: AvailabilityChecker,
    dradavelJsonRpcService: JsonRpcTransport,
    gson: Gson
) : AbstractRpcService(authenticator, network, dradavelJsonRpcService, gson), PrefsService {

    override fun getPrefs(
        userName: String,
        params: PrefsGetParams
    ): ImmutableMap<String, String> {
        return call(
            userName, "prefs.get", params,
            PreferencesResponseType(), PreferencesRequestType()
        )
    }

    /**
     * Subclassing TypeToken keeps the generic argument at runtime, which Gson needs for a type
     * that would otherwise be erased.
     */
    private class PreferencesRequestType :
        TypeToken<JsonRpcRequest<PrefsGetParams?>>()

    private class PreferencesResponseType :
        TypeToken<JsonRpcResponse<ImmutableMap<String, String>>>()
}
