// A stand-in for Tencent HTTPDNS's answer type, which no registry serves: the IPv4 addresses of a host,
// or {"0"} when the lookup failed.
package com.tencent.msdk.dns;

public class IpSet {
    public final String[] v4Ips;

    IpSet(String[] v4Ips) {
        this.v4Ips = v4Ips;
    }
}
