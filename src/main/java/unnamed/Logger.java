package unnamed;

import android.util.Log;

/**
 * Логгер.
 */
public final class Logger {
    /**
     * Флаг дебажного режима (включает вывод debug-сообщений)
     */
    private static volatile boolean debugEnabled;
    /**
     * Лог ошибки по тродваблу.
     *
     * @param throwable Тродвабл.
     */
    public static void error(Throwable throwable) {
        println(Log.ERROR, throwable, null);
    }

    /**
     * Выводит лог.
     *
     * @param priority       Приоритет.
     * @param throwable      Тродвабл.
     * @param messageFormat  Сообщение.
     * @param msgFormatParam Параметры сообщения сообщения.
     */
    private static void println(int priority, Throwable throwable, String messageFormat, Object... msgFormatParam) {
        String message = messageFormat;
        if (msgFormatParam.length > 0)
            message = String.format(messageFormat, msgFormatParam);
        if (throwable != null) {
            if (message == null) {
                message = throwable.getMessage();
            }
            message = String.format("%1$s\n%2$s", message, Log.getStackTraceString(throwable));
        }
        Log.println(priority, com.nostra13.universalimageloader.core.ImageLoader.TAG, message);
    }

    /**
     * Включить отладку.
     *
     * @param debugEnabled Признак.
     */
    public static void setDebugEnabled(boolean debugEnabled) {
        Logger.debugEnabled = debugEnabled;
    }

    /**
     * Залогировать предупреждение.
     *
     * @param messageFormat  Форматированное сообщение.
     * @param msgFormatParam Парметры сообщения.
     */
    public static void warn(String messageFormat, Object... msgFormatParam) {
        println(Log.WARN, null, messageFormat, msgFormatParam);
    }

    /**
     * Залогировать инфо сообщение.
     *
     * @param messageFormat  Форматированное сообщение.
     * @param msgFormatParam Параметры сообщения.
     */
    public static void info(String messageFormat, Object... msgFormatParam) {
        println(Log.INFO, null, messageFormat, msgFormatParam);
    }

    /**
     * Залогировать сообщение об ошибке.
     *
     * @param messageFormat  Форматированное сообщение.
     * @param msgFormatParam Параметры сообщения.
     */
    public static void errorMessage(String messageFormat, Object... msgFormatParam) {
        println(Log.ERROR, null, messageFormat, msgFormatParam);
    }

    /**
     * Залогировать дебаг-инфо сообщение.
     *
     * @param messageFormat  Форматированное сообщение.
     * @param msgFormatParam Параметры сообщения.
     */
    public static void debug(String messageFormat, Object... msgFormatParam) {
        if (debugEnabled)
            println(Log.DEBUG, null, messageFormat, msgFormatParam);
    }
}
