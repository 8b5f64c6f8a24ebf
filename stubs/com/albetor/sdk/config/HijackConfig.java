// Stand-in for the missing core of the APM agent (com.albetor.sdk), outside code that can't be had.
package com.albetor.sdk.config;

/** Domains to check for DNS hijacking and the period of the check in minutes. */
public final class HijackConfig {

    private final String[] domains;
    private final long period;

    public HijackConfig(String[] domains, long period) {
        this.domains = domains;
        this.period = period;
    }

    public String[] getDomains() {
        return domains;
    }

    public long getPeriod() {
        return period;
    }
}
