package app.dradavel.rpc

import com.google.gson.reflect.TypeToken
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.minonia.dradavel.AuthenticationStore
import com.minonia.dradavel.AvailabilityChecker
import com.minonia.dradavel.impl.JsonRpcTransport
import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse
import com.minonia.dradavel.model.EmailSummary
import com.minonia.dradavel.model.MailMessage
import com.minonia.dradavel.model.MailMessageServiceAdapterMailSearchResult
import com.minonia.dradavel.model.MailMessageServiceAdapterMessageCheckResponse
import com.minonia.dradavel.model.MailMessageServiceAdapterMessageListResponse
import com.minonia.dradavel.model.MessageStatistics
import com.minonia.dradavel.service.MailMessageService
import com.minonia.dradavel.service.MailMessageService.*

/**
 * Maps MailMessageService onto "mail.message.*" methods. Every override passes userName and params
 * through unchanged.
 */
internal class MailMessageServiceImpl(
    authenticator: AuthenticationStore,
    network: AvailabilityChecker,
    dradavelJsonRpcService: JsonRpcTransport,
    gson: Gson
) : AbstractRpcService(authenticator, network, dradavelJsonRpcService, gson), MailMessageService {
    /**
     * delete, report, move and updateFlags all return MessageStatistics, not the affected
     * messages.
     */
    override fun delete(
        userName: String,
        params: DeleteParams
    ): MessageStatistics {
        return call(
            userName=userName,
            method="mail.message.delete",
            params=params,
            result=DeleteMessageResult(),
            reqType=DeleteMessageParams()
        )
    }

    /**
     * searchList and search return the same type but take different params and call different
     * methods. Each must keep its own token pair.
     */
    override fun searchList(
        userName: String, params: SearchListParams
    ): MailMessageServiceAdapterMailSearchResult {
        return call(
            userName=userName,
            method="mail.message.searchList",
            params=params,
            result=SearchListResult(),
            reqType=SearchListRequest()
        )
    }

    override fun get(
        userName: String, params: GetParams
    ): MailMessage {
        return call(
            userName=userName,
            method="mail.message.get",
            params=params,
            result=GetMessageResult(),
            reqType=GetMessageParams()
        )
    }

    override fun search(
        userName: String, params: SearchParams
    ): MailMessageServiceAdapterMailSearchResult {
        return call(
            userName=userName,
            method="mail.message.search",
            params=params,
            result=SearchResult(),
            reqType=SearchRequest()
        )
    }

    override fun report(
        userName: String, params: ReportParams
    ): MessageStatistics {
        return call(
            userName=userName,
            method="mail.message.report",
            params=params,
            result=ReportMessageResult(),
            reqType=ReportMessageParams()
        )
    }

    /**
     * The Kotlin name and the method name differ: updateFlags sends "mail.message.multiFlag", so
     * look for that name when tracing traffic.
     */
    override fun updateFlags(
        userName: String,
        params: MultiFlagParams
    ): MessageStatistics {
        return call(
            userName=userName,
            method="mail.message.multiFlag",
            params=params,
            result=FlagMessagesResult(),
            reqType=FlagMessagesParams()
        )
    }

    /**
     * This call returns a list, while saveDraft and send each return a single EmailSummary.
     */
    override fun getSummary(
        userName: String,
        params: GetSummaryParams
    ): ImmutableList<EmailSummary> {
        return call(
            userName=userName,
            method="mail.message.getSummary",
            params=params,
            result=GetSummaryResult(),
            reqType=GetSummaryRequest()
        )
    }

    override fun list(
        userName: String,
        params: ListParams
    ): MailMessageServiceAdapterMessageListResponse {
        return call(
            userName=userName,
            method="mail.message.list",
            params=params,
            result=ListMessagesResult(),
            reqType=ListMessagesParams()
        )
    }

    override fun saveDraft(
        userName: String,
        params: SaveDraftParams
    ): EmailSummary {
        return call(
            userName=userName,
            method="mail.message.saveDraft",
            params=params,
            result=SaveDraftResult(),
            reqType=SaveDraftRequest()
        )
    }

    override fun check(
        userName: String,
        params: CheckParams
    ): MailMessageServiceAdapterMessageCheckResponse {
        return call(
            userName=userName,
            method="mail.message.check",
            params=params,
            result=CheckMessagesResult(),
            reqType=CheckMessagesParams()
        )
    }

    override fun send(
        userName: String,
        params: SendParams
    ): EmailSummary {
        return call(
            userName=userName,
            method="mail.message.send",
            params=params,
            result=SendMessageResult(),
            reqType=SendMessageParams()
        )
    }

    override fun move(
        userName: String,
        params: MoveParams
    ): MessageStatistics {
        return call(
            userName=userName,
            method="mail.message.move",
            params=params,
            result=MoveMessagesResult(),
            reqType=MoveMessagesParams()
        )
    }

    // Type tokens for the JSON-RPC response and request of each method.
    internal class CheckMessagesResult :
        TypeToken<JsonRpcResponse<MailMessageServiceAdapterMessageCheckResponse>>()
    /**
     * Each pair lists the response first and the request second. Their type arguments must match
     * the params and return types of the override that uses them, or that call and its tokens
     * disagree.
     */
    internal class CheckMessagesParams :
        TypeToken<JsonRpcRequest<CheckParams>>()

    internal class DeleteMessageResult : TypeToken<JsonRpcResponse<MessageStatistics>>()
    internal class DeleteMessageParams : TypeToken<JsonRpcRequest<DeleteParams>>()

    internal class GetMessageResult : TypeToken<JsonRpcResponse<MailMessage>>()
    internal class GetMessageParams : TypeToken<JsonRpcRequest<GetParams>>()

    /**
     * GetSummaryResult is the only list-typed response in this class. Its element type must stay
     * EmailSummary to match getSummary.
     */
    internal class GetSummaryResult : TypeToken<JsonRpcResponse<ImmutableList<EmailSummary>>>()
    internal class GetSummaryRequest : TypeToken<JsonRpcRequest<GetSummaryParams>>()

    internal class ListMessagesResult : TypeToken<JsonRpcResponse<MailMessageServiceAdapterMessageListResponse>>()
    internal class ListMessagesParams : TypeToken<JsonRpcRequest<ListParams>>()

    internal class MoveMessagesResult : TypeToken<JsonRpcResponse<MessageStatistics>>()
    internal class MoveMessagesParams : TypeToken<JsonRpcRequest<MoveParams>>()

    internal class FlagMessagesResult : TypeToken<JsonRpcResponse<MessageStatistics>>()
    internal class FlagMessagesParams : TypeToken<JsonRpcRequest<MultiFlagParams>>()

    internal class ReportMessageResult : TypeToken<JsonRpcResponse<MessageStatistics>>()
    internal class ReportMessageParams : TypeToken<JsonRpcRequest<ReportParams>>()

    internal class SaveDraftResult : TypeToken<JsonRpcResponse<EmailSummary>>()
    internal class SaveDraftRequest : TypeToken<JsonRpcRequest<SaveDraftParams>>()

    internal class SearchResult : TypeToken<JsonRpcResponse<MailMessageServiceAdapterMailSearchResult>>()
    internal class SearchRequest : TypeToken<JsonRpcRequest<SearchParams>>()

    internal class SearchListResult : TypeToken<JsonRpcResponse<MailMessageServiceAdapterMailSearchResult>>()
    internal class SearchListRequest : TypeToken<JsonRpcRequest<SearchListParams>>()

    internal class SendMessageResult : TypeToken<JsonRpcResponse<EmailSummary>>()
    internal class SendMessageParams : TypeToken<JsonRpcRequest<SendParams>>()
}
