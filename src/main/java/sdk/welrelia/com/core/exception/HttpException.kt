package sdk.welrelia.com.core.exception

import java.io.IOException

/**
 * An HTTP reply whose status the SDK could not map to a known error; keeps the status and body in
 * the message.
 */
class HttpException(code: Int, body: String) : IOException("HTTP $code $body")
