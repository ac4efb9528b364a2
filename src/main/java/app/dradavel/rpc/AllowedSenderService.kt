/*
 * Maps the allowed-sender load and modify operations onto JSON-RPC method names. Each method hands
 * the user name, the method name, its params and a fresh result and params TypeToken to the
 * inherited call, and returns the value unchanged. Each result token's payload type equals that
 * method's return type, which is how the generic result lines up with the declared one.
 */
package app.dradavel.rpc

import com.google.gson.Gson
import com.minonia.dradavel.AuthenticationStore
import com.minonia.dradavel.AvailabilityChecker
import com.minonia.dradavel.impl.JsonRpcTransport
import com.minonia.dradavel.model.AllowedSenderSettings
import com.minonia.dradavel.service.MailAllowedSenderService
import com.minonia.dradavel.service.MailAllowedSenderService.LoadParams
import com.minonia.dradavel.service.MailAllowedSenderService.ModifyParams
import result.OperationResult

class AllowedSenderService(authenticator: AuthenticationStore,
                           network: AvailabilityChecker,
                           dradavelJsonRpcService: JsonRpcTransport,
                           gson: Gson)
  : AbstractRpcService(authenticator, network, dradavelJsonRpcService, gson),
  MailAllowedSenderService {

  override fun loadSettings(userName: String, params: LoadParams): AllowedSenderSettings {
    // The result token comes before the params token here, the same order every method in these
    // services uses.
    return call(userName, "mail.allowedSender.load", params, LoadAllowedSenderResultToken(), LoadAllowedSenderParamsToken())
  }

  override fun modifySenders(userName: String, params: ModifyParams): OperationResult {
    return call(userName, "mail.allowedSender.modify", params, ModifyAllowedSenderResultToken(), ModifyAllowedSenderParamsToken())
  }
}
