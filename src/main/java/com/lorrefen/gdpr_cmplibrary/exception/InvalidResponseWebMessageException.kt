/*
 * Exception for an invalid web message response, reporting code b.b; one constructor sets the
 * cause to null, the other passes it on.
 */
package com.lorrefen.gdpr_cmplibrary.exception

import i.k.a.o0.b

class InvalidResponseWebMessageException : ConsentLibExceptionK {

    constructor(description: String) : super(description, cause = null)

    constructor(cause: Throwable?, description: String) : super(description, cause)

    override fun getErrorCode(): String {
        return b.b
    }

}
