package app.ad

/** An ad failure as the providers report it, with the SDK's error code. */
class AdException(val code: Int, message: String?) : Exception(message)
