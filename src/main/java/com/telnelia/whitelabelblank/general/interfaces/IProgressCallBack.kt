/*
 * Callbacks that show and hide a progress indicator.
 */
package com.telnelia.whitelabelblank.general.interfaces

interface IProgressCallBack {
    fun showProgress()

    fun hideProgress()
}
