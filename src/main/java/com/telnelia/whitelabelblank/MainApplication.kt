/*
 * Sets up the app at launch. Outside LeakCanary's analyzer process, it builds a Dagger graph from
 * an AppContextModule and exposes one injector per feature as read-only properties. onCreate
 * checks the process first, then builds the components, then runs the init hooks. The component
 * properties can therefore be used only once onCreate has run in the main process. In the analyzer
 * process nothing is built, and reading any of these lateinit properties throws
 * UninitializedPropertyAccessException.
 */
package com.telnelia.whitelabelblank

import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import com.telnelia.whitelabelblank.factory.AppContextModule
import com.telnelia.whitelabelblank.di.component.AppComponent
import com.telnelia.whitelabelblank.di.component.AppComponentImpl
import com.telnelia.whitelabelblank.di.component.ChooseCityInjector
import com.telnelia.whitelabelblank.di.component.CommonInjector
import com.telnelia.whitelabelblank.di.component.LoadingScreenInjector
import com.telnelia.whitelabelblank.di.component.LoginInjector
import com.telnelia.whitelabelblank.di.component.LookingForCarPriceInjector
import com.telnelia.whitelabelblank.di.component.MainInjector
import com.telnelia.whitelabelblank.di.component.OrderDetailsInjector
import com.telnelia.whitelabelblank.di.component.PaymentInjector
import com.telnelia.whitelabelblank.di.component.ProfileInjector
import com.telnelia.whitelabelblank.di.component.ServiceInjector

class MainApplication : androidx.multidex.MultiDexApplication() {
  /**
   * The root component that every feature injector below is taken from. It is private, so other
   * code reaches the graph only through those properties.
   */
  private lateinit var appComponent: AppComponent

  lateinit var newOrderComponent: MainInjector
    private set

  lateinit var allOrdersComponent: CommonInjector
    private set

  lateinit var lookingForCarScreenComponent: LookingForCarPriceInjector
    private set

  lateinit var pushServiceComponent: ServiceInjector
    private set

  lateinit var loadingScreenComponent: LoadingScreenInjector
    private set

  lateinit var loginComponent: LoginInjector
    private set

  lateinit var profileComponent: ProfileInjector
    private set

  lateinit var settingsComponent: PaymentInjector
    private set

  lateinit var viewComponent: OrderDetailsInjector
    private set

  lateinit var cityComponent: ChooseCityInjector
    private set

  /**
   * Every feature field is filled from the one appComponent built on the first line, so all
   * injectors share that root's bindings. appComponent must be assigned before any getter below is
   * called.
   */
  private fun buildComponents() {
    this.appComponent = AppComponentImpl.builder().appContextModule(AppContextModule(this)).build()
    this.newOrderComponent = this.appComponent.getMainComponent()
    this.allOrdersComponent = this.appComponent.getCommonComponent()
    this.pushServiceComponent = this.appComponent.getServiceComponent()
    this.lookingForCarScreenComponent = this.appComponent.getPriceComponent()
    this.loadingScreenComponent = this.appComponent.getLoadingComponent()
    this.loginComponent = this.appComponent.getLoginComponent()
    this.profileComponent = this.appComponent.getProfileComponent()
    this.settingsComponent = this.appComponent.getPaymentComponent()
    this.viewComponent = this.appComponent.getOrderComponent()
    this.cityComponent = this.appComponent.getChooseCityComponent()
  }

  /**
   * Has a side effect: in the normal process it installs LeakCanary before returning false, so
   * calling it once from onCreate is what turns on leak detection.
   */
  private fun isInLeakAnalyzerProcess(): Boolean {
    return if (com.squareup.leakcanary.LeakCanary.isInAnalyzerProcess(this)) {
      true
    } else {
      com.squareup.leakcanary.LeakCanary.install(this)
      false
    }
  }

  /**
   * Calling this again builds a fresh AppComponent and replaces every injector field. Objects
   * already injected from the earlier components keep the dependencies they were given.
   */
  fun initDependencies() {
    this.buildComponents()
  }

  override fun onCreate() {
    super.onCreate()
    if (!this.isInLeakAnalyzerProcess()) {
      this.buildComponents()
      this.initAnalytics()
      this.initCrashReporting()
      this.initLogging()
      // Before API 21 (Lollipop), AppCompat needs this flag set to inflate vector drawables from
      // resources.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
      }

    }
  }

  private fun initAnalytics() {

  }

  private fun initLogging() {

  }

  private fun initCrashReporting() {

  }
}
