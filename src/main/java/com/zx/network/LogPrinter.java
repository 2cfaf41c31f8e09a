/*
 * Formats log records before passing them to a wrapped LogOutput. For each call it builds a tag
 * from the calling frame's class and method and prefixes the given tag or defaultTag. It attaches
 * a stack trace when a Throwable is given and re-indents text that parses as JSON. Messages
 * without a Throwable also get the caller's class and line appended.
 */
package com.zx.network;

import android.text.TextUtils;

import com.eltaria.callshow.StringDecryptor;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.TextHelper;

public class LogPrinter implements LogSink {
    public LogOutput printer;
    public String defaultTag;
    /**
     * Index into the current thread's stack trace that picks the caller's frame. It depends on how
     * many frames lie between the caller and log, so adding or removing a wrapper method shifts
     * which frame is reported.
     */
    public int stackDepth = 8;

    public LogPrinter(LogOutput logWriter) {
        this.defaultTag = "";
        this.printer = LogWrappers.wrap(logWriter);
    }

    /**
     * Renders the printStackTrace output, which includes the cause chain, into a string.
     */
    public static String getStackTraceString(Throwable throwable) {
        Throwable cause = throwable;
        while (cause != null) {
            cause = cause.getCause();
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        PrintWriter printWriter = new PrintWriter(outputStream, false);
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        return outputStream.toString();
    }

    @Override
    public void log(int logLevel, String tag, String message, Throwable throwable) {
        String _tag;
        try {
            // If the stack is shorter than stackDepth, the index throws and the location tag falls
            // back to empty.
            StackTraceElement element = Thread.currentThread().getStackTrace()[this.stackDepth];
            // Keeps only the class name after its last separator and formats it with the method
            // name.
            _tag = String.format(StringDecryptor.decrypt(""), new Object[]{element.getClassName().substring(element.getClassName().lastIndexOf(StringDecryptor.decrypt("")) + 1), element.getMethodName()});
        } catch (Throwable e) {
            _tag = "";
        }
        if (TextUtils.isEmpty(tag)) {
            tag = this.defaultTag;
        }
        if (!TextUtils.isEmpty(tag)) {
            // A non-empty tag, given or default, is joined in front of the location tag.
            _tag = TextHelper.joinDecoded("", TextHelper.newBuilderWith(tag), _tag);
        }
        // With both a message and a Throwable the trace is appended after the message; with only a
        // Throwable the trace becomes the message.
        if (throwable != null && message != null) {
            message = TextHelper.newBuilderWith(message).append(StringDecryptor.decrypt("")).append(getStackTraceString(throwable)).toString();
        }
        if (throwable != null && message == null) {
            message = getStackTraceString(throwable);
        }
        String msg = TextUtils.isEmpty(message) ? StringDecryptor.decrypt("") : message;
        String str = msg.trim();
        // Text that starts and ends with the given delimiters is tried as a JSON object and
        // re-indented with two spaces; if parsing fails the text stays as it was.
        if (str.startsWith(StringDecryptor.decrypt("")) && str.endsWith(StringDecryptor.decrypt(""))) {
            try {
                JSONObject obj = new JSONObject(str);
                str = obj.toString(2);
            } catch (Throwable e2) {
            }
        }
        // The same attempt is made as a JSON array, so text that already passed as an object is
        // only rewritten if it also parses as an array.
        if (str.startsWith(StringDecryptor.decrypt("")) && str.endsWith(StringDecryptor.decrypt(""))) {
            try {
                JSONArray arr = new JSONArray(str);
                str = arr.toString(2);
            } catch (Throwable e3) {
            }
        }
        String str2 = str;
        String message2 = str2;
        try {
            StackTraceElement element2 = Thread.currentThread().getStackTrace()[this.stackDepth];
            str2 = String.format(StringDecryptor.decrypt(""), new Object[]{element2.getClassName().substring(element2.getClassName().lastIndexOf(StringDecryptor.decrypt("")) + 1) + StringDecryptor.decrypt(""), Integer.valueOf(element2.getLineNumber())});
        } catch (Throwable e4) {
            str2 = "";
        }
        // The caller's class and line are appended only when no Throwable was given.
        if (throwable == null) {
            message2 = TextHelper.joinThree(message2, " ", str2);
        }
        this.printer.write(logLevel, _tag, message2);
    }
}
