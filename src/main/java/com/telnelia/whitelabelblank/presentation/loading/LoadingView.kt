/*
 * Calls that show and hide a loading state.
 */
package com.telnelia.whitelabelblank.presentation.loading

interface LoadingView {
    fun showLoading()
    fun hideLoading()
}
