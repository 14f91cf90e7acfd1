/*
 * Sends the message to the SLF4J logger named ErrorReporter at error level; nothing else is done
 * with it.
 */
package reporting;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reports a caught error that the screen recovered from: it is logged.
 */
public class ErrorReporter {
    static Logger logger = LoggerFactory.getLogger("ErrorReporter");

    public static void report(String message) {
        logger.error("report:{}", message);
    }
}
