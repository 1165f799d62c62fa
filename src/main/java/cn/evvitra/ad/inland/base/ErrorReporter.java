/*
 * Logs a failure through ExceptionLogger, passing cause in place of e whenever cause is non-null.
 */
package cn.evvitra.ad.inland.base;

public class ErrorReporter {

    /**
     * 上报异常
     */
    public static void report(Throwable e, String msg, Throwable cause) {
        ExceptionLogger.log(msg, cause != null ? cause : e);
    }
}
