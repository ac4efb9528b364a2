/*
 * Wraps four calendar-event operations as remote calls through the inherited call. Each method
 * sends the given user name, a fixed method name and its params, and returns whatever call
 * decodes. Each pair of TypeToken objects gives Gson the generic request and response types, which
 * runtime erasure would otherwise lose. Three operations yield an OperationResult and reading
 * yields a WtEvent. No state lives here; every constructor argument goes to AbstractRpcService.
 */
package app.dradavel.rpc

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.minonia.dradavel.AuthenticationStore
import com.minonia.dradavel.AvailabilityChecker
import com.minonia.dradavel.impl.JsonRpcTransport
import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse
import com.minonia.dradavel.model.WtEvent
import result.OperationResult

class CalendarEventService(
    authenticator: AuthenticationStore,
    network: AvailabilityChecker,
    dradavelJsonRpcService: JsonRpcTransport,
    gson: Gson) :
    AbstractRpcService(
        authenticator, network, dradavelJsonRpcService,
        gson),
    com.minonia.dradavel.service.CalendarEventService {

    /**
     * The request token names UpdateRsvpParams, the same type as params, and the response token's
     * OperationResult matches the declared return type.
     */
    override fun updateRsvp(userName: String,
                            params: com.minonia.dradavel.service.CalendarEventService.UpdateRsvpParams): OperationResult {
        return call(
            userName,
            "calendar.event.updateRsvp",
            params,
            object : TypeToken<JsonRpcResponse<OperationResult>>() {},
            object : TypeToken<JsonRpcRequest<com.minonia.dradavel.service.CalendarEventService.UpdateRsvpParams>>() {})
    }

    /**
     * Built like updateRsvp but with a separate remote method name and params type. Only these two
     * differ between the two RSVP paths on this side.
     */
    override fun updateRsvpByMail(userName: String,
                                  params: com.minonia.dradavel.service.CalendarEventService.UpdateRsvpByMailParams): OperationResult {
        return call(
            userName,
            "calendar.event.updateRsvpByMail",
            params,
            object : TypeToken<JsonRpcResponse<OperationResult>>() {},
            object : TypeToken<JsonRpcRequest<com.minonia.dradavel.service.CalendarEventService.UpdateRsvpByMailParams>>() {})
    }

    /**
     * This is the only method here whose response token decodes to a WtEvent rather than an
     * OperationResult.
     */
    override fun readEvent(userName: String,
                           params: com.minonia.dradavel.service.CalendarEventService.ReadParams): WtEvent {
        return call(
            userName,
            "calendar.event.read",
            params,
            object : TypeToken<JsonRpcResponse<WtEvent>>() {},
            object : TypeToken<JsonRpcRequest<com.minonia.dradavel.service.CalendarEventService.ReadParams>>() {})
    }

    /**
     * If the return type changes, the response token's type argument must change to match, since
     * the two together decide what is decoded and returned.
     */
    override fun deleteEvent(userName: String,
                             params: com.minonia.dradavel.service.CalendarEventService.DeleteParams): OperationResult {
        return call(
            userName,
            "calendar.event.delete",
            params,
            object : TypeToken<JsonRpcResponse<OperationResult>>() {},
            object : TypeToken<JsonRpcRequest<com.minonia.dradavel.service.CalendarEventService.DeleteParams>>() {})
    }
}
