/*
 * Exception whose error code is not fixed but is supplied by the caller as pCode, with no cause.
 */
package com.lorrefen.gdpr_cmplibrary.exception

class RenderingAppException(description: String, private val pCode: String) : ConsentLibExceptionK(description, cause = null) {
    override fun getErrorCode(): String {
        return pCode
    }
}
