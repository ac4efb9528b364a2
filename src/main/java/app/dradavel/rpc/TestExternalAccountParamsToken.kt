/*
 * Preserves JsonRpcRequest<TestParams> at runtime for the "mail.externalAccount.test" call made by
 * testAccount.
 */
package app.dradavel.rpc

import com.google.gson.reflect.TypeToken

import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.service.MailExternalAccountService.TestParams

class TestExternalAccountParamsToken : TypeToken<JsonRpcRequest<TestParams>>()
