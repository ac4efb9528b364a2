/*
 * Implements MailFolderService by turning each folder operation into one call to the inherited
 * call helper under a fixed JSON-RPC method name. Every method passes userName and params through
 * unchanged. With them go new instances of two nested TypeToken subclasses, one for the request
 * type and one for the response type. The constructor's four dependencies go straight to
 * AbstractRpcService, and the class keeps no fields of its own.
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
import com.minonia.dradavel.model.MailFolder
import com.minonia.dradavel.service.MailFolderService
import com.minonia.dradavel.service.MailFolderService.*
import result.OperationResult

internal class MailFolderServiceImpl(
    authenticator: AuthenticationStore,
    network: AvailabilityChecker,
    dradavelJsonRpcService: JsonRpcTransport,
    gson: Gson,
) : AbstractRpcService(authenticator, network, dradavelJsonRpcService, gson), MailFolderService {
    /**
     * Sent as mail.folder.create. CreateFolderResult wraps MailFolder to match the declared return
     * type, so a change to one needs the same change to the other.
     */
    override fun createFolder(userName: String, params: CreateParams): MailFolder {
        return call(
            userName = userName,
            method = "mail.folder.create",
            params = params,
            result = CreateFolderResult(),
            reqType = CreateFolderParams()
        )
    }

    /**
     * Sends mail.folder.list but reads a single MailFolder, because ListFoldersResult is
     * JsonRpcResponse<MailFolder> rather than a list type.
     */
    override fun getFolder(userName: String, params: ListParams): MailFolder {
        return call(
            userName = userName,
            method = "mail.folder.list",
            params = params,
            result = ListFoldersResult(),
            reqType = ListFoldersParams()
        )
    }

    /**
     * Rename, delete, empty and emptyTrash all read OperationResult. Each still keeps its own
     * token pair, so that its request token carries its own params class.
     */
    override fun renameFolder(userName: String, params: RenameParams): OperationResult {
        return call(
            userName = userName,
            method = "mail.folder.rename",
            params = params,
            result = RenameFolderResult(),
            reqType = RenameFolderParams()
        )
    }

    /**
     * This is the only folder call that returns a list. MoveFolderResult nests
     * ImmutableList<MailFolder> inside the response, so the element type reaches Gson along with
     * the list type.
     */
    override fun moveFolders(userName: String, params: MoveParams): ImmutableList<MailFolder> {
        return call(
            userName = userName,
            method = "mail.folder.move",
            params = params,
            result = MoveFolderResult(),
            reqType = MoveFolderParams()
        )
    }

    override fun deleteFolders(userName: String, params: DeleteParams): OperationResult {
        return call(
            userName = userName,
            method = "mail.folder.delete",
            params = params,
            result = DeleteFolderResult(),
            reqType = DeleteFolderParams()
        )
    }

    override fun emptyFolder(userName: String, params: EmptyParams): OperationResult {
        return call(
            userName = userName,
            method = "mail.folder.empty",
            params = params,
            result = EmptyFolderResult(),
            reqType = EmptyFolderParams()
        )
    }

    /**
     * The request token here is named EmptyTrashRequest rather than following the ...Params
     * pattern. Like the others, it wraps this method's own params type, EmptyTrashParams.
     */
    override fun emptyTrash(userName: String, params: EmptyTrashParams): OperationResult {
        return call(
            userName = userName,
            method = "mail.folder.emptyTrash",
            params = params,
            result = EmptyTrashResult(),
            reqType = EmptyTrashRequest()
        )
    }

    // Type tokens for the JSON-RPC response and request of each method.
    internal class CreateFolderResult : TypeToken<JsonRpcResponse<MailFolder>>()
    /**
     * A Gson TypeToken subclass records its generic argument in its superclass signature despite
     * erasure. That is why each request and response shape gets its own named class instead of one
     * shared generic token.
     */
    internal class CreateFolderParams : TypeToken<JsonRpcRequest<CreateParams>>()
    internal class ListFoldersResult : TypeToken<JsonRpcResponse<MailFolder>>()
    internal class ListFoldersParams : TypeToken<JsonRpcRequest<ListParams>>()
    internal class RenameFolderResult : TypeToken<JsonRpcResponse<OperationResult>>()
    internal class RenameFolderParams : TypeToken<JsonRpcRequest<RenameParams>>()
    internal class MoveFolderResult : TypeToken<JsonRpcResponse<ImmutableList<MailFolder>>>()
    internal class MoveFolderParams : TypeToken<JsonRpcRequest<MoveParams>>()
    internal class DeleteFolderResult : TypeToken<JsonRpcResponse<OperationResult>>()
    internal class DeleteFolderParams : TypeToken<JsonRpcRequest<DeleteParams>>()
    internal class EmptyFolderResult : TypeToken<JsonRpcResponse<OperationResult>>()
    internal class EmptyFolderParams : TypeToken<JsonRpcRequest<EmptyParams>>()
    internal class EmptyTrashResult : TypeToken<JsonRpcResponse<OperationResult>>()
    internal class EmptyTrashRequest : TypeToken<JsonRpcRequest<EmptyTrashParams>>()
}
