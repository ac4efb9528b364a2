/*
 * Sends a log entry as the "log.log" JSON-RPC call through the inherited call and returns its
 * OperationResult unchanged.
 */
package app.dradavel.rpc

import com.google.gson.Gson
import com.minonia.dradavel.AuthenticationStore
import com.minonia.dradavel.AvailabilityChecker
import com.minonia.dradavel.impl.JsonRpcTransport
import com.minonia.dradavel.service.LogService.LogParams
import result.OperationResult

/**
 * The interface is named fully qualified because this class reuses its simple name, LogService.
 */
class LogService(authenticator: AuthenticationStore,
                 network: AvailabilityChecker,
                 dradavelJsonRpcService: JsonRpcTransport,
                 gson: Gson)
  : AbstractRpcService(authenticator, network, dradavelJsonRpcService, gson),
  com.minonia.dradavel.service.LogService {

  override fun writeLog(userName: String, params: LogParams): OperationResult {
    return call(userName, "log.log", params, LogResultToken(), LogParamsToken())
  }
}
