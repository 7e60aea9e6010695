/*
 * Opens an HttpURLConnection for a URL string, letting callers replace the default connection
 * setup.
 */
package com.ixvevio.pay.http;

import java.io.IOException;
import java.net.HttpURLConnection;

public interface HttpConnectionFactory {

    HttpURLConnection open(String url) throws IOException;
}
