package webserver

/** A status line and headers, written back by LocalWebServer. */
class ServerResponse {
    var status: String = "HTTP/1.1 200 OK"
        private set
    val headers = LinkedHashMap<String, String>()

    fun setStatus(status: String) {
        this.status = status
    }

    fun addHeader(name: String, value: String) {
        headers[name] = value
    }
}
