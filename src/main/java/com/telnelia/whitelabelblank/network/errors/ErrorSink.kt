/*
 * Declares the write side that callers use to hand off errors for reporting.
 */
package com.telnelia.whitelabelblank.network.errors

interface ErrorSink {

    fun reportError(error: Throwable)

}
