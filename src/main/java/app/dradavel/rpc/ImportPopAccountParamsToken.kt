package app.dradavel.rpc

import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.service.MailExternalAccountService.PopImportParams

/**
 * Request type for "mail.externalAccount.popImport"; must match PopImportParams.
 */
class ImportPopAccountParamsToken : G3.a_2<JsonRpcRequest<PopImportParams>>()
