package result

/**
 * Reply of the server's JSON-RPC calls that change state (delete, rename, modify, log...): a JSON
 * object that callers don't read beyond its arrival.
 */
class OperationResult
