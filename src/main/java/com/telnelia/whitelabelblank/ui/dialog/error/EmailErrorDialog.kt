/*
 * Error dialog for when no email application is available: it supplies that message to the shared
 * error layout and clears its cache when its view is destroyed.
 */
package com.telnelia.whitelabelblank.ui.dialog.error

import ua.com.evos.taxi312.R

class EmailErrorDialog : ErrorDialogBase() {
    private var cache: java.util.HashMap<Any?, Any?>? = null

    override fun getErrorMessage(): String {
        return getString(R.string.error_no_email_application)
    }

    override fun clearCache() {
        cache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        clearCache()
    }
}
