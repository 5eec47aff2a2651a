/*
 * Builds the Retrofit WebOrdersAPI and a shared error channel. Each request passes
 * AuthInterceptor, which adds the app, version and bearer headers, and then Stetho. Each response
 * body goes through ResponseConverterFactory ahead of Gson. Each returned Single is wrapped by
 * ErrorHandlingCallAdapter, which logs out on 401 and pushes network failures into the
 * ErrorChannel that getErrorSource and getErrorSink both return. provideWebOrdersAPI is unscoped,
 * so each injection builds its own OkHttpClient and Retrofit instance.
 */
package com.telnelia.whitelabelblank.factory

import com.telnelia.whitelabelblank.model.user.SessionInfoModel
import com.telnelia.whitelabelblank.model.user.bonuses.RadiusModel
import com.telnelia.whitelabelblank.network.WebOrdersAPI
import com.telnelia.whitelabelblank.network.errors.ErrorSink
import com.telnelia.whitelabelblank.network.errors.ErrorSource
import com.telnelia.whitelabelblank.network.errors.impl.ErrorChannel
import com.telnelia.whitelabelblank.network.repository.UserDataRepository
import com.telnelia.whitelabelblank.network.storage.UrlStorage
import com.telnelia.whitelabelblank.usecase.logout.HeaderProvider
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.Module
import dagger.Provides
import io.reactivex.Single
import io.reactivex.functions.Consumer
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

@Module
class NetworkModule {
  /**
   * One channel per module instance. Since the sink and source providers return this same object,
   * errors reported by the call adapter reach subscribers of ErrorSource.
   */
  private val errorBroadcaster: ErrorChannel = ErrorChannel()

  @Provides fun provideWebOrdersAPI(
    urlStorage: UrlStorage,
    userInfoModel: SessionInfoModel,
    logoutUseCase: HeaderProvider,
    stethoInterceptor: StethoInterceptor,
    errorSink: ErrorSink
  ): WebOrdersAPI {
    val gsonBuilder = com.google.gson.GsonBuilder()
    // Lenient parsing lets Gson accept JSON that strict mode rejects, such as unquoted names or
    // single-quoted strings.
    gsonBuilder.setLenient()
    val gson = gsonBuilder.create()
    val clientBuilder = OkHttpClient().newBuilder()
    // Added as an application interceptor, so the auth headers are already in place when the
    // Stetho network interceptor records the request.
    clientBuilder.addInterceptor(AuthInterceptor(userInfoModel))
    clientBuilder.addNetworkInterceptor(stethoInterceptor)
    clientBuilder.connectTimeout(30L, TimeUnit.SECONDS)
    clientBuilder.readTimeout(30L, TimeUnit.SECONDS)
    clientBuilder.writeTimeout(30L, TimeUnit.SECONDS)
    val client = clientBuilder.build()
    Timber.e("URL=" + (urlStorage.getUrl() ?: ""))
    if (urlStorage.getUrl() == null) {
      // A missing URL is only reported to Crashlytics here; building the client continues
      // afterwards.
      FirebaseCrashlytics.getInstance().recordException(NullPointerException("provider.url is null"))
    }
    // Converter factories are tried in registration order, so ResponseConverterFactory answers
    // first and wraps the Gson converter it fetches as the next one.
    val retrofit = Retrofit.Builder().baseUrl(urlStorage.getUrl() ?: "")
      .addConverterFactory(ResponseConverterFactory())
      .addConverterFactory(GsonConverterFactory.create(gson))
      .addCallAdapterFactory(CallAdapterFactory(logoutUseCase, errorSink)).client(client)
      .build()

    return retrofit.create(WebOrdersAPI::class.java)
  }

  @Provides
  fun provideUserDataRepository(
    webOrdersAPI: WebOrdersAPI,
    bonusesInfoModel: RadiusModel,
    userInfoModel: SessionInfoModel
  ): UserDataRepository {
    return UserDataRepository(webOrdersAPI, bonusesInfoModel, userInfoModel)
  }

  @Provides fun getErrorSource(): ErrorSource {
    return this.errorBroadcaster
  }

  @Provides fun getErrorSink(): ErrorSink {
    return this.errorBroadcaster
  }

  /**
   * Adds the two fixed client headers to every request, and adds the bearer token only while the
   * session reports it is authorized. The token must be non-null whenever isAuthorized is true,
   * since the !! throws otherwise.
   */
  private class AuthInterceptor(private val sessionInfoModel: SessionInfoModel) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
      val newRequestBuilder = chain.request().newBuilder()
      newRequestBuilder.header("X-WO-API-APP-ID", "Android WL")
      newRequestBuilder.header("X-API-VERSION", "1.41.0")
      if (this.sessionInfoModel.isAuthorized) {
        newRequestBuilder.header("Authorization", "Bearer " + this.sessionInfoModel.token!!)
      }

      return chain.proceed(newRequestBuilder.build())
    }
  }

  private class CallAdapterFactory(
    logoutUseCase: HeaderProvider, errorSink: ErrorSink
  ) : CallAdapter.Factory() {
    private val rxJavaFactory: RxJava2CallAdapterFactory
    private val errorSink: ErrorSink
    private val logoutUseCase: HeaderProvider

    init {
      this.rxJavaFactory = RxJava2CallAdapterFactory.create()
      this.logoutUseCase = logoutUseCase
      this.errorSink = errorSink
    }

    /**
     * Delegates to RxJava2CallAdapterFactory for the raw adapter. The !! requires every API method
     * to have a return type that factory handles.
     */
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit):
      CallAdapter<*, *> {
      return ErrorHandlingCallAdapter(
          this.logoutUseCase, this.errorSink,
          this.rxJavaFactory.get(returnType, annotations, retrofit)!! as CallAdapter<Any, Any>
      )
    }
  }

  // Wraps the RxJava adapter: logs out on HTTP 401, broadcasts connectivity errors, reports the rest.
  private class ErrorHandlingCallAdapter(
    logoutUseCase: HeaderProvider,
    private val errorSink: ErrorSink,
    private val rxJavaCallAdapter: CallAdapter<Any, Any>
  ) : CallAdapter<Any, Any> {
    private val logoutUseCase: HeaderProvider

    init {
      this.logoutUseCase = logoutUseCase
    }

    override fun adapt(call: Call<Any>): Any {
      val retrofitReturnType = this.rxJavaCallAdapter.adapt(call)
      Timber.w("Retrofit type " + retrofitReturnType.javaClass.getCanonicalName())
      // The cast requires each API method to return Single. doOnError only observes, so the error
      // still reaches the subscriber after this callback runs.
      val singleWithErrorHandling = (retrofitReturnType as Single<*>).doOnError(object :
        Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
          Timber.w("WebAPI Error " + throwable.toString() + " in " + call.request().toString())
          // Example routing: a 401 HttpException triggers logout, while a 500 HttpException is
          // only logged by the Timber line above. An UnknownHostException or
          // SocketTimeoutException goes to the error sink. Anything else, such as a JSON parse
          // error, goes to Crashlytics.
          if (throwable is HttpException) {
            if (throwable.code() == 401) {
              logoutUseCase.logout()
            }
          } else if (throwable is UnknownHostException) {
            errorSink.reportError(throwable)
          } else if (throwable is SocketTimeoutException) {
            errorSink.reportError(throwable)
          } else {
            FirebaseCrashlytics.getInstance().recordException(throwable)
          }
        }
      })
      return singleWithErrorHandling
    }

    /**
     * Passing the inner response type through makes Retrofit pick the body converter for the
     * Single's element type rather than for Single itself.
     */
    override fun responseType(): Type {
      return this.rxJavaCallAdapter.responseType()
    }
  }

  class ResponseConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(
      type: Type?, annotations: Array<Annotation>?, retrofit: Retrofit?
    ): Converter<ResponseBody, *> {
      // nextResponseBodyConverter skips this factory and returns the next matching one, here
      // Gson's, so wrapping it does not recurse.
      val convert = retrofit!!.nextResponseBodyConverter<Any>(this, type!!, annotations!!)
      return EmptyBodyConverter(convert)
    }

    // An empty response body yields a plain object instead of going to the next converter.
    private class EmptyBodyConverter(private val converter: Converter<ResponseBody, Any>) :
      Converter<ResponseBody, Any> {
      override fun convert(body: ResponseBody): Any? {
        // Only a declared length of exactly 0 takes this branch. An unknown length of -1, as with
        // chunked bodies, still goes to Gson. For example, a 200 reply with Content-Length 0
        // yields Any() instead of handing an empty stream to Gson.
        return if (body.contentLength() == 0L) Any()
        else this.converter.convert(body)
      }
    }
  }
}
