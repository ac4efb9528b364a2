package app.dradavel.rpc

import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.service.MailExternalAccountService.TestParams

/**
 * Request type for "mail.externalAccount.test"; must match TestParams.
 */
class TestExternalAccountParamsToken : G3.a_2<JsonRpcRequest<TestParams>>()
