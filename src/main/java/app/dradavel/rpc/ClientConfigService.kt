/*
 * Reads a ClientConfig through the inherited call under a fixed method name, with Gson type tokens
 * for request and response. The constructor passes its dependencies to AbstractRpcService
 * unchanged.
 */
package app.dradavel.rpc

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.minonia.dradavel.AuthenticationStore
import com.minonia.dradavel.AvailabilityChecker
import com.minonia.dradavel.impl.JsonRpcTransport
import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse
import com.minonia.dradavel.model.ClientConfig

class ClientConfigService(
    authenticator: AuthenticationStore,
    network: AvailabilityChecker,
    dradavelJsonRpcService: JsonRpcTransport,
    gson: Gson) :
    AbstractRpcService(
        authenticator, network, dradavelJsonRpcService,
        gson),
    com.minonia.dradavel.service.ClientConfigService {

    /**
     * No user name is taken, so null fills that argument of call; the request is issued without
     * naming a user.
     */
    override fun readBootstrap(params: com.minonia.dradavel.service.ClientConfigService.ReadBootstrapParams): ClientConfig {
        return call(
            null,
            "clientconfig.readBootstrap",
            params,
            object : TypeToken<JsonRpcResponse<ClientConfig>>() {},
            object : TypeToken<JsonRpcRequest<com.minonia.dradavel.service.ClientConfigService.ReadBootstrapParams>>() {})
    }

}
