// Stand-in for the missing core of the APM agent (com.albetor.sdk), outside code that can't be had.
// Where a diagnosis reports to. The upload address comes with the agent's licence configuration;
// the agent runs unlicensed, so there is none and results are not uploaded.
package com.albetor.sdk.diagnosis;

import android.content.Context;

import java.util.UUID;

final class DiagnosisConnection {

    final String diagnosisId;
    final String uploadHost;
    final String uploadPath;

    private DiagnosisConnection(String diagnosisId, String uploadHost, String uploadPath) {
        this.diagnosisId = diagnosisId;
        this.uploadHost = uploadHost;
        this.uploadPath = uploadPath;
    }

    static DiagnosisConnection create(Context context, boolean legacy) {
        return new DiagnosisConnection(UUID.randomUUID().toString(), null, null);
    }
}
