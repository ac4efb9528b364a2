package webserver

/** A request LocalWebServer read: its method and the full URL (http://host:port/path?query). */
class ServerRequest(val method: String, val url: String?)
