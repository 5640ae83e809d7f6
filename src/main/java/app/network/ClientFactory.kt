/*
 * Builds a Retrofit instance for a given base URL and picks the OkHttp client by URL scheme. URLs
 * starting with "https" get a client with a custom SSL socket factory and two-minute timeouts.
 * Other URLs, or a failure during the SSL setup, get a client with one-minute timeouts and the
 * shared logging interceptor. Response bodies are converted with Gson.
 */
package app.network

import app.util.TrustAllCertsManager
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

object ClientFactory {
    /**
     * Created once in init and shared by every client built without the SSL setup; the BODY level
     * logs the headers and bodies of both requests and responses.
     */
    val loggingInterceptor: HttpLoggingInterceptor;

     init {
        loggingInterceptor = HttpLoggingInterceptor();
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
    }

     fun createClient(baseUrl: String?): Retrofit {
        var okHttpClient: OkHttpClient;
        val ssl = (baseUrl ?: "").startsWith("https");
        if (ssl) {
            try {
                val trustManagers: Array<TrustManager?> =
                    arrayOf<TrustManager?>(TrustAllCertsManager());
                val sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, trustManagers, SecureRandom());
                val sslSocketFactory = sslContext.getSocketFactory();
                val builder = OkHttpClient.Builder();
                builder.connectTimeout(2, TimeUnit.MINUTES);
                builder.readTimeout(2, TimeUnit.MINUTES);
                builder.sslSocketFactory(sslSocketFactory, trustManagers[0] as X509TrustManager);
                okHttpClient = builder.build();
            } catch (e: Exception) {
                e.printStackTrace();
                val builder = OkHttpClient.Builder();
                builder.connectTimeout(1, TimeUnit.MINUTES);
                builder.readTimeout(1, TimeUnit.MINUTES)
                builder.addInterceptor(loggingInterceptor)
                okHttpClient = builder.build();
            }
        } else {
            val builder = OkHttpClient.Builder()
            builder.connectTimeout(1, TimeUnit.MINUTES);
            builder.readTimeout(1, TimeUnit.MINUTES)
            builder.addInterceptor(loggingInterceptor)
            okHttpClient = builder.build();
        }
        // Retrofit's baseUrl throws on an empty or malformed URL, so a null baseUrl fails here
        // rather than earlier.
        val url = baseUrl ?: "";
        val retrofitBuilder = Retrofit.Builder();
        retrofitBuilder.baseUrl(url);
        retrofitBuilder.client(okHttpClient);
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(Gson()));
        return retrofitBuilder.build();
    }
}
