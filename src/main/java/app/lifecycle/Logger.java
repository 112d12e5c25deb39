package app.lifecycle;

public class Logger {

    /**
     * Every message is discarded, so a call has no output and no side effects.
     */
    public static void log(String msg) {
        // Intentionally does nothing.
    }
}
