/*
 * Declares a singleton object that has no members and no behavior.
 */
package com.telnelia.whitelabelblank.utils

object NoOpHelper
