/*
 * Implements StorageFileService with one method that sends file-creation params to
 * storage.file.create through the inherited call and returns the server's StorageFile.
 */
package app.dradavel.rpc

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.minonia.dradavel.AuthenticationStore
import com.minonia.dradavel.AvailabilityChecker
import com.minonia.dradavel.impl.JsonRpcTransport
import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse
import com.minonia.dradavel.model.StorageFile
import com.minonia.dradavel.service.StorageFileService
import com.minonia.dradavel.service.StorageFileService.StorageFileCreateParams

internal class StorageFileRpc(authenticator: AuthenticationStore, network: AvailabilityChecker, dradavelJsonRpcService: JsonRpcTransport, gson: Gson) : AbstractRpcService(authenticator, network, dradavelJsonRpcService, gson), StorageFileService {

    /**
     * An auth error is retried once. Any other server error is thrown as DradavelErrorException.
     */
    override fun createFile(userName: String, params: StorageFileCreateParams): StorageFile {
        // The network check runs first. A transport failure whose cause is a DradavelException
        // rethrows that cause, while other transport failures and unreadable bodies come back as
        // DradavelException.
        return call(userName, "storage.file.create", params, object : TypeToken<JsonRpcResponse<StorageFile>>() {}, object : TypeToken<JsonRpcRequest<StorageFileCreateParams?>>() {})
    }
}
