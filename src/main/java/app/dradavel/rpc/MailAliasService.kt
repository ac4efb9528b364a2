/*
 * Implements the alias operations by forwarding each one to the inherited call under a
 * "mail.alias.*" method name, with its own result and params tokens. Update and create give back a
 * MailAlias, delete gives back an OperationResult, and list gives back an ImmutableList of
 * aliases. Each value is returned exactly as call yields it.
 */
package app.dradavel.rpc

import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.minonia.dradavel.AuthenticationStore
import com.minonia.dradavel.AvailabilityChecker
import com.minonia.dradavel.impl.JsonRpcTransport
import com.minonia.dradavel.model.MailAlias
import com.minonia.dradavel.service.MailAliasService.CreateParams
import com.minonia.dradavel.service.MailAliasService.DeleteParams
import com.minonia.dradavel.service.MailAliasService.ListParams
import com.minonia.dradavel.service.MailAliasService.UpdateParams
import result.OperationResult

/**
 * Implemented with the fully qualified interface name, since this class shares the simple name
 * MailAliasService.
 */
class MailAliasService(authenticator: AuthenticationStore,
                       network: AvailabilityChecker,
                       dradavelJsonRpcService: JsonRpcTransport,
                       gson: Gson)
  : AbstractRpcService(authenticator, network, dradavelJsonRpcService, gson),
  com.minonia.dradavel.service.MailAliasService {

  /**
   * The param types come from MailAliasService's nested classes, whose names match those of
   * MailExternalAccountService. The imports and the token classes must therefore stay in step.
   */
  override fun updateAlias(userName: String, params: UpdateParams): MailAlias {
    return call(userName, "mail.alias.update", params, UpdateMailAliasResultToken(), UpdateMailAliasParamsToken())
  }

  override fun createAlias(userName: String, params: CreateParams): MailAlias {
    return call(userName, "mail.alias.create", params, CreateMailAliasResultToken(), CreateMailAliasParamsToken())
  }

  override fun deleteAliases(userName: String, params: DeleteParams): OperationResult {
    return call(userName, "mail.alias.delete", params, DeleteMailAliasResultToken(), DeleteMailAliasParamsToken())
  }

  override fun listAliases(userName: String, params: ListParams): ImmutableList<MailAlias> {
    return call(userName, "mail.alias.list", params, ListMailAliasResultToken(), ListMailAliasParamsToken())
  }
}
