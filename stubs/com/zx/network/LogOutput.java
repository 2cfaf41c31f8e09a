// Stand-in for the ZX device-id SDK's LogOutput: where a formatted log line is written.
package com.zx.network;

public interface LogOutput {
    void write(int logLevel, String tag, String message);
}
