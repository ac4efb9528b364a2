package app.dradavel.rpc

import com.google.gson.Gson
import G3.a_2
import com.minonia.dradavel.AuthenticationStore
import com.minonia.dradavel.AvailabilityChecker
import com.minonia.dradavel.impl.JsonRpcTransport
import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse
import com.minonia.dradavel.model.NCAuthServiceNCLoginResponse
import com.minonia.dradavel.service.AuthNcCookielessService
import model.OperationResult

/**
 * Cookieless login, token activation and logout over JSON-RPC.
 */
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
     * Passes null to call in place of a user name, as login does. Logout and activateToken pass
     * userName instead.
     */
    override fun loginByToken(params: AuthNcCookielessService.LoginByTokenParams):
        NCAuthServiceNCLoginResponse {
        return call(
            null,
            "auth.nc.cookieless.loginByToken",
            params,
            object : a_2<JsonRpcResponse<NCAuthServiceNCLoginResponse>>() {},
            object : a_2<JsonRpcRequest<AuthNcCookielessService.LoginByTokenParams>>() {})
    }

    /**
     * Sent for userName as "auth.nc.cookieless.logout". It returns an OperationResult, not an
     * NCAuthServiceNCLoginResponse.
     */
    override fun logout(userName: String,
                        params: AuthNcCookielessService.LogoutParams): OperationResult {
        return call(
            userName,
            "auth.nc.cookieless.logout",
            params,
            object : a_2<JsonRpcResponse<OperationResult>>() {},
            object : a_2<JsonRpcRequest<AuthNcCookielessService.LogoutParams>>() {})
    }

    /**
     * Uses the same response type as loginByToken, so both login paths yield an
     * NCAuthServiceNCLoginResponse.
     */
    override fun login(params: AuthNcCookielessService.LoginParams): NCAuthServiceNCLoginResponse {
        return call(
            null,
            "auth.nc.cookieless.login",
            params,
            object : a_2<JsonRpcResponse<NCAuthServiceNCLoginResponse>>() {},
            object : a_2<JsonRpcRequest<AuthNcCookielessService.LoginParams>>() {})
    }


    /**
     * Unlike the two login calls, this one needs userName.
     */
    override fun activateToken(userName: String,
                               params: AuthNcCookielessService.ActivateTokenParams): OperationResult {
        return call(
            userName,
            "auth.nc.cookieless.activateToken",
            params,
            object : a_2<JsonRpcResponse<OperationResult>>() {},
            object : a_2<JsonRpcRequest<AuthNcCookielessService.ActivateTokenParams>>() {})
    }

}
