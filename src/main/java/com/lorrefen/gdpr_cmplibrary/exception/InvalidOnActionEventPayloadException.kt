/*
 * Exception for a bad action event payload, with no cause, reporting code b.f.
 */
package com.lorrefen.gdpr_cmplibrary.exception

import i.k.a.o0.b

class InvalidOnActionEventPayloadException(description: String) : ConsentLibExceptionK(description, null) {
    override fun getErrorCode(): String {
        return b.f
    }
}
