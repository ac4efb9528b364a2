/*
 * Captures JsonRpcResponse<ImmutableList<MailAlias>> so the nested element type survives erasure
 * for listAliases.
 */
package app.dradavel.rpc

import com.google.gson.reflect.TypeToken

import com.google.common.collect.ImmutableList
import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse
import com.minonia.dradavel.model.MailAlias

class ListMailAliasResultToken : TypeToken<JsonRpcResponse<ImmutableList<MailAlias>>>()
