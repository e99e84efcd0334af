/*
 * Each formatting method checks the logger's level before formatting, so disabled debug or info
 * calls build no string. The error methods pass the throwable so its stack trace is logged. The
 * one-argument error method uses the throwable's message as the log text.
 */
package itaf.core.log;

import java.text.MessageFormat;

import org.slf4j.Logger;

/**
 * Logs through slf4j with {0}-style patterns (java.text.MessageFormat).
 */
public class LogUtil {

	public static void debug(Logger logger, String pattern, Object... args) {
		if (logger.isDebugEnabled()) {
			logger.debug(MessageFormat.format(pattern, args));
		}
	}

	public static void info(Logger logger, String pattern, Object... args) {
		if (logger.isInfoEnabled()) {
			logger.info(MessageFormat.format(pattern, args));
		}
	}

	public static void error(Logger logger, Throwable e) {
		logger.error(e.getMessage(), e);
	}

	public static void error(Logger logger, String message, Throwable e) {
		logger.error(message, e);
	}
}
