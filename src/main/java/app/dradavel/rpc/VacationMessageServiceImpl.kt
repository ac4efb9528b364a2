/*
 * Implements MailVacationMessageService with two RPC calls, "mail.vacationMessage.save" and
 * "mail.vacationMessage.load", each sent through the inherited call helper. Each method has its
 * own pair of private TypeToken subclasses that give Gson the generic types for that call's
 * parameters and its OctaneVacationMessage result.
 */
package app.dradavel.rpc

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.minonia.dradavel.AuthenticationStore
import com.minonia.dradavel.AvailabilityChecker
import com.minonia.dradavel.impl.JsonRpcTransport
import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse
import com.minonia.dradavel.model.OctaneVacationMessage
import com.minonia.dradavel.service.MailVacationMessageService
import com.minonia.dradavel.service.MailVacationMessageService.MailVacationMessageLoadParams
import com.minonia.dradavel.service.MailVacationMessageService.MailVacationMessageSaveParams

internal class VacationMessageServiceImpl(
    authenticator: AuthenticationStore,
    network: AvailabilityChecker,
    dradavelJsonRpcService: JsonRpcTransport,
    gson: Gson
) : AbstractRpcService(authenticator, network, dradavelJsonRpcService, gson),
    MailVacationMessageService {

    /**
     * Saves with the given parameters and returns the message from the reply, which may be null.
     */
    override fun saveVacationMessage(
        userName: String,
        params: MailVacationMessageSaveParams
    ): OctaneVacationMessage? {
        return call(
            userName, "mail.vacationMessage.save", params,
            VacationSaveResponseType(), VacationSaveRequestType()
        )
    }

    /**
     * Loads with the given parameters; it uses the same result type as save but its own request
     * token.
     */
    override fun loadVacationMessage(
        userName: String,
        params: MailVacationMessageLoadParams
    ): OctaneVacationMessage? {
        return call(
            userName, "mail.vacationMessage.load", params,
            VacationLoadResponseType(), VacationLoadRequestType()
        )
    }

    /**
     * Each token is its own subclass so Gson keeps the generic argument at runtime; the load and
     * save response tokens declare the same type.
     */
    private class VacationSaveRequestType :
        TypeToken<JsonRpcRequest<MailVacationMessageSaveParams?>>()

    private class VacationSaveResponseType :
        TypeToken<JsonRpcResponse<OctaneVacationMessage?>>()

    private class VacationLoadRequestType :
        TypeToken<JsonRpcRequest<MailVacationMessageLoadParams?>>()

    private class VacationLoadResponseType :
        TypeToken<JsonRpcResponse<OctaneVacationMessage?>>()
}
