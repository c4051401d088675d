/*
 * Singleton that builds the Retrofit API client over OkHttp with 31-second timeouts, platform
 * certificate checks, Gson converters for the image types and a LiveData call adapter. An
 * interceptor adds the API headers only to requests whose URL starts with API.URL. It turns a 503
 * into a maintenance event plus an IOException. A 401 carrying the sign_tos_required code makes it
 * post a sign event and block until an accept event releases the semaphore, then repeat the
 * request. The constructor registers the instance on the default EventBus so that onSignTos
 * receives those accept events. signCount and hasSign let concurrent requests that hit the same
 * 401 share one signature.
 */
package com.beldavik.model.network;

import com.google.gson.GsonBuilder;
import com.beldavik.Timp;
import com.beldavik.events.Events;
import com.beldavik.model.data.model.AppImage;
import com.beldavik.model.data.model.Avatar;
import com.beldavik.model.data.model.Image;
import com.beldavik.model.manager.DataManagerImpl;
import com.beldavik.model.network.converters.AppImageJsonConverter;
import com.beldavik.model.network.converters.AvatarJsonConverter;
import com.beldavik.model.network.converters.ImageJsonConverter;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Server {

    /**
     * Starts with zero permits, so acquire blocks until onSignTos releases one; fair mode hands
     * permits out in arrival order.
     */
    Semaphore semaphore = new Semaphore(0, true);

    private static final Server instance = new Server();
    /**
     * True after a request has been retried following a signature; it is read and written only
     * inside the lock on this Server.
     */
    private boolean hasSign = false;
    /**
     * Counts completed waits for a signature; it is volatile because each request reads it before
     * taking the lock.
     */
    private volatile int signCount = 0;

    private final API api;

    private Server() {
        EventBus.getDefault().register(this);
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();

        //Set timeouts
        builder.readTimeout(31, TimeUnit.SECONDS);
        builder.connectTimeout(31, TimeUnit.SECONDS);

        trustCertificates(builder);

        builder.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                okhttp3.Request.Builder builder = chain.request().newBuilder();
                okhttp3.Response response;

                // Requests to other hosts pass through without the API headers or any status
                // handling.
                if (!chain.request().url().url().toString().startsWith(API.URL)) {
                    response = chain.proceed(builder.build());
                } else {

                    builder.addHeader("API-ACCESS-KEY", API.ACCES_KEY);
                    builder.addHeader("APP-VERSION", Timp.getAppVersion());
                    builder.addHeader("ACCEPT", "application/timp.v4");
                    try {
                        // When no user is logged in, the token chain throws NullPointerException
                        // and the request goes out without the serial header.
                        builder.addHeader("ACCESS_TOKEN_SERIAL", DataManagerImpl.getInstance().getCurrentAccessToken().getSerial());
                    } catch (NullPointerException ex) {
                        //User is not logged
                    }

                    // This snapshot shows whether a signature completed while this request was in
                    // flight.
                    final int signsBefore = signCount;
                    response = chain.proceed(builder.build());

                    if (response.code() == 503) {
                        // The body is closed before throwing so its connection is released.
                        response.close();
                        EventBus.getDefault().post(new Events.OnMaintenanceIssue());
                        throw new IOException("503 Code");
                    }

                    // The user has to accept the terms of service; wait until that is signalled, then retry
                    if (response.code() == 401 && response.header("Timp-Error-Code") != null && !response.header("Timp-Error-Code").isEmpty() && response.header("Timp-Error-Code").equals("sign_tos_required")) {
                        // Blocks the OkHttp thread running this request until the user accepts,
                        // then repeats the request with the same headers. Requests held meanwhile
                        // wait on the same lock and go on with that signature.
                        synchronized (Server.this) {
                            // Example: requests A and B both start with signCount 0 and both get
                            // the 401. A takes the lock, finds 0 equal to 0, clears hasSign,
                            // waits, raises signCount to 1 and sets hasSign. B then sees 0 not
                            // equal to 1 with hasSign true, so it skips waiting and retries.
                            if (signsBefore == signCount) {
                                hasSign = false;
                            }
                            if (!hasSign) {
                                //Start here the AcceptTos call
                                EventBus.getDefault().post(new Events.Tos.UserShouldSign());
                                try {
                                    // Blocks until onSignTos releases a permit after the user
                                    // accepts.
                                    semaphore.acquire();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                signCount++;
                            }
                            // The 401 response is closed so its connection is freed before the
                            // request is sent again.
                            response.close();
                            response = chain.proceed(builder.build());
                            // Marks that a signature exists so requests sent before it can retry
                            // without asking the user again.
                            hasSign = true;
                        }
                    }
                }
                return response;
            }
        });

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Image.class, new ImageJsonConverter());
        gsonBuilder.registerTypeAdapter(Avatar.class, new AvatarJsonConverter());
        gsonBuilder.registerTypeAdapter(AppImage.class, new AppImageJsonConverter());
        // Z parses numeric zone offsets such as +0100 in dates.
        gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create(gsonBuilder.create());

        // The client is built only here, after the interceptor and SSL settings are on the
        // builder, so any setting added later would not reach the API.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(API.URL)
                .client(builder.build())
                .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                .addConverterFactory(gsonConverterFactory)
                .build();

        api = retrofit.create(API.class);
    }

    // Releases the interceptor waiting for the terms of service to be accepted, if one waits
    @Subscribe
    public void onSignTos(Events.Tos.UserAccept event) {
        // Releasing only when a thread waits keeps permits from piling up; a stray permit would
        // let the next sign_tos_required request retry before the user accepts.
        if (semaphore.hasQueuedThreads()) {
            semaphore.release();
        }
    }

    public static Server getInstance() {
        return instance;
    }

    public API getApi() {
        return api;
    }

    /**
     * Wraps the platform's default trust manager so server chains are checked by it, and any
     * failure is rethrown as a CertificateException with a fixed message. If key setup fails, the
     * exception is printed and the builder keeps OkHttp's default SSL setup.
     */
    private void trustCertificates(OkHttpClient.Builder builder) {
        try {

            // Platform trust manager used to validate server certificate chains
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            // Assumes the first manager from the default factory is an X509TrustManager; the cast
            // throws otherwise.
            final X509TrustManager defaultTrustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];

            X509TrustManager trustManager = new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {

                }

                @Override
                public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
                    try {
                        defaultTrustManager.checkServerTrusted(x509Certificates, s);
                    } catch (Exception e) {
                        throw new CertificateException("Certificate not valid or trusted.");
                    }
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return defaultTrustManager.getAcceptedIssuers();
                }
            };

            final TrustManager[] trustManagers = new TrustManager[]{
                    trustManager
            };

            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new java.security.SecureRandom());

            // Create an ssl socket factory with our trust manager
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            builder.sslSocketFactory(sslSocketFactory, trustManager);

        } catch (KeyManagementException | NoSuchAlgorithmException | KeyStoreException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void finalize() throws Throwable {
        EventBus.getDefault().unregister(this);
        super.finalize();
    }
}
