/*
 * Exception for an invalid native message response, with no cause, reporting code b.c.
 */
package com.lorrefen.gdpr_cmplibrary.exception

import i.k.a.o0.b

class InvalidResponseNativeMessageException(description: String) :
    ConsentLibExceptionK(description, cause = null) {
    override fun getErrorCode(): String {
        return b.c
    }
}
