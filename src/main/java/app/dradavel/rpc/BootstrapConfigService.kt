/*
 * Fetches a BootstrapConfig through the inherited call, using a fixed method name and Gson type
 * tokens for the request and the response. The constructor hands its dependencies to
 * AbstractRpcService unchanged.
 */
package app.dradavel.rpc

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.minonia.dradavel.AuthenticationStore
import com.minonia.dradavel.AvailabilityChecker
import com.minonia.dradavel.impl.JsonRpcTransport
import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse
import com.minonia.dradavel.model.BootstrapConfig
import com.minonia.dradavel.service.BootstrapService

class BootstrapConfigService(
    authenticator: AuthenticationStore,
    network: AvailabilityChecker,
    dradavelJsonRpcService: JsonRpcTransport,
    gson: Gson) :
    AbstractRpcService(
        authenticator, network, dradavelJsonRpcService,
        gson),
    BootstrapService {

    /**
     * Takes no user name and passes null in that slot, so the request is made without naming any
     * user.
     */
    override fun getConfig(params: BootstrapService.GetConfigParams): BootstrapConfig {
        return call(
            null,
            "bootstrap.getConfig",
            params,
            object : TypeToken<JsonRpcResponse<BootstrapConfig>>() {},
            object : TypeToken<JsonRpcRequest<BootstrapService.GetConfigParams>>() {})
    }
}
