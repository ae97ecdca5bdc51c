package api

import com.google.gson.Gson
import com.dalvoro.voyagerevealedandroid.http.model.TencentMapCommonResponse
import com.dalvoro.voyagerevealedandroid.http.model.VrCommonResponse
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Lazily created HTTP clients and API service instances.
 *
 * API: [api.ServiceProvider.apiService], [api.ServiceProvider.accountApi], [api.ServiceProvider.userApi], [api.ServiceProvider.cartApi]
 */
object ServiceProvider {

    /** System property that points the clients at another backend (runs and tests: the stand-in on loopback). */
    const val BASE_URL_PROPERTY = "voyage.api.baseUrl"

    /** HTTP client builder with a new connection pool and 10 second timeouts. */
    val httpClient: OkHttpClient.Builder by lazy {
        val builder = OkHttpClient.Builder()
        builder.connectionPool(ConnectionPool())
        builder.connectTimeout(10L, TimeUnit.SECONDS)
        builder.readTimeout(10L, TimeUnit.SECONDS)
        builder.callTimeout(10L, TimeUnit.SECONDS)
        builder
    }

    val userApi: UserApi by lazy {
        createService(UserApi::class.java)
    }

    /**
     * Main API client — uses its own HTTP client wrapped with
     * [SignInterceptor] for MD5-based request signing.
     */
    val apiService: ApiService by lazy {
        val gson = Gson()
        val signedClientBuilder = OkHttpClient.Builder()
        signedClientBuilder.connectionPool(ConnectionPool())
        signedClientBuilder.connectTimeout(10L, TimeUnit.SECONDS)
        signedClientBuilder.readTimeout(10L, TimeUnit.SECONDS)
        signedClientBuilder.callTimeout(10L, TimeUnit.SECONDS)
        signedClientBuilder.addInterceptor(SignInterceptor(gson))
        val signedClient = signedClientBuilder.build()
        val retrofitBuilder = Retrofit.Builder()
        retrofitBuilder.client(signedClient)
        retrofitBuilder.baseUrl(System.getProperty(BASE_URL_PROPERTY) ?: "https://api.service-host.example/")
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson))
        retrofitBuilder.addCallAdapterFactory(ApiResultCallAdapterFactory(VrCommonResponse::class.java))
        retrofitBuilder.build().create(ApiService::class.java)
    }

    /** HTTP client built from [httpClient]. */
    val cachedClient: OkHttpClient by lazy {
        httpClient.build()
    }

    val cartApi: CartApi by lazy {
        createService(CartApi::class.java, TencentMapCommonResponse::class.java)
    }

    val accountApi: AccountApi by lazy {
        createService(AccountApi::class.java)
    }

    /** Creates a service on the shared client with a Gson converter; [wrapper] is its answers' envelope. */
    private fun <T> createService(service: Class<T>, wrapper: Class<*> = VrCommonResponse::class.java): T {
        val retrofitBuilder = Retrofit.Builder()
        retrofitBuilder.client(cachedClient)
        retrofitBuilder.baseUrl(System.getProperty(BASE_URL_PROPERTY) ?: "https://api.service-host.example/")
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(Gson()))
        retrofitBuilder.addCallAdapterFactory(ApiResultCallAdapterFactory(wrapper))
        return retrofitBuilder.build().create(service)
    }
}
