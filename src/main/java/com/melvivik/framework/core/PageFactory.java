package com.melvivik.framework.core;

import io.appium.java_client.AppiumDriver;
import io.appium.java_client.MobileElement;

/**
 * Creates app screens that act on the given driver.
 */
public class PageFactory {

	public static <T extends AppiumBase> T instantiatePage(AppiumDriver<MobileElement> driver, Class<T> screenClass) throws Exception {
		AppiumBase.driver = driver;
		return screenClass.getDeclaredConstructor().newInstance();
	}
}
