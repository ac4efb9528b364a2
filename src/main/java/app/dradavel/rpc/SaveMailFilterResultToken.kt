/*
 * Response type whose payload is a MailFilter, the type saveFilter declares as its return.
 */
package app.dradavel.rpc

import com.google.gson.reflect.TypeToken

import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse
import com.minonia.dradavel.model.MailFilter

class SaveMailFilterResultToken : TypeToken<JsonRpcResponse<MailFilter>>()
