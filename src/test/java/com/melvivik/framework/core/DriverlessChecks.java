package com.melvivik.framework.core;

import org.testng.annotations.Test;

/**
 * Web tests that end their session themselves, so that their instance holds no driver.
 */
public class DriverlessChecks extends WebBase {

    @Test
    public void passesWithoutDriver() {
        driver.quit();
        driver = null;
    }

    @Test
    public void failsWithoutDriver() {
        driver.quit();
        driver = null;
        throw new AssertionError("no driver");
    }
}
