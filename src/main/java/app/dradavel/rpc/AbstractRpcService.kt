/*
 * Provides the shared JSON-RPC call path for the service subclasses: call checks network
 * availability, sends the request through the transport, parses the body with Gson into the
 * response type and returns its result. Server errors become exceptions. On an authentication
 * error for a named user, the AuthenticationInfo tagged on the failed request is stored for that
 * user and the request is sent once more.
 */
package app.dradavel.rpc

import com.google.gson.Gson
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
import okhttp3.ResponseBody

/**
 * Subclasses reach the store and the availability checker only through call and
 * checkNetworkAvailable.
 */
abstract class AbstractRpcService(
    private val authenticator: AuthenticationStore,
    private val network: AvailabilityChecker,
    protected val dradavelJsonRpcService: JsonRpcTransport,
    protected val gson: Gson
) {

    /**
     * A null body gives null. Any read or Gson failure is rethrown as DradavelException.
     */
    private fun <T> parseResponse(value: ResponseBody?, token: TypeToken<JsonRpcResponse<T>>): JsonRpcResponse<T>? {
        return value?.let {
            try {
                gson.getAdapter(token).fromJson(it.string())
            } catch (err: Exception) {
                throw DradavelException("Failed to parse response", err)
            }
        }
    }

    /**
     * tryReauth bounds the recursion: call passes true and the resend passes false, so a request
     * goes out at most twice. Example: tag.list gets an auth error, the tag is stored for the user
     * and the call repeats; a second auth error throws DradavelAuthException.
     */
    private fun <R, P> invokeWithReauth(userName: String?, method: String, params: P, responseToken: TypeToken<JsonRpcResponse<R>>, requestToken: TypeToken<JsonRpcRequest<P>>, tryReauth: Boolean): R {
        // Also runs before the resend, so losing the network between attempts throws
        // NetworkUnavailableException.
        checkNetworkAvailable()
        val response = try {
            dradavelJsonRpcService.callForTypeAsync(userName, JsonRpcRequest.builder<P>().method(method).params(params).build(), requestToken)
        } catch (err: Exception) {
            // A DradavelException carried as the cause is rethrown unwrapped, so callers see its own
            // type.
            val cause = err.cause
            if (cause is DradavelException) {
                throw cause
            }
            throw DradavelException("Failed to call server method", err)
        }
        // A missing body ends here with its own message, while a body that Gson cannot read fails
        // inside parseResponse.
        val jsonRpc = parseResponse(response.body, responseToken) ?: throw DradavelException("Could not parse JSON RPC response")
        val error = jsonRpc.getError()
        if (error != null) {
            if (isAuthError(error)) {
                // There is no resend without a user name to store under, and none for the two
                // token methods.
                if (tryReauth && userName != null && "auth.nc.cookieless.activateToken" != method && "auth.nc.cookieless.loginByToken" != method) {
                    authenticator.storeAuthenticationInfo(userName, response.request.tag() as AuthenticationInfo)
                    return invokeWithReauth(userName, method, params, responseToken, requestToken, false)
                }
                throw DradavelAuthException(error)
            }
            // A non-auth error from token login becomes DradavelTokenException. Other methods get
            // DradavelErrorException.
            if ("auth.nc.cookieless.loginByToken" == method) {
                throw DradavelTokenException(error)
            }
            throw DradavelErrorException(error)
        }
        return jsonRpc.getResult() as R
    }

    protected fun checkNetworkAvailable() {
        if (!network.available()) {
            throw NetworkUnavailableException()
        }
    }

    protected fun <R, P> call(userName: String?, method: String, params: P, result: TypeToken<JsonRpcResponse<R>>, reqType: TypeToken<JsonRpcRequest<P>>): R {
        return invokeWithReauth(userName, method, params, result, reqType, true)
    }

    fun isAuthError(dradavelError: DradavelError): Boolean {
        val code = dradavelError.code
        val data = dradavelError.data
        // Example: code 2600200 with data.type AUTHENTICATION_FAILURE is an auth error, but the
        // same code with null data or another type is not.
        return code != null && code == 2600200
                && data != null
                && ("AUTHENTICATION_REQUIRED" == data.type
                || "AUTHENTICATION_FAILURE" == data.type)
    }

    companion object
}
