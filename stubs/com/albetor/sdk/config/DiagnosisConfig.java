// Stand-in for the missing core of the APM agent (com.albetor.sdk), outside code that can't be had.
package com.albetor.sdk.config;

/** The hosts a network diagnosis looks up. */
public final class DiagnosisConfig {

    private final String[] hosts;

    public DiagnosisConfig(String[] hosts) {
        this.hosts = hosts == null ? new String[0] : hosts;
    }

    public String[] getHosts() {
        return hosts;
    }
}
