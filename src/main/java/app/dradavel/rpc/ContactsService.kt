/*
 * Requests contact suggestions through the inherited call under a fixed method name and returns
 * the decoded AutoSuggestResult. All four constructor arguments go to AbstractRpcService.
 */
package app.dradavel.rpc

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.minonia.dradavel.AuthenticationStore
import com.minonia.dradavel.AvailabilityChecker
import com.minonia.dradavel.impl.JsonRpcTransport
import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse
import com.minonia.dradavel.model.AutoSuggestResult

class ContactsService(
    authenticator: AuthenticationStore,
    network: AvailabilityChecker,
    dradavelJsonRpcService: JsonRpcTransport,
    gson: Gson) :
    AbstractRpcService(
        authenticator, network, dradavelJsonRpcService,
        gson),
    com.minonia.dradavel.service.ContactsService {

    /**
     * The user name and params are forwarded unchanged; the two TypeToken objects keep the generic
     * types that Gson needs.
     */
    override fun suggest(userName: String,
                         params: com.minonia.dradavel.service.ContactsService.SuggestParams): AutoSuggestResult {
        return call(
            userName,
            "contacts.suggest",
            params,
            object : TypeToken<JsonRpcResponse<AutoSuggestResult>>() {},
            object : TypeToken<JsonRpcRequest<com.minonia.dradavel.service.ContactsService.SuggestParams>>() {})
    }
}
