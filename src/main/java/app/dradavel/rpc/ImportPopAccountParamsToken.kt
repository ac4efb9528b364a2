/*
 * Gives Gson the complete request type JsonRpcRequest<PopImportParams> for the
 * "mail.externalAccount.popImport" call.
 */
package app.dradavel.rpc

import com.google.gson.reflect.TypeToken

import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.service.MailExternalAccountService.PopImportParams

class ImportPopAccountParamsToken : TypeToken<JsonRpcRequest<PopImportParams>>()
