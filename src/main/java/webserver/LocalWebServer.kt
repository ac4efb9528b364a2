package webserver

import java.io.Closeable
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket

/**
 * A loopback HTTP server: each request is read on a background thread and answered by the first
 * handler added (the OAuth redirect to the app), or with 404 when there is none.
 */
class LocalWebServer : Closeable {
    private val handlers = ArrayList<RequestHandler>()
    private var serverSocket: ServerSocket? = null

    fun addHandler(handler: RequestHandler) {
        handlers.add(handler)
    }

    @Throws(IOException::class)
    fun start(port: Int) {
        val socket = ServerSocket(port, 0, InetAddress.getLoopbackAddress())
        serverSocket = socket
        Thread({
            while (!socket.isClosed) {
                try {
                    socket.accept().use { answer(it, port) }
                } catch (e: IOException) {
                    // closed, or one connection failed: the loop ends or waits for the next
                }
            }
        }, "LocalWebServer").apply { isDaemon = true }.start()
    }

    private fun answer(client: Socket, port: Int) {
        val reader = client.getInputStream().bufferedReader()
        val parts = (reader.readLine() ?: return).split(" ")
        val path = parts.getOrNull(1)
        val request = ServerRequest(parts[0], path?.let { "http://localhost:$port$it" })
        val response = handlers.firstOrNull()?.serve(request)
            ?: ServerResponse().apply { setStatus("HTTP/1.1 404 Not Found") }
        val out = StringBuilder(response.status).append("\r\n")
        response.headers.forEach { (name, value) -> out.append(name).append(": ").append(value).append("\r\n") }
        out.append("Content-Length: 0\r\nConnection: close\r\n\r\n")
        client.getOutputStream().apply { write(out.toString().toByteArray()); flush() }
    }

    @Throws(IOException::class)
    override fun close() {
        serverSocket?.close()
    }
}
