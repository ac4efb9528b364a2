/*
 * Loads and saves a mail filter through the inherited call, using "mail.filter.load" and
 * "mail.filter.save". Both methods return a MailFilter.
 */
package app.dradavel.rpc

import com.google.gson.Gson
import com.minonia.dradavel.AuthenticationStore
import com.minonia.dradavel.AvailabilityChecker
import com.minonia.dradavel.impl.JsonRpcTransport
import com.minonia.dradavel.model.MailFilter
import com.minonia.dradavel.service.MailFilterService.LoadParams
import com.minonia.dradavel.service.MailFilterService.SaveParams

/**
 * The interface is written fully qualified because this class has the same simple name.
 */
class MailFilterService(authenticator: AuthenticationStore,
                        network: AvailabilityChecker,
                        dradavelJsonRpcService: JsonRpcTransport,
                        gson: Gson)
  : AbstractRpcService(authenticator, network, dradavelJsonRpcService, gson),
  com.minonia.dradavel.service.MailFilterService {

  override fun loadFilter(userName: String, params: LoadParams): MailFilter {
    return call(userName, "mail.filter.load", params, LoadMailFilterResultToken(), LoadMailFilterParamsToken())
  }

  /**
   * Save uses its own result token, even though its payload type is the same MailFilter as load's.
   */
  override fun saveFilter(userName: String, params: SaveParams): MailFilter {
    return call(userName, "mail.filter.save", params, SaveMailFilterResultToken(), SaveMailFilterParamsToken())
  }
}
