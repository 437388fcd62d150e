package com.lorrefen.gdpr_cmplibrary.exception

// Base class for all library exceptions which carry an error code
sealed class ConsentLibExceptionK(val description: String, cause: Throwable?) : RuntimeException(cause) {
    // error code
    abstract fun getErrorCode(): String
}
