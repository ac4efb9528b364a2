/*
 * Sends an acceptance request through the inherited call under a fixed method name and returns the
 * decoded Boolean. The constructor passes its dependencies to AbstractRpcService.
 */
package app.dradavel.rpc

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.minonia.dradavel.AuthenticationStore
import com.minonia.dradavel.AvailabilityChecker
import com.minonia.dradavel.impl.JsonRpcTransport
import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse
import com.minonia.dradavel.service.AiChatTcsService

class TcsAcceptService(
    authenticator: AuthenticationStore,
    network: AvailabilityChecker,
    dradavelJsonRpcService: JsonRpcTransport,
    gson: Gson) :
    AbstractRpcService(
        authenticator, network, dradavelJsonRpcService,
        gson),
    AiChatTcsService {

    /**
     * The declared return type is nullable while the response token names Boolean, so callers must
     * be ready to handle a null result.
     */
    override fun accept(userName: String, params: AiChatTcsService.AcceptParams): Boolean? {
        return call(
            userName,
            "ai.chat.tcs.accept",
            params,
            object : TypeToken<JsonRpcResponse<Boolean>>() {},
            object : TypeToken<JsonRpcRequest<AiChatTcsService.AcceptParams>>() {})
    }

}
