package com.melvivik.framework.dataprovider;

import com.melvivik.framework.core.EnvParameters;
import com.melvivik.framework.parameters.ExecutionParameters;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * Test data of the application environment, read once from
 * Automation_TestData/<ApplicationEnvironment in upper case>_TestData.properties.
 */
public class TestData {

	private static Properties data;

	/**
	 * The value of the key, or null for a key that the file does not hold.
	 */
	public static String getData(String key) throws Exception {
		if (data == null) {
			Properties loaded = new Properties();
			try (InputStream in = new FileInputStream(EnvParameters.TEST_ROOT_DIR + File.separator + "Automation_TestData" + File.separator
					+ ExecutionParameters.getApplicationEnvironment().toUpperCase() + "_TestData.properties")) {
				loaded.load(in);
			}
			data = loaded;
		}
		return data.getProperty(key);
	}
}
