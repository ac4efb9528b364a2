/*
 * Maps four authentication operations onto remote calls through the inherited call. Each method
 * returns the decoded result unchanged. The two login methods pass null as the user name and
 * return an NCAuthServiceNCLoginResponse. Logout and activateToken take a user name and return an
 * OperationResult. The class holds no state of its own.
 */
package app.dradavel.rpc

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.minonia.dradavel.AuthenticationStore
import com.minonia.dradavel.AvailabilityChecker
import com.minonia.dradavel.impl.JsonRpcTransport
import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse
import com.minonia.dradavel.model.NCAuthServiceNCLoginResponse
import com.minonia.dradavel.service.AuthNcCookielessService
import result.OperationResult

class CookielessAuthService(
    authenticator: AuthenticationStore,
    network: AvailabilityChecker,
    dradavelJsonRpcService: JsonRpcTransport,
    gson: Gson) :
    AbstractRpcService(
        authenticator, network, dradavelJsonRpcService,
        gson),
    AuthNcCookielessService {


    /**
     * Takes no user name and passes null in its place, like login; only the params carry what the
     * server receives.
     */
    override fun loginByToken(params: AuthNcCookielessService.LoginByTokenParams):
        NCAuthServiceNCLoginResponse {
        return call(
            null,
            "auth.nc.cookieless.loginByToken",
            params,
            object : TypeToken<JsonRpcResponse<NCAuthServiceNCLoginResponse>>() {},
            object : TypeToken<JsonRpcRequest<AuthNcCookielessService.LoginByTokenParams>>() {})
    }

    /**
     * Unlike the two login methods, this passes the caller's user name to call along with the
     * params.
     */
    override fun logout(userName: String,
                        params: AuthNcCookielessService.LogoutParams): OperationResult {
        return call(
            userName,
            "auth.nc.cookieless.logout",
            params,
            object : TypeToken<JsonRpcResponse<OperationResult>>() {},
            object : TypeToken<JsonRpcRequest<AuthNcCookielessService.LogoutParams>>() {})
    }

    /**
     * Shares its response type and null user name with loginByToken but uses a separate remote
     * method and params type.
     */
    override fun login(params: AuthNcCookielessService.LoginParams): NCAuthServiceNCLoginResponse {
        return call(
            null,
            "auth.nc.cookieless.login",
            params,
            object : TypeToken<JsonRpcResponse<NCAuthServiceNCLoginResponse>>() {},
            object : TypeToken<JsonRpcRequest<AuthNcCookielessService.LoginParams>>() {})
    }


    /**
     * Needs a user name, which is forwarded to call together with the params; the result decodes
     * to an OperationResult.
     */
    override fun activateToken(userName: String,
                               params: AuthNcCookielessService.ActivateTokenParams): OperationResult {
        return call(
            userName,
            "auth.nc.cookieless.activateToken",
            params,
            object : TypeToken<JsonRpcResponse<OperationResult>>() {},
            object : TypeToken<JsonRpcRequest<AuthNcCookielessService.ActivateTokenParams>>() {})
    }

}
