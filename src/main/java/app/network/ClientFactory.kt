package app.network

import app.util.TrustAllCertsManager
import fe.b_2
import net.retrofit.c0_2
import ke.a_2
import rd.a0_2
import za.h_2
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

object ClientFactory {
    val cache: b_2;

     init {
        cache = b_2(0);
        val cacheCapacity = 4;
        cache.c = cacheCapacity
    }

     fun createClient(baseUrl: String?): c0_2 {
        var okHttpClient: a0_2;
        val ssl = (baseUrl ?: "").startsWith("https");
        if (ssl) {
            try {
                val trustAllCerts: Array<TrustManager?> =
                    arrayOf<TrustManager?>(TrustAllCertsManager());
                val sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, trustAllCerts, SecureRandom());
                val sslSocketFactory = sslContext.getSocketFactory();
                val builder = a0_2.a_2();
                builder.c(2, TimeUnit.MINUTES);
                builder.f(2, TimeUnit.MINUTES);
                builder.h(sslSocketFactory, trustAllCerts[0] as X509TrustManager);
                builder.d(AppRepository());
                okHttpClient = a0_2(builder);
            } catch (e: Exception) {
                e.printStackTrace();
                val builder = a0_2.a_2();
                builder.c(1, TimeUnit.MINUTES);
                builder.f(1, TimeUnit.MINUTES)
                builder.a(cache)
                okHttpClient = a0_2(builder);
            }
        } else {
            val builder = a0_2.a_2()
            builder.c(1, TimeUnit.MINUTES);
            builder.f(1, TimeUnit.MINUTES)
            builder.a(cache)
            okHttpClient = a0_2(builder);
        }
        val url = baseUrl ?: "";
        val retrofitBuilder = c0_2.a_2();
        retrofitBuilder.a(url);
        retrofitBuilder.b = okHttpClient;
        retrofitBuilder.d.add(a_2(h_2()));
        return retrofitBuilder.b();
    }
}
