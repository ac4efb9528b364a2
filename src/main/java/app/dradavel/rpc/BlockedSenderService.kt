/*
 * Routes the blocked-sender load and modify operations through the inherited call, each with its
 * own "mail.blockedSender.*" method name and a pair of result and params tokens. It has the same
 * shape as AllowedSenderService; only the method names, the token classes and the imported param
 * and settings types differ.
 */
package app.dradavel.rpc

import com.google.gson.Gson
import com.minonia.dradavel.AuthenticationStore
import com.minonia.dradavel.AvailabilityChecker
import com.minonia.dradavel.impl.JsonRpcTransport
import com.minonia.dradavel.model.BlockedSenderSettings
import com.minonia.dradavel.service.MailBlockedSenderService
import com.minonia.dradavel.service.MailBlockedSenderService.LoadParams
import com.minonia.dradavel.service.MailBlockedSenderService.ModifyParams
import result.OperationResult

class BlockedSenderService(authenticator: AuthenticationStore,
                           network: AvailabilityChecker,
                           dradavelJsonRpcService: JsonRpcTransport,
                           gson: Gson)
  : AbstractRpcService(authenticator, network, dradavelJsonRpcService, gson),
  MailBlockedSenderService {

  override fun loadSettings(userName: String, params: LoadParams): BlockedSenderSettings {
    // The token pair must agree with the LoadParams and BlockedSenderSettings imported from
    // MailBlockedSenderService, not with the allowed-sender types of the same names.
    return call(userName, "mail.blockedSender.load", params, LoadBlockedSenderResultToken(), LoadBlockedSenderParamsToken())
  }

  override fun modifySenders(userName: String, params: ModifyParams): OperationResult {
    return call(userName, "mail.blockedSender.modify", params, ModifyBlockedSenderResultToken(), ModifyBlockedSenderParamsToken())
  }
}
