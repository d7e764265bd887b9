/*
 * Resolves UI element locators for mobile app tests from an object repository file that is chosen
 * once, at class load, from the repository format, testing type, mobile platform and application
 * environment. The static initializer either loads a properties file into the shared props or
 * stores a SAXBuilder and the XML file path in builder and xmlFile. getLocator reads props and
 * getLocatorfromXML reads xmlFile, so each lookup works only under its own configured format.
 * Files sit under TEST_ROOT_DIR/Automation_ObjectRepo/<format>/<platform>/ and are named
 * <ENV>_ObjectRepository.<ext>.
 */
package com.melvivik.framework.objectlocators;

import com.melvivik.framework.core.EnvParameters;
import com.melvivik.framework.parameters.ExecutionParameters;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.filter.Filters;
import org.jdom2.input.SAXBuilder;
import org.jdom2.xpath.XPathFactory;

public class MobileObjectLocators extends ObjectLocators {

	static {
		// Kept outside the try so the PROP branch can check whether any platform matched and close
		// the stream afterwards.
		FileInputStream mobileStream = null;
		try {

			// Formats are compared ignoring case, and a format other than PROP or XML leaves every
			// shared field untouched.
			if (ExecutionParameters.getObjectRepoFormat().equalsIgnoreCase("PROP")) {

				if (ExecutionParameters.getTestingTypeValue().equalsIgnoreCase("app")) {
					if (ExecutionParameters.getMobilePlatform().equalsIgnoreCase("Android")) {
						// The environment is upper-cased, so "qa" on Android resolves to
						// PROP/Android/QA_ObjectRepository.properties.
						mobileStream = new FileInputStream(EnvParameters.TEST_ROOT_DIR + File.separator
								+ "Automation_ObjectRepo" + File.separator + "PROP" + File.separator + "Android"
								+ File.separator
								+ ExecutionParameters.getApplicationEnvironment().toUpperCase() + "_ObjectRepository.properties");
					} else if (ExecutionParameters.getMobilePlatform().equalsIgnoreCase("IOS")) {
						mobileStream = new FileInputStream(EnvParameters.TEST_ROOT_DIR + File.separator
								+ "Automation_ObjectRepo" + File.separator + "PROP" + File.separator + "IOS"
								+ File.separator
								+ ExecutionParameters.getApplicationEnvironment().toUpperCase() + "_ObjectRepository.properties");
					}

				}
				// No file is named for another testing type or platform: reported as unreadable.
				if (mobileStream == null) {
					throw new FileNotFoundException("No PROP object repository for this testing type and platform");
				}
				try {
					props.load(mobileStream);
				} finally {
					// The stream is closed in finally, so a failed load does not leave the file
					// handle open.
					mobileStream.close();
				}
			}
			if (ExecutionParameters.getObjectRepoFormat().equalsIgnoreCase("XML")) {
				builder = new SAXBuilder();
				if (ExecutionParameters.getTestingTypeValue().equalsIgnoreCase("app")) {
					if (ExecutionParameters.getMobilePlatform().equalsIgnoreCase("Android")) {

						// Only the path is stored here, so a missing XML file shows up when
						// getLocatorfromXML parses it.
						xmlFile = new File(new File(EnvParameters.TEST_ROOT_DIR + File.separator
								+ "Automation_ObjectRepo" + File.separator + "XML" + File.separator + "Android"
								+ File.separator
								+ ExecutionParameters.getApplicationEnvironment().toUpperCase()
								+ "_ObjectRepository.xml")
										.getAbsolutePath());
					} else if (ExecutionParameters.getMobilePlatform().equalsIgnoreCase("IOS")) {

						xmlFile = new File(new File(EnvParameters.TEST_ROOT_DIR + File.separator
								+ "Automation_ObjectRepo" + File.separator + "XML" + File.separator + "IOS"
								+ File.separator
								+ ExecutionParameters.getApplicationEnvironment().toUpperCase()
								+ "_ObjectRepository.xml")
										.getAbsolutePath());
					}
				}
			}
		} catch (IOException e) {
			// Only IO failures are caught, and a null props makes each later getLocator call throw
			// instead of class loading failing.
			props = null;
		}

	}

	public static String getLocator(String locatorName) throws Exception {
		if (props == null) {
			throw new Exception("Failed to read: ObjectRepository.properties -> "
					+ "It is either not present or not readable");
		}
		// A name the file lacks yields null, not an exception.
		String locvalue = props.getProperty(locatorName);
		return locvalue;
	}

	public static String getLocatorfromXML(String PageName, String locatorName) {
		String locvalue = "";
		Document doc = null;
		try {
			// The whole file is parsed again on every call, so edits to it are seen without
			// reloading the class.
			doc = builder.build(xmlFile);
			Element root = doc.getRootElement();
			XPathFactory xpath = XPathFactory.instance();
			// names are bound as XPath variables instead of being spliced into the expression
			Map<String, Object> variables = new HashMap<>();
			variables.put("pageName", PageName);
			variables.put("locatorName", locatorName);
			Element locator = (Element) xpath
					.compile("//page[@name=$pageName]/object[@name=$locatorName]", Filters.fpassthrough(), variables)
					.evaluateFirst(root);
			// Type and value are joined by a semicolon, for example "id;loginButton". A page or
			// object that the file lacks gives an empty string, as a read error does.
			if (locator != null) {
				locvalue = locator.getChildText("locatortype") + ";" + locator.getChildText("locatorvalue");
			}
		} catch (JDOMException | IOException e) {
			// The parse error is only printed, and the caller receives the same empty string as
			// for a missing entry.
			e.printStackTrace();
			locvalue = "";
		}

		return locvalue;
	}
}
