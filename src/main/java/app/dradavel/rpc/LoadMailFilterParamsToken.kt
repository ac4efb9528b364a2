/*
 * Runtime request type JsonRpcRequest<LoadParams>, using the mail-filter LoadParams rather than
 * the sender ones.
 */
package app.dradavel.rpc

import com.google.gson.reflect.TypeToken

import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.service.MailFilterService.LoadParams

class LoadMailFilterParamsToken : TypeToken<JsonRpcRequest<LoadParams>>()
