/*
 * Declares start and stop callbacks for an implementer to receive.
 */
package com.telnelia.whitelabelblank.lifecycle

interface Lifecycle {

    fun onStart()

    fun onStop()
}
