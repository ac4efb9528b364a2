/*
 * Implements SsoMobileService by sending ssoLogin as the "ssomobile.sso" RPC through callMethod
 * from BaseRpcService. The private TypeToken subclasses give Gson the generic request and response
 * types, and the parsed result may be null.
 */
package app.dradavel.rpc

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.minonia.dradavel.AuthenticationStore
import com.minonia.dradavel.AvailabilityChecker
import com.minonia.dradavel.impl.JsonRpcTransport
import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse
import com.minonia.dradavel.model.SsoMobileResponse
import com.minonia.dradavel.service.SsoMobileService
import com.minonia.dradavel.service.SsoMobileService.SsoMobileSsoParams

internal class SsoServiceImpl(
    authenticator: AuthenticationStore,
    network: AvailabilityChecker,
    dradavelJsonRpcService: JsonRpcTransport,
    gson: Gson
) : BaseRpcService(authenticator, network, dradavelJsonRpcService, gson), SsoMobileService {

    /**
     * The user name is null, so an auth error is never retried and surfaces directly as
     * DradavelAuthException.
     */
    override fun ssoLogin(params: SsoMobileSsoParams): SsoMobileResponse? {
        // Passing null for the user name also keeps callWithRetry from touching the authentication
        // store.
        return callMethod(
            null, "ssomobile.sso", params, SsoResponseType(), SsoRequestType()
        )
    }

    /**
     * Each subclass fixes one generic type at runtime so Gson can build JsonRpcRequest and
     * JsonRpcResponse with the right parameter.
     */
    private class SsoRequestType : TypeToken<JsonRpcRequest<SsoMobileSsoParams?>>()

    private class SsoResponseType : TypeToken<JsonRpcResponse<SsoMobileResponse?>>()
}
