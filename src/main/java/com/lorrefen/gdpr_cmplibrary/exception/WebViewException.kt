/*
 * Exception for WebView failures, reporting code b.g; the constructor that takes only a
 * description sets the cause to null.
 */
package com.lorrefen.gdpr_cmplibrary.exception

import i.k.a.o0.b

class WebViewException : ConsentLibExceptionK {

    constructor(description: String) : super(description, null)

    constructor(cause: Throwable?, description: String) : super(description, cause)

    override fun getErrorCode(): String {
        return b.g
    }
}
