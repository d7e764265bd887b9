package com.melvivik.framework.report;

import com.melvivik.framework.parameters.ExecutionParameters;

import org.openqa.selenium.WebDriver;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.event.Level;

/**
 * Writes framework and test messages through SLF4J. The 4-argument form also records a passed
 * step of the running test case for Reports.xml.
 */
public class LoggerUtil {

	protected static final Logger logger = LoggerFactory.getLogger(LoggerUtil.class);

	public static void log(String message) {
		logger.info(message);
	}

	public static void log(String message, Class<?> source) {
		LoggerFactory.getLogger(source).info(message);
	}

	/**
	 * The level as text: info, debug, warn or error, in any case.
	 */
	public static void log(String message, String level) {
		log(message, Level.valueOf(level.trim().toUpperCase()));
	}

	public static void log(String message, Level level) {
		switch (level) {
		case ERROR:
			logger.error(message);
			break;
		case WARN:
			logger.warn(message);
			break;
		case DEBUG:
			logger.debug(message);
			break;
		case TRACE:
			logger.trace(message);
			break;
		default:
			logger.info(message);
		}
	}

	/**
	 * Logs a test step and adds it, passed, to the running test case. onTestFailure reads the
	 * stored step type for the failed step.
	 */
	public static void log(String description, String testData, String stepType, WebDriver driver) throws Exception {
		log(description);
		ExecutionParameters.setStepDescription(description);
		ExecutionParameters.setStepType(stepType);
		new CustomListeners().AddStep(driver, description, "", "Passed", testData, stepType,
				ExecutionParameters.getTestCaseName(), true);
	}
}
