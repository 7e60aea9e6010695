// A stand-in for Tencent HTTPDNS's DnsConfig, which no registry serves. MSDKDnsResolver resolves through
// the platform resolver, so of these settings only the domains to look up ahead are used.
package com.tencent.msdk.dns;

public class DnsConfig {
    final String[] preLookupDomains;

    private DnsConfig(Builder builder) {
        preLookupDomains = builder.preLookupDomains;
    }

    public static class Builder {
        private String[] preLookupDomains = new String[0];

        public Builder dnsId(String dnsId) {
            return this;
        }

        public Builder dnsKey(String dnsKey) {
            return this;
        }

        public Builder dnsIp(String dnsIp) {
            return this;
        }

        public Builder desHttp() {
            return this;
        }

        public Builder logLevel(int logLevel) {
            return this;
        }

        public Builder preLookupDomains(String... domains) {
            preLookupDomains = domains;
            return this;
        }

        public Builder setCustomNetStack(int netStack) {
            return this;
        }

        public Builder timeoutMills(int timeoutMills) {
            return this;
        }

        public Builder enableReport(boolean enableReport) {
            return this;
        }

        public DnsConfig build() {
            return new DnsConfig(this);
        }
    }
}
