/*
 * Supplies a caller-given Android Context to a Dagger graph.
 */
package com.telnelia.whitelabelblank.factory

import android.content.Context
import dagger.Module
import dagger.Provides

@Module
class AppContextModule(@get:Provides val appContext: Context)
