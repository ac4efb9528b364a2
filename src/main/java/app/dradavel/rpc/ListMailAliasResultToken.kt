package app.dradavel.rpc

import com.google.common.collect.ImmutableList
import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse
import com.minonia.dradavel.model.MailAlias

/**
 * Response type for "mail.alias.list"; must match listAliases's ImmutableList<MailAlias>.
 */
class ListMailAliasResultToken : G3.a_2<JsonRpcResponse<ImmutableList<MailAlias>>>()
