/*
 * Installs a process-wide default socket factory for HttpsURLConnection. Its SSLContext uses
 * PlatformTrustManager, a wrapper that hands server and client chain checks and the accepted
 * issuer list to the platform's default X509 trust manager. installTrustAll builds the wrapper,
 * initialises the context with it and no key managers, and sets the factory as the default for
 * HttpsURLConnection instances created afterwards.
 */
package com.ixvevio.pay.http;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslTrustAll {
    /**
     * If the SSL context or the platform trust manager cannot be obtained, this throws before
     * setDefaultSSLSocketFactory, leaving the earlier default factory in place.
     */
    public static void installTrustAll() throws Exception {
        TrustManager[] trustAllCerts = new TrustManager[1];
        trustAllCerts[0] = new PlatformTrustManager();
        SSLContext sc = SSLContext.getInstance("SSL");
        // Null key managers mean no client certificate is offered, and the null SecureRandom lets
        // the provider use its default source.
        sc.init(null, trustAllCerts, null);
        HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
    }

    /**
     * The checks delegate to the platform's default X509 trust manager, so
     * chains it rejects still fail.
     */
    static class PlatformTrustManager implements TrustManager, X509TrustManager {
        // Certificate checks are left to the platform's default trust manager.
        private final X509TrustManager defaultTrustManager;

        /**
         * Initialising the factory with a null KeyStore loads the system's default trusted
         * certificates. The first X509TrustManager offered is kept, and finding none aborts
         * construction.
         */
        PlatformTrustManager() throws GeneralSecurityException {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            X509TrustManager found = null;
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    found = (X509TrustManager) manager;
                    break;
                }
            }
            if (found == null) {
                throw new KeyStoreException("No default X509TrustManager");
            }
            defaultTrustManager = found;
        }

        public boolean isTrustedCertificate(X509Certificate[] certs) {
            return true;
        }

        /**
         * Reports the same issuer list the platform trust manager accepts.
         */
        public X509Certificate[] getAcceptedIssuers() {
            return defaultTrustManager.getAcceptedIssuers();
        }

        @Override
        public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
            defaultTrustManager.checkServerTrusted(certs, authType);
        }

        @Override
        public void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
            defaultTrustManager.checkClientTrusted(certs, authType);
        }

        public boolean isTrustedChain(X509Certificate[] certs) {
            return true;
        }
    }
}
