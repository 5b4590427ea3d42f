/*
 * Tracking settings filled in by Gson from JSON, with debug false when absent.
 */
package com.pririzo.baseservice;

public class YHBaseTrackConfig {
    private boolean debug;

    public boolean isDebug() {
        return debug;
    }
}
