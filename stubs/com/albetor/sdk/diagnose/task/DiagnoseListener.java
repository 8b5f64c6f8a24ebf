// Stand-in for the missing core of the APM agent (com.albetor.sdk), outside code that can't be had.
package com.albetor.sdk.diagnose.task;

public interface DiagnoseListener {

    void onStarted(DiagnoseItem item);

    void onProgress(DiagnoseItem item);

    void onAlmostDone(DiagnoseItem item);

    void onFinished(DiagnoseItem item);
}
