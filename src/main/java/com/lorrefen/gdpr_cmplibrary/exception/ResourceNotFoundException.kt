/*
 * Exception for a missing resource, wrapping an optional cause, reporting code b.h.
 */
package com.lorrefen.gdpr_cmplibrary.exception

import i.k.a.o0.b

class ResourceNotFoundException(cause: Throwable?, description: String) :
    ConsentLibExceptionK(description, cause) {
    override fun getErrorCode(): String {
        return b.h
    }
}
