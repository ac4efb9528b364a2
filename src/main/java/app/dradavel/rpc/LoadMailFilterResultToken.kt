package app.dradavel.rpc

import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse
import com.minonia.dradavel.model.MailFilter

/**
 * Response type for "mail.filter.load"; must match loadFilter's MailFilter.
 */
class LoadMailFilterResultToken : G3.a_2<JsonRpcResponse<MailFilter>>()
