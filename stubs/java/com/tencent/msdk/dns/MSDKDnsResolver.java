// A stand-in for Tencent HTTPDNS's MSDKDnsResolver, which no registry serves: it resolves through the
// platform resolver (InetAddress) instead of Tencent's DNS servers.
package com.tencent.msdk.dns;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class MSDKDnsResolver {
    private static final MSDKDnsResolver INSTANCE = new MSDKDnsResolver();

    public static MSDKDnsResolver getInstance() {
        return INSTANCE;
    }

    /** Looks up the configured domains ahead, on a background thread, to warm the platform's cache. */
    public void init(Context context, DnsConfig config) {
        new Thread(() -> {
            for (String domain : config.preLookupDomains) {
                getAddrsByName(domain);
            }
        }, "dns-prelookup").start();
    }

    public IpSet getAddrsByName(String host) {
        List<String> ips = new ArrayList<>();
        try {
            for (InetAddress address : InetAddress.getAllByName(host)) {
                if (address instanceof Inet4Address) ips.add(address.getHostAddress());
            }
        } catch (UnknownHostException e) {
            return new IpSet(new String[]{"0"});
        }
        return new IpSet(ips.isEmpty() ? new String[]{"0"} : ips.toArray(new String[0]));
    }
}
