/*
 * Shows a LocationErrorDialog at most once per process through the companion flag that all
 * launchers share, unless setForce(true) is chained before show, which shows it again.
 */
package com.telnelia.whitelabelblank.dialog.location

import androidx.fragment.app.FragmentManager

class DialogLauncher {

    private var force: Boolean = false

    fun setForce(force: Boolean): DialogLauncher {
        this.force = force
        return this
    }

    fun show(fragmentManager: FragmentManager) {
        if (!shown || force) {
            shown = true

            LocationErrorDialog().show(fragmentManager, null)
        }
    }

    companion object {
        private var shown: Boolean = false
    }
}
