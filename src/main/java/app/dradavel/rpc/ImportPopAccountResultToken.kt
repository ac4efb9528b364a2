package app.dradavel.rpc

import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse

/**
 * Response type for "mail.externalAccount.popImport"; the type argument is Long.
 */
class ImportPopAccountResultToken : G3.a_2<JsonRpcResponse<Long>>()
