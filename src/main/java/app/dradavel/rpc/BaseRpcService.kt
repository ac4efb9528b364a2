/*
 * Sends JSON RPC calls for subclasses and turns the replies into results or typed exceptions. A
 * subclass calls callMethod, which runs callWithRetry: it checks the network, sends the typed
 * request through the transport, parses the body with Gson and looks at the error member. For a
 * named user, an auth error on any method except the two token login methods stores the
 * AuthenticationInfo taken from the request tag and repeats the call once. The two TypeTokens
 * carry the generic request and response types through the whole path.
 */
package app.dradavel.rpc

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.minonia.dradavel.AuthenticationInfo
import com.minonia.dradavel.AuthenticationStore
import com.minonia.dradavel.AvailabilityChecker
import com.minonia.dradavel.NetworkUnavailableException
import com.minonia.dradavel.DradavelAuthException
import com.minonia.dradavel.DradavelError
import com.minonia.dradavel.DradavelErrorException
import com.minonia.dradavel.DradavelException
import com.minonia.dradavel.DradavelTokenException
import com.minonia.dradavel.impl.JsonRpcTransport
import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse
import okhttp3.Response
import okhttp3.ResponseBody

abstract class BaseRpcService protected constructor(
    private val authenticator: AuthenticationStore,
    private val network: AvailabilityChecker,
    protected val rpcService: JsonRpcTransport,
    protected val gson: Gson
) {

    /**
     * allowRetry limits the recursion: callMethod passes true and the repeat passes false, so one
     * callMethod sends at most two requests.
     */
    private fun <IN, OUT> callWithRetry(
        userName: String?,
        method: String,
        params: IN,
        responseTypeToken: TypeToken<JsonRpcResponse<OUT>>,
        requestTokenType: TypeToken<JsonRpcRequest<IN>>,
        allowRetry: Boolean
    ): OUT? {
        // Runs before every attempt, so the repeat after an auth error also fails with
        // NetworkUnavailableException when the network is gone.
        requireNetwork()

        val responseBody: Response
        try {
            responseBody = rpcService.callForType(
                userName,
                JsonRpcRequest.builder<IN>().method(method).params(params).build(),
                requestTokenType
            )
        } catch (e: Exception) {
            // A DradavelException wrapped by the transport is rethrown unwrapped so callers see its
            // own type. Anything else is wrapped.
            if (e.cause != null && e.cause is DradavelException) {
                throw (e.cause as DradavelException)
            }
            throw DradavelException("Failed to call server method", e)
        }

        // parseResponse returns null only when there is no body, because parse failures throw
        // inside it, so this elvis covers just a missing body.
        val parsed = parseResponse(responseBody.body, responseTypeToken)
            ?: throw DradavelException("Could not parse JSON RPC response")

        val error = parsed.getError()

        if (error != null) {
            if (isAuthError(error)) {
                // Refresh the stored authentication once and repeat the call, except for the token login methods
                if (allowRetry && userName != null &&
                    "auth.nc.cookieless.activateToken" != method &&
                    "auth.nc.cookieless.loginByToken" != method
                ) {
                    // The tag on the request of the failed response is read as AuthenticationInfo;
                    // the nullable cast accepts a missing tag, and that value is passed to the
                    // store unchanged.
                    val authInfo = responseBody.request.tag() as AuthenticationInfo?
                    authenticator.storeAuthenticationInfo(userName, authInfo)
                    // With allowRetry false, a second auth error on the repeat goes to
                    // DradavelAuthException instead of recursing again.
                    return callWithRetry(
                        userName, method, params, responseTypeToken, requestTokenType, false
                    )
                }
                throw DradavelAuthException(error)
            }

            // Non-auth errors from the token login method get their own exception type. Every
            // other method gets DradavelErrorException.
            if ("auth.nc.cookieless.loginByToken" == method) {
                throw DradavelTokenException(error)
            }

            throw DradavelErrorException(error)
        }

        // A response with neither error nor result returns null rather than throwing.
        return parsed.getResult()
    }

    @Throws(DradavelException::class)
    private fun <T> parseResponse(
        responseBody: ResponseBody?,
        typeToken: TypeToken<JsonRpcResponse<T>>
    ): JsonRpcResponse<T>? {
        if (responseBody == null) return null
        try {
            // Taking the adapter from the TypeToken keeps the generic result type, so Gson builds
            // OUT as its declared type rather than as a raw map.
            val adapter: TypeAdapter<JsonRpcResponse<T>> = gson.getAdapter(typeToken)
            return adapter.fromJson(responseBody.charStream())
        } catch (e: Exception) {
            throw DradavelException("Failed to parse response", e)
        } finally {
            // Runs on success and on a parse failure alike, so the response body is released on
            // every path through this method.
            responseBody.close()
        }
    }

    /**
     * Throws [NetworkUnavailableException] if the network is not available.
     */
    @Throws(NetworkUnavailableException::class)
    protected fun requireNetwork() {
        if (!network.available()) {
            throw NetworkUnavailableException()
        }
    }

    protected fun <I, O> callMethod(
        userName: String?,
        method: String,
        params: I,
        responseTypeToken: TypeToken<JsonRpcResponse<O>>,
        requestTokenType: TypeToken<JsonRpcRequest<I>>
    ): O? {
        return callWithRetry(
            userName, method, params, responseTypeToken, requestTokenType, true
        )
    }

    /**
     * True only when the code equals 2600200 and the data type is one of the two strings; for
     * example, that code with null data, or with another type, gives false.
     */
    fun isAuthError(dradavelError: DradavelError): Boolean {
        val code = dradavelError.code
        val data = dradavelError.data
        return code == 2600200 && data != null &&
            ("AUTHENTICATION_REQUIRED" == data.type || "AUTHENTICATION_FAILURE" == data.type)
    }

    companion object
}
