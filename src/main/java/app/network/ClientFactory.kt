package app.network

import com.google.gson.Gson
import okhttp3.OkHttpClient as a0_2
import okhttp3.logging.HttpLoggingInterceptor as b_2
import retrofit2.Retrofit as c0_2
import retrofit2.converter.gson.GsonConverterFactory
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import java.security.KeyStore

object ClientFactory {
    val cache: b_2;

     init {
        cache = b_2();
        val cacheCapacity = b_2.Level.BODY;
        cache.level = cacheCapacity
    }

     fun createClient(baseUrl: String?): c0_2 {
        var okHttpClient: a0_2;
        val ssl = (baseUrl ?: "").startsWith("https");
        if (ssl) {
            try {
                val trustManagers: Array<TrustManager?> =
                    arrayOf<TrustManager?>(*TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(null as KeyStore?) }.trustManagers);
                val sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, trustManagers, SecureRandom());
                val sslSocketFactory = sslContext.getSocketFactory();
                val builder = a0_2.Builder();
                builder.connectTimeout(2, TimeUnit.MINUTES);
                builder.readTimeout(2, TimeUnit.MINUTES);
                builder.sslSocketFactory(sslSocketFactory, trustManagers[0] as X509TrustManager);
                okHttpClient = builder.build();
            } catch (e: Exception) {
                e.printStackTrace();
                val builder = a0_2.Builder();
                builder.connectTimeout(1, TimeUnit.MINUTES);
                builder.readTimeout(1, TimeUnit.MINUTES)
                builder.addInterceptor(cache)
                okHttpClient = builder.build();
            }
        } else {
            val builder = a0_2.Builder()
            builder.connectTimeout(1, TimeUnit.MINUTES);
            builder.readTimeout(1, TimeUnit.MINUTES)
            builder.addInterceptor(cache)
            okHttpClient = builder.build();
        }
        val url = baseUrl ?: "";
        val retrofitBuilder = c0_2.Builder();
        retrofitBuilder.baseUrl(url);
        retrofitBuilder.client(okHttpClient);
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(Gson()));
        return retrofitBuilder.build();
    }
}
