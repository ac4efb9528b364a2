/*
 * Passes its four dependencies to AbstractRpcService and declares no methods, fields or interfaces
 * of its own, unlike the sibling services.
 */
package app.dradavel.rpc

import com.google.gson.Gson
import com.minonia.dradavel.AuthenticationStore
import com.minonia.dradavel.AvailabilityChecker
import com.minonia.dradavel.impl.JsonRpcTransport

class MailServiceImpl(
    authenticator: AuthenticationStore,
    network: AvailabilityChecker,
    dradavelJsonRpcService: JsonRpcTransport,
    gson: Gson
) : AbstractRpcService(authenticator, network, dradavelJsonRpcService, gson)
