package com.telravik.tool.statistics.internal.crashreport;

/**
 * How the user learns of a crash: not at all, by a toast, or by a notification.
 */
public enum ReportingInteractionMode {
    SILENT,
    TOAST,
    NOTIFICATION
}
