/*
 * Implements MailMessageTagService by sending each tag operation as one mail.message.tag.*
 * JSON-RPC call through the inherited call helper. Each method forwards userName and params
 * unchanged, together with new request and response TypeToken subclasses. The constructor only
 * passes its dependencies to AbstractRpcService, so no state is shared between calls.
 */
package app.dradavel.rpc

import com.google.gson.reflect.TypeToken
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.minonia.dradavel.AuthenticationStore
import com.minonia.dradavel.AvailabilityChecker
import com.minonia.dradavel.impl.JsonRpcTransport
import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse
import com.minonia.dradavel.model.MailMessageServiceAdapterMailSearchResult
import com.minonia.dradavel.model.MessageStatistics
import com.minonia.dradavel.service.MailMessageTagService
import com.minonia.dradavel.service.MailMessageTagService.*

class MailTagServiceImpl(
    authenticator: AuthenticationStore,
    network: AvailabilityChecker,
    dradavelJsonRpcService: JsonRpcTransport,
    gson: Gson
) :
    AbstractRpcService(authenticator, network, dradavelJsonRpcService, gson), MailMessageTagService {
    // unsetTag and setTag both read ImmutableList<MessageStatistics>. The list is nested inside
    // the response token, so Gson keeps the element type.
    override fun unsetTag(
        userName: String,
        params: UnsetParams
    ): ImmutableList<MessageStatistics> {
        return call(
            userName = userName,
            method = "mail.message.tag.unset",
            params = params,
            result = UnsetTagsResult(),
            reqType = UnsetTagsParams()
        )
    }

    override fun setTag(
        userName: String,
        params: SetParams
    ): ImmutableList<MessageStatistics> {
        return call(
            userName = userName,
            method = "mail.message.tag.set",
            params = params,
            result = SetTagsResult(),
            reqType = SetTagsParams()
        )
    }

    // Sends mail.message.tag.filter with FilterParams and returns the same search-result model
    // that the message service's search methods use.
    override fun searchMessages(
        userName: String,
        params: FilterParams
    ): MailMessageServiceAdapterMailSearchResult {
        return call(
            userName = userName,
            method = "mail.message.tag.filter",
            params = params,
            result = FilterTagsResult(),
            reqType = FilterTagsParams()
        )
    }

    // Type tokens for the JSON-RPC response and request of each method.
    internal class FilterTagsResult : TypeToken<JsonRpcResponse<MailMessageServiceAdapterMailSearchResult>>()
    internal class FilterTagsParams : TypeToken<JsonRpcRequest<FilterParams>>()

    // Set and unset share one response shape but keep separate token classes, so a change to that
    // list type must be made in both SetTagsResult and UnsetTagsResult.
    internal class SetTagsResult : TypeToken<JsonRpcResponse<ImmutableList<MessageStatistics>>>()
    internal class SetTagsParams : TypeToken<JsonRpcRequest<SetParams>>()

    internal class UnsetTagsResult : TypeToken<JsonRpcResponse<ImmutableList<MessageStatistics>>>()
    internal class UnsetTagsParams : TypeToken<JsonRpcRequest<UnsetParams>>()
}
