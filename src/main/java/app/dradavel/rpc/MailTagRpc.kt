/*
 * Implements TagService by mapping each of its four tag operations to a JSON-RPC method under the
 * tag prefix through the inherited call. Network checks, the single auth retry and error mapping
 * all come from AbstractRpcService. Each method builds two anonymous TypeToken subclasses, which
 * keep the generic request and response types at runtime for Gson. The request token marks params
 * as nullable, while the response token fixes the returned type.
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
import com.minonia.dradavel.model.MailTag
import com.minonia.dradavel.model.MailTags
import com.minonia.dradavel.service.TagService
import com.minonia.dradavel.service.TagService.CreateParams
import com.minonia.dradavel.service.TagService.DeleteParams
import com.minonia.dradavel.service.TagService.ListParams
import com.minonia.dradavel.service.TagService.UpdateParams

internal class MailTagRpc(authenticator: AuthenticationStore, network: AvailabilityChecker, dradavelJsonRpcService: JsonRpcTransport, gson: Gson) : AbstractRpcService(authenticator, network, dradavelJsonRpcService, gson), TagService {

    override fun deleteTag(userName: String, params: DeleteParams): OperationResult {
        // The server's OperationResult is returned as parsed. Server error responses surface as
        // exceptions from call rather than through this return value.
        return call(userName, "tag.delete", params, object : TypeToken<JsonRpcResponse<OperationResult>>() {}, object : TypeToken<JsonRpcRequest<DeleteParams?>>() {})
    }

    override fun listTags(userName: String, params: ListParams): MailTags {
        return call(userName, "tag.list", params, object : TypeToken<JsonRpcResponse<MailTags>>() {}, object : TypeToken<JsonRpcRequest<ListParams?>>() {})
    }

    override fun createTag(userName: String, params: CreateParams): MailTag {
        return call(userName, "tag.create", params, object : TypeToken<JsonRpcResponse<MailTag>>() {}, object : TypeToken<JsonRpcRequest<CreateParams?>>() {})
    }

    override fun updateTag(userName: String, params: UpdateParams): MailTag {
        return call(userName, "tag.update", params, object : TypeToken<JsonRpcResponse<MailTag>>() {}, object : TypeToken<JsonRpcRequest<UpdateParams?>>() {})
    }
}
