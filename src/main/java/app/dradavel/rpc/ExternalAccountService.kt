/*
 * Implements the external-account operations, each as a single forward to the inherited call with
 * a "mail.externalAccount.*" method name and a matching pair of type tokens. The four constructor
 * dependencies go straight to the base class. No method keeps state or inspects what call returns.
 * Return types follow the result tokens, so create and update give back an account, while delete
 * and test give back an OperationResult.
 */
package app.dradavel.rpc

import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.minonia.dradavel.AuthenticationStore
import com.minonia.dradavel.AvailabilityChecker
import com.minonia.dradavel.impl.JsonRpcTransport
import com.minonia.dradavel.model.ExternalMailAccount
import com.minonia.dradavel.service.MailExternalAccountService
import com.minonia.dradavel.service.MailExternalAccountService.CreateParams
import com.minonia.dradavel.service.MailExternalAccountService.DeleteParams
import com.minonia.dradavel.service.MailExternalAccountService.ListParams
import com.minonia.dradavel.service.MailExternalAccountService.PopImportParams
import com.minonia.dradavel.service.MailExternalAccountService.TestParams
import com.minonia.dradavel.service.MailExternalAccountService.UpdateParams
import result.OperationResult

class ExternalAccountService(authenticator: AuthenticationStore,
                             network: AvailabilityChecker,
                             dradavelJsonRpcService: JsonRpcTransport,
                             gson: Gson)
  : AbstractRpcService(authenticator, network, dradavelJsonRpcService, gson),
  MailExternalAccountService {

  override fun createAccount(userName: String, params: CreateParams): ExternalMailAccount {
    // The params token must wrap MailExternalAccountService.CreateParams, the type imported here,
    // not the CreateParams that MailAliasService declares.
    return call(userName, "mail.externalAccount.create", params, CreateExternalAccountResultToken(), CreateExternalAccountParamsToken())
  }

  override fun deleteAccounts(userName: String, params: DeleteParams): OperationResult {
    return call(userName, "mail.externalAccount.delete", params, DeleteExternalAccountResultToken(), DeleteExternalAccountParamsToken())
  }

  override fun testAccount(userName: String, params: TestParams): OperationResult {
    return call(userName, "mail.externalAccount.test", params, TestExternalAccountResultToken(), TestExternalAccountParamsToken())
  }

  override fun updateAccount(userName: String, params: UpdateParams): ExternalMailAccount {
    return call(userName, "mail.externalAccount.update", params, UpdateExternalAccountResultToken(), UpdateExternalAccountParamsToken())
  }

  override fun listAccounts(userName: String, params: ListParams): ImmutableList<ExternalMailAccount> {
    // The list result is a nested generic type, which is why a TypeToken subclass rather than a
    // plain class object is passed.
    return call(userName, "mail.externalAccount.list", params, ListExternalAccountResultToken(), ListExternalAccountParamsToken())
  }

  /**
   * The return is declared Long? while the result token names Long, so callers of startPopImport
   * must handle a null return.
   */
  override fun startPopImport(userName: String, params: PopImportParams): Long? {
    return call(userName, "mail.externalAccount.popImport", params, ImportPopAccountResultToken(), ImportPopAccountParamsToken())
  }
}
