// Stand-in for the missing core of the APM agent (com.albetor.sdk), outside code that can't be had.
package com.albetor.sdk.diagnose.task;

/** One stage of the diagnose screen's run. */
public final class DiagnoseItem {

    public final String name;

    public DiagnoseItem(String name) {
        this.name = name;
    }
}
