/*
 * Exception for general library failures, reporting the fixed error code b.i.
 */
package com.lorrefen.gdpr_cmplibrary.exception

import i.k.a.o0.b

class GenericSDKException(cause: Throwable?, description: String) :
    ConsentLibExceptionK(description, cause) {
    override fun getErrorCode(): String {
        return b.i
    }
}
