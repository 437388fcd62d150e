/*
 * Exception for a bad event payload, with no cause, reporting code b.e_4.
 */
package com.lorrefen.gdpr_cmplibrary.exception

import i.k.a.o0.b

class InvalidEventPayloadException(description: String) :
    ConsentLibExceptionK(description, cause = null) {
    override fun getErrorCode(): String {
        return b.e_4
    }
}
