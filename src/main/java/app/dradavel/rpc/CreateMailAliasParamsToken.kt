package app.dradavel.rpc

import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.service.MailAliasService.MailAliasCreateParams

/**
 * Request type for "mail.alias.create"; must match MailAliasCreateParams.
 */
class CreateMailAliasParamsToken : G3.a_2<JsonRpcRequest<MailAliasCreateParams>>()
