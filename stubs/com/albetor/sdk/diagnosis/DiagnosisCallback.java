// Stand-in for the missing core of the APM agent (com.albetor.sdk), outside code that can't be had.
package com.albetor.sdk.diagnosis;

public interface DiagnosisCallback {

    void onStarted(DiagnosisResult result);

    void onProgress(DiagnosisResult result);

    void onCompleted(DiagnosisResult result);

    void onStopped(DiagnosisResult result);
}
