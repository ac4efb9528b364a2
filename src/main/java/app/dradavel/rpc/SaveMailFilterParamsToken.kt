package app.dradavel.rpc

import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.service.MailFilterService.SaveParams

/**
 * Request type for "mail.filter.save"; must match MailFilterService.SaveParams.
 */
class SaveMailFilterParamsToken : G3.a_2<JsonRpcRequest<SaveParams>>()
