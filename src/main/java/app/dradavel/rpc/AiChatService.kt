/*
 * Exposes two chat operations as remote calls. Each method passes the caller's user name, a fixed
 * method name and its params to the inherited call, and returns the decoded String unchanged. The
 * class keeps no state; all four constructor arguments go straight to AbstractRpcService.
 */
package app.dradavel.rpc

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.minonia.dradavel.AuthenticationStore
import com.minonia.dradavel.AvailabilityChecker
import com.minonia.dradavel.impl.JsonRpcTransport
import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse

class AiChatService(
    authenticator: AuthenticationStore,
    network: AvailabilityChecker,
    dradavelJsonRpcService: JsonRpcTransport,
    gson: Gson) :
    AbstractRpcService(
        authenticator, network, dradavelJsonRpcService,
        gson),
    com.minonia.dradavel.service.AiChatService {

    /**
     * The anonymous TypeToken subclasses keep the full generic request and response types at
     * runtime, which erasure would otherwise drop, so Gson knows to handle the params type and a
     * String result.
     */
    override fun smartReply(userName: String, params: com.minonia.dradavel.service.AiChatService.SmartReplyParams): String {
        return call(
            userName,
            "ai.chat.smartReply",
            params,
            object : TypeToken<JsonRpcResponse<String>>() {},
            object : TypeToken<JsonRpcRequest<com.minonia.dradavel.service.AiChatService.SmartReplyParams>>() {})
    }

    /**
     * Same shape as smartReply, with its own method name and params type; the response again
     * decodes to a String.
     */
    override fun summarize(userName: String, params: com.minonia.dradavel.service.AiChatService.SummarizeParams): String {
        return call(
            userName,
            "ai.chat.summarize",
            params,
            object : TypeToken<JsonRpcResponse<String>>() {},
            object : TypeToken<JsonRpcRequest<com.minonia.dradavel.service.AiChatService.SummarizeParams>>() {})
    }

}
