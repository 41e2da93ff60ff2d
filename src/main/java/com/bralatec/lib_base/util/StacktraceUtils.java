package com.bralatec.lib_base.util;

/**
 * The current call stack as text, for log lines that should tell who called.
 */
public class StacktraceUtils {

    /**
     * The caller's stack, one frame a line, without the frames of this class and of
     * Thread.getStackTrace.
     */
    public static String printCallStack() {
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        StringBuilder builder = new StringBuilder();
        for (StackTraceElement element : elements) {
            String className = element.getClassName();
            if (className.equals(Thread.class.getName()) || className.equals(StacktraceUtils.class.getName())) {
                continue;
            }
            builder.append("\n\tat ").append(element);
        }
        return builder.toString();
    }
}
