package webserver

/** Answers one request that LocalWebServer received. */
abstract class RequestHandler {
    abstract fun serve(request: ServerRequest): ServerResponse
}
