/*
 * Wraps four device operations as remote calls through the inherited call. Each method forwards
 * the user name and params under a fixed method name and returns the decoded result. Create and
 * update yield a Device, delete yields an OperationResult, and list yields an ImmutableList of
 * Device. Every constructor argument goes to AbstractRpcService; nothing is stored here.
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
import com.minonia.dradavel.model.Device
import result.OperationResult

class DeviceService(
    authenticator: AuthenticationStore,
    network: AvailabilityChecker,
    dradavelJsonRpcService: JsonRpcTransport,
    gson: Gson) :
    AbstractRpcService(
        authenticator, network, dradavelJsonRpcService,
        gson),
    com.minonia.dradavel.service.DeviceService {

    /**
     * The response token names Device, so call decodes the reply into the device object that is
     * returned.
     */
    override fun updateDevice(userName: String,
                              params: com.minonia.dradavel.service.DeviceService.UpdateParams): Device {
        return call(
            userName,
            "device.update",
            params,
            object : TypeToken<JsonRpcResponse<Device>>() {},
            object : TypeToken<JsonRpcRequest<com.minonia.dradavel.service.DeviceService.UpdateParams>>() {})
    }

    /**
     * The result is an OperationResult rather than the affected devices, so callers learn nothing
     * about which devices were removed.
     */
    override fun deleteDevices(userName: String,
                               params: com.minonia.dradavel.service.DeviceService.DeleteParams):
        OperationResult {
        return call(
            userName,
            "device.delete",
            params,
            object : TypeToken<JsonRpcResponse<OperationResult>>() {},
            object : TypeToken<JsonRpcRequest<com.minonia.dradavel.service.DeviceService.DeleteParams>>() {})
    }


    /**
     * Built like updateDevice, with a separate remote method name and a CreateParams request type,
     * and also returns a Device.
     */
    override fun createDevice(userName: String,
                              params: com.minonia.dradavel.service.DeviceService.CreateParams): Device {
        return call(
            userName,
            "device.create",
            params,
            object : TypeToken<JsonRpcResponse<Device>>() {},
            object : TypeToken<JsonRpcRequest<com.minonia.dradavel.service.DeviceService.CreateParams>>() {})
    }

    /**
     * The nested generic type in the response token keeps Device as the list's element type after
     * erasure, so the items can decode as devices.
     */
    override fun listDevices(userName: String,
                             params: com.minonia.dradavel.service.DeviceService.ListParams): ImmutableList<Device> {
        return call(
            userName,
            "device.list",
            params,
            object : TypeToken<JsonRpcResponse<ImmutableList<Device>>>() {},
            object : TypeToken<JsonRpcRequest<com.minonia.dradavel.service.DeviceService.ListParams>>() {})
    }
}
