/*
 * Binds DropDiUseCase to one DropDiUseCaseImpl per component, built with the Context that the
 * Dagger graph supplies, so every injection gets that same instance.
 */
package com.telnelia.whitelabelblank.factory

import android.content.Context
import com.telnelia.whitelabelblank.domain.dropdi.DropDiUseCase
import com.telnelia.whitelabelblank.domain.dropdi.impl.DropDiUseCaseImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class DropDiModule {

    @Provides
    @Singleton
    fun createDropDiUseCase(context: Context): DropDiUseCase {
        return DropDiUseCaseImpl(context)
    }

}
