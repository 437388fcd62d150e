/*
 * Exception for unusable local data, wrapping an optional cause, reporting code b.a.
 */
package com.lorrefen.gdpr_cmplibrary.exception

import i.k.a.o0.b

class InvalidLocalDataException(cause: Throwable?, description: String) :
    ConsentLibExceptionK(description, cause) {
    override fun getErrorCode(): String {
        return b.a
    }
}
