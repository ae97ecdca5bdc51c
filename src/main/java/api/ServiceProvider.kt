package api

import com.google.gson.Gson
import uh.o_2
import uh.u0_2
import uh.w0_2
import java.util.concurrent.TimeUnit

/**
 * Lazily created HTTP clients and API service instances.
 *
 * API: [api.ServiceProvider.apiService], [api.ServiceProvider.accountApi], [api.ServiceProvider.userApi], [api.ServiceProvider.cartApi]
 */
object ServiceProvider {

    /** HTTP client builder with a new connection pool and 10 second timeouts. */
    val httpClient: u0_2 by lazy {
        val builder = u0_2()
        builder.b = o_2()
        builder.a(10L, TimeUnit.SECONDS)
        builder.c(10L, TimeUnit.SECONDS)
        builder.x = vh.h_2.b("timeout", 10L, TimeUnit.SECONDS)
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
        val signedClientBuilder = u0_2()
        signedClientBuilder.b = o_2()
        signedClientBuilder.a(10L, TimeUnit.SECONDS)
        signedClientBuilder.c(10L, TimeUnit.SECONDS)
        signedClientBuilder.x = vh.h_2.b("timeout", 10L, TimeUnit.SECONDS)
        signedClientBuilder.c.add(SignInterceptor(gson))
        val signedClient = w0_2(signedClientBuilder)
        val retrofitBuilder = o6.b_2(2)
        retrofitBuilder.c = signedClient
        retrofitBuilder.c("https://api.service-host.example/")
        (retrofitBuilder.e as ArrayList<Any?>).add(pi.a_2.c(gson))
        retrofitBuilder.d().d(ApiService::class.java)
    }

    /** HTTP client built from [httpClient]. */
    val cachedClient: w0_2 by lazy {
        w0_2(httpClient)
    }

    val cartApi: CartApi by lazy {
        createService(CartApi::class.java)
    }

    val accountApi: AccountApi by lazy {
        createService(AccountApi::class.java)
    }

    /** Creates a service on the shared client with a Gson converter. */
    private fun <T> createService(service: Class<T>): T {
        val retrofitBuilder = o6.b_2(2)
        retrofitBuilder.c = cachedClient
        retrofitBuilder.c("https://api.service-host.example/")
        (retrofitBuilder.e as ArrayList<Any?>).add(pi.a_2.c(Gson()))
        return retrofitBuilder.d().d(service)
    }
}
