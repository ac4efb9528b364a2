/*
 * A concrete subclass that adds nothing, giving a plain instance of the shared call path with its
 * four collaborators.
 */
package app.dradavel.rpc

import com.google.gson.Gson
import com.minonia.dradavel.AuthenticationStore
import com.minonia.dradavel.AvailabilityChecker
import com.minonia.dradavel.impl.JsonRpcTransport

internal class DefaultRpcService(authenticator: AuthenticationStore, network: AvailabilityChecker, dradavelJsonRpcService: JsonRpcTransport, gson: Gson) : AbstractRpcService(authenticator, network, dradavelJsonRpcService, gson)
