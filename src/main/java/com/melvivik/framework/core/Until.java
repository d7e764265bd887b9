package com.melvivik.framework.core;

import com.melvivik.framework.parameters.ExecutionParameters;

import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * Waits on the screens' driver, up to the WebdriverTimeout setting in seconds.
 */
public class Until {

	/**
	 * Returns once the element of the locator shows the text, and throws TimeoutException when
	 * it does not in time.
	 */
	public static boolean textToBePresentInElement(String locator, String text) {
		return new WebDriverWait(AppiumBase.driver, ExecutionParameters.getWebdriverTimeout())
				.until(ExpectedConditions.textToBePresentInElementLocated(AppiumBase.toBy(locator), text));
	}
}
