/*
 * Exception for an invalid request, wrapping an optional cause, reporting code b.k.
 */
package com.lorrefen.gdpr_cmplibrary.exception

import i.k.a.o0.b

class InvalidRequestException(cause: Throwable?, description: String) :
    ConsentLibExceptionK(description, cause) {
    override fun getErrorCode(): String {
        return b.k
    }
}
