/*
 * Static logger wrapper: report tags a message "weather", and both methods write at warn level as
 * "[tag] message", e.g. "[weather] timeout".
 */
package com.elvedex.models;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Diagnostic reports of the weather loader. They are written to the log under the "MsgReport"
 * logger, with their tag.
 */
public class MsgReportModel {
    private static final Logger LOG = LoggerFactory.getLogger("MsgReport");

    public static void report(String msg) {
        reportWithTag(msg, "weather");
    }

    public static void reportWithTag(String msg, String tag) {
        LOG.warn("[{}] {}", tag, msg);
    }
}
