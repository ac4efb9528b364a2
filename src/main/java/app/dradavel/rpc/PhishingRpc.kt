/*
 * Implements VerificationPhishingService with a single method that forwards the given URL params
 * to verification.phishing.verifyUrls through the inherited call and returns the parsed
 * PhishingResult.
 */
package app.dradavel.rpc

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.minonia.dradavel.AuthenticationStore
import com.minonia.dradavel.AvailabilityChecker
import com.minonia.dradavel.impl.JsonRpcTransport
import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse
import com.minonia.dradavel.model.PhishingResult
import com.minonia.dradavel.service.VerificationPhishingService
import com.minonia.dradavel.service.VerificationPhishingService.VerifyUrlsParams

internal class PhishingRpc(authenticator: AuthenticationStore, network: AvailabilityChecker, dradavelJsonRpcService: JsonRpcTransport, gson: Gson) : AbstractRpcService(authenticator, network, dradavelJsonRpcService, gson), VerificationPhishingService {

    override fun verifyUrls(userName: String, params: VerifyUrlsParams): PhishingResult {
        // With no network, the check throws NetworkUnavailableException before any URL is sent. An
        // auth error is retried once for this user.
        return call(userName, "verification.phishing.verifyUrls", params, object : TypeToken<JsonRpcResponse<PhishingResult>>() {}, object : TypeToken<JsonRpcRequest<VerifyUrlsParams?>>() {})
    }
}
