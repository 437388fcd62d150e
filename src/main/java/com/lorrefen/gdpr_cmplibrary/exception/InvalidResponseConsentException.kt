/*
 * Exception for an invalid consent response, wrapping an optional cause, reporting code b.d.
 */
package com.lorrefen.gdpr_cmplibrary.exception

import i.k.a.o0.b

class InvalidResponseConsentException(cause: Throwable?, description: String) :
    ConsentLibExceptionK(description, cause) {
    override fun getErrorCode(): String {
        return b.d
    }
}
