/*
 * Background service that acts as the view for ServerStatePresenter. On its first start command it
 * injects and attaches the presenter. It then reloads orders whenever the presenter requests a
 * delayed retry, and it is not bindable.
 */
package com.telnelia.whitelabelblank.push.temp.service

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import com.telnelia.whitelabelblank.MainApplication
import javax.inject.Inject

class ServerStateRequestsService : Service(), ServerStatePresenter.View {

    @Inject
    lateinit var presenter: ServerStatePresenter

    override fun scheduleRetry(delay: Int) {
        val handler = Handler()
        // Handler() binds to the calling thread's Looper, and delay is taken as milliseconds.
        handler.postDelayed({ presenter.reloadOrders() }, delay.toLong())
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // onStartCommand runs for every start request, so this guard keeps injection and
        // attachView to a single time.
        if (!::presenter.isInitialized) {
            (application as MainApplication).pushServiceComponent.inject(this)
            presenter.attachView(this)
        }
        // Sticky start asks the system to recreate the service after it is killed.
        return Service.START_STICKY
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }
}
