/*
 * Rebuilds the dependencies through MainApplication.initDependencies. An application context of
 * any other class makes the cast throw.
 */
package com.telnelia.whitelabelblank.domain.dropdi.impl

import android.content.Context
import com.telnelia.whitelabelblank.MainApplication
import com.telnelia.whitelabelblank.domain.dropdi.DropDiUseCase

class DropDiUseCaseImpl(private val context: Context) : DropDiUseCase {

    override fun execute() {
        (context.applicationContext as MainApplication).initDependencies()
    }
}
