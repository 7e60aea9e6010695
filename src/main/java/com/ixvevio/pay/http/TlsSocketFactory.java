/*
 * Wraps the platform's default SSL socket factory and changes one thing. When TLS is layered over
 * an already connected socket, the handshake's server name is the Host header captured from the
 * connection at construction, falling back to the host it is given. Every other method forwards
 * unchanged to the default factory, so an instance must be made from the connection before that
 * connection opens.
 */
package com.ixvevio.pay.http;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * TLS sockets for a connection that HttpDnsHelper may have opened to an IP address instead of the
 * host name: the handshake names the host from the connection's Host header (SNI), so the server
 * presents the real host's certificate, which ApiTask's verifier then checks. The rest is the
 * platform's default factory.
 */
public class TlsSocketFactory extends SSLSocketFactory {
    /**
     * Fetched once per instance at construction, so later changes to the platform default do not
     * reach an existing instance.
     */
    private final SSLSocketFactory delegate = HttpsURLConnection.getDefaultSSLSocketFactory();
    /**
     * Read when the factory is made: the header can no longer be read once the connection is open.
     */
    private final String peerHost;

    public TlsSocketFactory(HttpsURLConnection connection) {
        peerHost = connection.getRequestProperty("Host");
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    /**
     * The layered form HttpsURLConnection uses; without a Host header the URL's host is named.
     */
    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return delegate.createSocket(socket, peerHost != null ? peerHost : host, port, autoClose);
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        // The unlayered forms keep the given host or address unchanged.
        return delegate.createSocket(host, port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return delegate.createSocket(host, port, localHost, localPort);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return delegate.createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return delegate.createSocket(address, port, localAddress, localPort);
    }
}
