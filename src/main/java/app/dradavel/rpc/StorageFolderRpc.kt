/*
 * Implements StorageFolderService: listItems and createFolder send their params to the
 * storage.folder.list and storage.folder.create JSON-RPC methods through the inherited call. Each
 * call checks the network and sends once, sending again only after an auth error for the user.
 * Errors are mapped to exceptions by AbstractRpcService.
 */
package app.dradavel.rpc

import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.minonia.dradavel.AuthenticationStore
import com.minonia.dradavel.AvailabilityChecker
import com.minonia.dradavel.impl.JsonRpcTransport
import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse
import com.minonia.dradavel.model.StorageFolder
import com.minonia.dradavel.model.StorageItem
import com.minonia.dradavel.service.StorageFolderService
import com.minonia.dradavel.service.StorageFolderService.StorageFolderCreateParams
import com.minonia.dradavel.service.StorageFolderService.StorageFolderListParams

internal class StorageFolderRpc(authenticator: AuthenticationStore, network: AvailabilityChecker, dradavelJsonRpcService: JsonRpcTransport, gson: Gson) : AbstractRpcService(authenticator, network, dradavelJsonRpcService, gson), StorageFolderService {

    override fun listItems(userName: String, params: StorageFolderListParams): ImmutableList<StorageItem> {
        // Results are typed as StorageItem, the element type named in the response token, whereas
        // createFolder returns a StorageFolder.
        return call(userName, "storage.folder.list", params, object : TypeToken<JsonRpcResponse<ImmutableList<StorageItem>>>() {}, object : TypeToken<JsonRpcRequest<StorageFolderListParams?>>() {})
    }

    override fun createFolder(userName: String, params: StorageFolderCreateParams): StorageFolder {
        return call(userName, "storage.folder.create", params, object : TypeToken<JsonRpcResponse<StorageFolder>>() {}, object : TypeToken<JsonRpcRequest<StorageFolderCreateParams?>>() {})
    }
}
