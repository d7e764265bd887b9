package com.melvivik.framework.core;

import com.melvivik.framework.report.LoggerUtil;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriver;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PageLoadWaiter {

	/**
	 * Logger instance.
	 */
	protected static final Logger logger = LoggerFactory.getLogger(PageLoadWaiter.class);
	
	/**
	 * The driver must implement JavascriptExecutor. It waits 1 second, then polls
	 * document.readyState once per second for up to 120 polls, about 121 seconds at most. It
	 * returns normally even on timeout, logging a warning only, and at once when interrupted.
	 */
	public static void waitForPageLoad(WebDriver driver) {
		String DOMReady;
		//wait 1 second first.
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
			Thread.currentThread().interrupt();
			return;
		}
		JavascriptExecutor js = (JavascriptExecutor) driver;
		Object State = js.executeScript("return document.readyState;");
		DOMReady = State.toString();
		for (int i = 0; i < 120; i++) {
			try {
				// An interrupt is printed, kept for the caller, and ends the wait.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
				Thread.currentThread().interrupt();
				return;
			}
			State = js.executeScript("return document.readyState;");
			DOMReady = State.toString();
			if (DOMReady.trim().toLowerCase().equals("complete")) {
				LoggerUtil.log("Page is Completely Loaded",PageLoadWaiter.class);
				break;
			}else if((i == 119) && !DOMReady.trim().toLowerCase().equals("complete")){
				logger.warn("The Page did not load in 120 seconds.");
			}			
		}
	}
	
	public static void pause(int waitTime) {
		try {
			// waitTime is in seconds, so pause(3) sleeps 3000 ms. The int product overflows above
			// 2147483 seconds, and a negative result makes Thread.sleep throw
			// IllegalArgumentException.
			Thread.sleep(waitTime * 1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
