/*
 * Sends two calendar-level operations through the inherited call under fixed method names: an
 * import that yields an OperationResult, and a list that yields summaries. Each call carries the
 * user name, the params, and TypeToken objects that hold the generic request and response types.
 * The class adds no state beyond what AbstractRpcService receives.
 */
package app.dradavel.rpc

import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.minonia.dradavel.AuthenticationStore
import com.minonia.dradavel.AvailabilityChecker
import com.minonia.dradavel.impl.JsonRpcTransport
import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse
import com.minonia.dradavel.model.CalendarJsonServiceAdapterCalendarSummary
import result.OperationResult

class CalendarService(
    authenticator: AuthenticationStore,
    network: AvailabilityChecker,
    dradavelJsonRpcService: JsonRpcTransport,
    gson: Gson) :
    AbstractRpcService(
        authenticator, network, dradavelJsonRpcService, gson),
    com.minonia.dradavel.service.CalendarService {

    override fun importCalendar(userName: String,
                                params: com.minonia.dradavel.service.CalendarService.ImportParams): OperationResult {
        return call(
            userName,
            "calendar.import",
            params,
            object : TypeToken<JsonRpcResponse<OperationResult>>() {},
            object : TypeToken<JsonRpcRequest<com.minonia.dradavel.service.CalendarService.ImportParams>>() {})
    }

    /**
     * The response token keeps the full nested type, ImmutableList of
     * CalendarJsonServiceAdapterCalendarSummary, so the element type survives erasure. Without it
     * Gson would have no element type for the list items.
     */
    override fun listCalendars(userName: String,
                               params: com.minonia.dradavel.service.CalendarService.ListParams):
        ImmutableList<CalendarJsonServiceAdapterCalendarSummary> {
        return call(
            userName,
            "calendar.list",
            params,
            object : TypeToken<JsonRpcResponse<ImmutableList<CalendarJsonServiceAdapterCalendarSummary>>>() {},
            object : TypeToken<JsonRpcRequest<com.minonia.dradavel.service.CalendarService.ListParams>>() {})
    }
}
