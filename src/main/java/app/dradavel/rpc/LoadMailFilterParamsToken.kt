package app.dradavel.rpc

import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.service.MailFilterService.LoadParams

/**
 * Request type for "mail.filter.load"; must match MailFilterService.LoadParams.
 */
class LoadMailFilterParamsToken : G3.a_2<JsonRpcRequest<LoadParams>>()
