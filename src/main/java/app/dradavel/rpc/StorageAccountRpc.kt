/*
 * Implements StorageAccountService over JSON-RPC: getQuota and listAccounts each send their params
 * to a storage.account method via the inherited call and return the typed result. Transport, retry
 * and error mapping live in AbstractRpcService, and this class holds no state of its own.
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
import com.minonia.dradavel.model.StorageAccount
import com.minonia.dradavel.model.StorageQuota
import com.minonia.dradavel.service.StorageAccountService
import com.minonia.dradavel.service.StorageAccountService.StorageAccountGetQuotaParams
import com.minonia.dradavel.service.StorageAccountService.StorageAccountListParams

internal class StorageAccountRpc(authenticator: AuthenticationStore, network: AvailabilityChecker, dradavelJsonRpcService: JsonRpcTransport, gson: Gson) : AbstractRpcService(authenticator, network, dradavelJsonRpcService, gson), StorageAccountService {

    override fun getQuota(userName: String, params: StorageAccountGetQuotaParams): StorageQuota {
        return call(userName, "storage.account.getQuota", params, object : TypeToken<JsonRpcResponse<StorageQuota>>() {}, object : TypeToken<JsonRpcRequest<StorageAccountGetQuotaParams?>>() {})
    }

    override fun listAccounts(userName: String, params: StorageAccountListParams): ImmutableList<StorageAccount> {
        // The response token spells out ImmutableList<StorageAccount>, so the injected Gson
        // decodes the result with its element type rather than as raw maps.
        return call(userName, "storage.account.list", params, object : TypeToken<JsonRpcResponse<ImmutableList<StorageAccount>>>() {}, object : TypeToken<JsonRpcRequest<StorageAccountListParams?>>() {})
    }
}
