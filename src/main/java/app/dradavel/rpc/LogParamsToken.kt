/*
 * Captures JsonRpcRequest<LogParams> for the "log.log" request made by writeLog.
 */
package app.dradavel.rpc

import com.google.gson.reflect.TypeToken

import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest
import com.minonia.dradavel.service.LogService.LogParams

class LogParamsToken : TypeToken<JsonRpcRequest<LogParams>>()
