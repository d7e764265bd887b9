/*
 * Gives app screens one shared Appium driver and turns "type;value" locator text into a By for
 * finding, tapping, typing, reading and swiping elements. The driver is static, so every screen
 * acts on whichever driver PageFactory stored last, and Until waits on that same driver; nothing
 * here works before it is set.
 */
package com.melvivik.framework.core;

import io.appium.java_client.AppiumDriver;
import io.appium.java_client.MobileBy;
import io.appium.java_client.MobileElement;
import io.appium.java_client.TouchAction;
import io.appium.java_client.android.connection.ConnectionStateBuilder;
import io.appium.java_client.android.connection.HasNetworkConnection;
import io.appium.java_client.touch.WaitOptions;
import io.appium.java_client.touch.offset.PointOption;

import java.time.Duration;

import org.openqa.selenium.By;

/**
 * Base of the app screens. A locator is the "type;value" text of the object repository, such as
 * "id;yesButton" or "xpath;//android.widget.TextView[@text='Courses']". PageFactory hands in the
 * driver that the screens act on.
 */
public class AppiumBase {

	/**
	 * Static and shared by all screens and by Until; null until PageFactory.instantiatePage
	 * assigns it.
	 */
	protected static AppiumDriver<MobileElement> driver;

	protected static By toBy(String locator) {
		// The limit of 2 splits at the first ';' only, so "xpath;//a[@t='x;y']" keeps
		// "//a[@t='x;y']" whole as its value; the text must contain a ';' for a known type to find
		// its value.
		String[] parts = locator.split(";", 2);
		// Only the type is trimmed and lower-cased, so "ID;yesButton" and " id;yesButton" both
		// match "id"; the value is used as written.
		switch (parts[0].trim().toLowerCase()) {
		case "id":
			return MobileBy.id(parts[1]);
		case "xpath":
			return MobileBy.xpath(parts[1]);
		case "name":
			return MobileBy.name(parts[1]);
		case "classname":
			return MobileBy.className(parts[1]);
		case "accessibilityid":
			return MobileBy.AccessibilityId(parts[1]);
		default:
			throw new IllegalArgumentException("Unknown locator type in '" + locator + "'");
		}
	}

	public void clickOnElement(String locator) {
		driver.findElement(toBy(locator)).click();
	}

	public boolean isElementPresent(String locator) {
		// findElements gives an empty list rather than throwing, so an absent element yields
		// false.
		return !driver.findElements(toBy(locator)).isEmpty();
	}

	public void type(String locator, String text) {
		MobileElement element = driver.findElement(toBy(locator));
		// Clearing first makes the text replace what the field held instead of adding to it.
		element.clear();
		element.sendKeys(text);
	}

	public String getText(String locator) {
		return driver.findElement(toBy(locator)).getText();
	}

	public boolean isElementEnabled(String locator) {
		return driver.findElement(toBy(locator)).isEnabled();
	}

	public void hideKeyboard() {
		driver.hideKeyboard();
	}

	public void sleep(int seconds) {
		PageLoadWaiter.pause(seconds);
	}

	/**
	 * Press at the start, wait durationMillis, move to the end and release.
	 */
	public void swipeAtPosition(int startX, int startY, int endX, int endY, int durationMillis) {
		new TouchAction<>(driver).press(PointOption.point(startX, startY))
				.waitAction(WaitOptions.waitOptions(Duration.ofMillis(durationMillis)))
				.moveTo(PointOption.point(endX, endY)).release().perform();
	}

	/**
	 * The wifi bit of the Android network connection.
	 */
	public boolean getWifiConnection() {
		return ((HasNetworkConnection) driver).getConnection().isWiFiEnabled();
	}

	public void setWifiConnection(boolean enabled) {
		HasNetworkConnection connection = (HasNetworkConnection) driver;
		ConnectionStateBuilder state = new ConnectionStateBuilder(connection.getConnection());
		// The new state starts from the current one, so only the wifi bit changes and the other
		// connection bits stay as they were.
		connection.setConnection(enabled ? state.withWiFiEnabled().build() : state.withWiFiDisabled().build());
	}
}
