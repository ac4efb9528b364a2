/*
 * Response type carrying a MailFilter, the same payload as SaveMailFilterResultToken but used only
 * by loadFilter.
 */
package app.dradavel.rpc

import com.google.gson.reflect.TypeToken

import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse
import com.minonia.dradavel.model.MailFilter

class LoadMailFilterResultToken : TypeToken<JsonRpcResponse<MailFilter>>()
