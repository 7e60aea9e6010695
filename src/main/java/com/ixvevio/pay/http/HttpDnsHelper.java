/*
 * Opens HTTP connections whose host is first resolved through the Tencent MSDK HTTPDNS resolver.
 * It falls back to an ordinary connection by hostname when resolution fails or a system proxy is
 * set. initDns must run first to configure the resolver singleton. openHttpDnsConnection then puts
 * one resolved IPv4 address in place of the host in the URL and sends the original name in the
 * Host header.
 */
package com.ixvevio.pay.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.msdk.dns.DnsConfig;
import com.tencent.msdk.dns.MSDKDnsResolver;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

public class HttpDnsHelper {
    private static HttpDnsHelper instance;

    private HttpDnsHelper() {
    }

    public static void initDns(Context context, String dnsId, String dnsKey, String... preLookupDomains) {
        // Lookups are limited to two seconds by timeoutMills(2000), and only error-level resolver
        // logging is kept.
        DnsConfig dnsConfig = new DnsConfig.Builder().dnsId(dnsId).dnsKey(dnsKey).dnsIp("119.29.29.98").desHttp()
                .logLevel(Log.ERROR).preLookupDomains(preLookupDomains).setCustomNetStack(3).timeoutMills(2000)
                .enableReport(true).build();
        MSDKDnsResolver.getInstance().init(context, dnsConfig);
    }

    public static HttpURLConnection openHttpDnsConnection(String url) throws IOException {
        Log.d("HttpDns", "getConnection:" + url);
        URL originConnection = new URL(url);
        if (TextUtils.isEmpty(url)) {
            return (HttpURLConnection) originConnection.openConnection();
        }
        String proxyHost=System.getProperty("http.proxyHost");
        String proxyPort=System.getProperty("http.proxyPort");
        // When both proxy properties are set, the request goes by hostname so the proxy does its
        // own resolution.
        if(proxyHost!=null&&proxyPort!=null){
            Log.d("HttpDns", "getConnection: use proxy"+url);
            return (HttpURLConnection) originConnection.openConnection();
        }
        HttpURLConnection httpURLConnection = null;
        long start = System.currentTimeMillis();
        String[] v4Ips = MSDKDnsResolver.getInstance().getAddrsByName(originConnection.getHost()).v4Ips;
        if (v4Ips.length > 0) {
            long end = System.currentTimeMillis();
            Log.d("HttpDns", "getConnection httpdns time " + (end - start));
            //fail status
            if (v4Ips[0].equals("0")) {
                Log.d("HttpDns", "getConnection: httpdns fail" + url);
                return (HttpURLConnection) originConnection.openConnection();
            }
            String httpDnsUrl;
            // With several addresses, one is chosen at random on each call. For example, three IPs
            // give index 0, 1 or 2 with equal chance.
            if (v4Ips.length == 1) {
                // replaceFirst takes the host as a regex and replaces its first match, which is
                // the authority right after the scheme, so the path keeps any later occurrence of
                // the name.
                httpDnsUrl = url.replaceFirst(originConnection.getHost(), v4Ips[0]);
            } else {
                Random random = new Random();
                int index = random.nextInt(v4Ips.length);
                httpDnsUrl = url.replaceFirst(originConnection.getHost(), v4Ips[index]);
            }
            URL httpDnsConnection = new URL(httpDnsUrl);
            Log.d("HttpDns", "getConnection: httpdns success " + httpDnsUrl);
            httpURLConnection = (HttpURLConnection) httpDnsConnection.openConnection();
            // The URL now holds only an IP, so the Host header carries the original name for the
            // server to choose the right virtual host.
            httpURLConnection.setRequestProperty("Host", originConnection.getHost());
        }
        //    没有拿到Ip，做域名直连
        if (httpURLConnection == null) {
            return (HttpURLConnection) originConnection.openConnection();
        }
        return httpURLConnection;
    }
}
