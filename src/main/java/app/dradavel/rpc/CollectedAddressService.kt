/*
 * Implements the collected-address service with a single method that forwards to the inherited
 * call under "mail.collectedAddress.collect". That method returns the result unchanged.
 */
package app.dradavel.rpc

import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.minonia.dradavel.AuthenticationStore
import com.minonia.dradavel.AvailabilityChecker
import com.minonia.dradavel.impl.JsonRpcTransport
import com.minonia.dradavel.model.CollectedAddress
import com.minonia.dradavel.service.CollectedAddressService.CollectAddressesParams

/**
 * The interface is written fully qualified because this class has the same simple name, and an
 * unqualified name would refer to the class itself.
 */
class CollectedAddressService(authenticator: AuthenticationStore,
                              network: AvailabilityChecker,
                              dradavelJsonRpcService: JsonRpcTransport,
                              gson: Gson)
  : AbstractRpcService(authenticator, network, dradavelJsonRpcService, gson),
  com.minonia.dradavel.service.CollectedAddressService {

  override fun collectAddresses(userName: String, params: CollectAddressesParams): ImmutableList<CollectedAddress> {
    // The result token's payload type, ImmutableList<CollectedAddress>, matches this method's
    // return type.
    return call(userName, "mail.collectedAddress.collect", params, CollectAddressesResultToken(), CollectAddressesParamsToken())
  }
}
