/*
 * Sets up TestNG app tests: once per suite it stores the mobile settings in ExecutionParameters
 * and hands the shared run settings to WebBase's suite setup, and before each test method it
 * builds a fresh Appium driver from those stored settings. The suite step must run first, since
 * buildMobileDriver reads every value it needs from ExecutionParameters. Whether the mobile
 * settings come from suite XML parameters or from EnvParameters depends only on whether
 * TestingType is given.
 */
package com.melvivik.framework.core;

import com.melvivik.framework.parameters.ExecutionParameters;
import com.melvivik.framework.report.LoggerUtil;

import io.appium.java_client.AppiumDriver;
import io.appium.java_client.MobileElement;
import io.appium.java_client.android.AndroidDriver;
import io.appium.java_client.ios.IOSDriver;
import io.appium.java_client.remote.AndroidMobileCapabilityType;
import io.appium.java_client.remote.MobileCapabilityType;

import java.net.URL;
import java.util.concurrent.TimeUnit;

import org.openqa.selenium.remote.DesiredCapabilities;
import org.testng.ITestContext;
import org.testng.SkipException;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.BeforeSuite;
import org.testng.annotations.Optional;
import org.testng.annotations.Parameters;

/**
 * TestNG base for app tests, the counterpart of WebBase. Suite setup stores the run and mobile
 * settings in ExecutionParameters, and every test method gets a new Android or iOS driver at the
 * Appium server.
 */
public class MobileBase {
    /**
     * Appium driver instance
     */
    protected AppiumDriver<MobileElement> driver;

    /**
     * The level text goes to LoggerUtil, which accepts info, debug, warn, error or trace in any
     * case and throws IllegalArgumentException for other words.
     */
    protected void log(String message, String level) {
        LoggerUtil.log(message, level);
    }

    /**
     * Logs at info level through LoggerUtil's shared logger.
     */
    protected void log(String message) {
        LoggerUtil.log(message);
    }

    /**
     * The run settings are stored as WebBase stores them, which also copies the report files. The
     * mobile settings come from the suite XML when TestingType is given, from EnvParameters
     * otherwise.
     */
    @BeforeSuite(alwaysRun = true)
    @Parameters({"TestingType", "ExecutionEnvironment", "SaucelabsUsername", "SaucelabsAPIKEY", "ApplicationEnvironment", "ObjectRepoFormat", "WebdriverTimeout",
            "CaptureScreenshot", "CaptureVideo", "ApplicationToTest", "RetryAttempt", "MobilePlatform", "MobilePlatformVersion", "MobileDeviceName",
            "MobileDeviceOrientation", "MobileBrowser", "App", "AppPackage", "AppActivity", "AppWaitActivity", "noReset", "fullReset", "AppiumServerURL"
    })
    public void testSetup(@Optional String TestingType, @Optional String ExecutionEnvironment, @Optional String SaucelabsUsername, @Optional String SaucelabsAPIKEY,
                          @Optional String ApplicationEnvironment, @Optional String ObjectRepoFormat, @Optional String WebdriverTimeout,
                          @Optional String CaptureScreenshot, @Optional String CaptureVideo, @Optional String ApplicationToTest, @Optional String RetryAttempt,
                          @Optional String MobilePlatform, @Optional String MobilePlatformVersion, @Optional String MobileDeviceName,
                          @Optional String MobileDeviceOrientation, @Optional String MobileBrowser, @Optional String App, @Optional String AppPackage,
                          @Optional String AppActivity, @Optional String AppWaitActivity, @Optional String noReset, @Optional String fullReset,
                          @Optional String AppiumServerURL, @Optional ITestContext ctx) throws Exception {
        // TestingType alone picks the source: when it is set, every mobile value comes from the
        // XML, and one the XML leaves out is stored as null rather than taken from EnvParameters;
        // for example TestingType=mobile with no AppiumServerURL stores a null server URL.
        if (TestingType != null) {
            ExecutionParameters.setMobilePlatform(MobilePlatform);
            ExecutionParameters.setMobilePlatformVersion(MobilePlatformVersion);
            ExecutionParameters.setMobileDeviceName(MobileDeviceName);
            ExecutionParameters.setMobileDeviceOrientation(MobileDeviceOrientation);
            ExecutionParameters.setMobileBrowserName(MobileBrowser);
            ExecutionParameters.setApp(App);
            ExecutionParameters.setAppPackage(AppPackage);
            ExecutionParameters.setAppActivity(AppActivity);
            ExecutionParameters.setAppWaitActivity(AppWaitActivity);
            ExecutionParameters.setNoReset(noReset);
            ExecutionParameters.setFullReset(fullReset);
            ExecutionParameters.setAppiumServerUrl(AppiumServerURL);
        } else {
            ExecutionParameters.setMobilePlatform(EnvParameters.MobilePlatform);
            ExecutionParameters.setMobilePlatformVersion(EnvParameters.MobilePlatformVersion);
            ExecutionParameters.setMobileDeviceName(EnvParameters.MobileDeviceName);
            ExecutionParameters.setMobileDeviceOrientation(EnvParameters.MobileDeviceOrientation);
            ExecutionParameters.setMobileBrowserName(EnvParameters.MobileBrowserName);
            ExecutionParameters.setApp(EnvParameters.App);
            ExecutionParameters.setAppPackage(EnvParameters.AppPackage);
            ExecutionParameters.setAppActivity(EnvParameters.AppActivity);
            ExecutionParameters.setAppWaitActivity(EnvParameters.AppWaitActivity);
            ExecutionParameters.setNoReset(EnvParameters.noReset);
            ExecutionParameters.setFullReset(EnvParameters.fullReset);
            ExecutionParameters.setAppiumServerUrl(EnvParameters.AppiumServerURL);
        }
        // Runs after the mobile values are stored; the XML's run settings, or nulls where absent,
        // go to WebBase with null in its eighth argument place and the TestNG context passed
        // through.
        new WebBase().testSetup(TestingType, ExecutionEnvironment, SaucelabsUsername, SaucelabsAPIKEY, ApplicationEnvironment, ObjectRepoFormat,
                WebdriverTimeout, null, CaptureScreenshot, CaptureVideo, ApplicationToTest, RetryAttempt, ctx);
    }

    /**
     * Null until buildMobileDriver has run for the current test method.
     */
    public AppiumDriver<MobileElement> getMobileDriver() {
        return this.driver;
    }

    /**
     * Builds the driver of MobilePlatform at AppiumServerURL.
     */
    @BeforeMethod(alwaysRun = true)
    public void buildMobileDriver() throws Exception {
        // Every capability is read from ExecutionParameters, which testSetup filled; the Android
        // package and activity keys are set for iOS too.
        DesiredCapabilities capabilities = new DesiredCapabilities();
        capabilities.setCapability(MobileCapabilityType.PLATFORM_NAME, ExecutionParameters.getMobilePlatform());
        capabilities.setCapability(MobileCapabilityType.PLATFORM_VERSION, ExecutionParameters.getMobilePlatformVersion());
        capabilities.setCapability(MobileCapabilityType.DEVICE_NAME, ExecutionParameters.getMobileDeviceName());
        capabilities.setCapability(MobileCapabilityType.ORIENTATION, ExecutionParameters.getMobileDeviceOrientation());
        capabilities.setCapability(MobileCapabilityType.APP, ExecutionParameters.getApp());
        capabilities.setCapability(AndroidMobileCapabilityType.APP_PACKAGE, ExecutionParameters.getAppPackage());
        capabilities.setCapability(AndroidMobileCapabilityType.APP_ACTIVITY, ExecutionParameters.getAppActivity());
        capabilities.setCapability(AndroidMobileCapabilityType.APP_WAIT_ACTIVITY, ExecutionParameters.getAppWaitActivity());
        // parseBoolean gives true only for "true" in any case; null, "yes" or "1" all become
        // false, so a missing noReset or fullReset means false.
        capabilities.setCapability(MobileCapabilityType.NO_RESET, Boolean.parseBoolean(ExecutionParameters.getNoReset()));
        capabilities.setCapability(MobileCapabilityType.FULL_RESET, Boolean.parseBoolean(ExecutionParameters.getFullReset()));

        // A malformed server URL fails here with MalformedURLException before any driver is made.
        URL serverUrl = new URL(ExecutionParameters.getAppiumServerUrl());
        // The platform is matched ignoring case, so "android" or "ios" work; a null platform
        // throws NullPointerException here.
        if (ExecutionParameters.getMobilePlatform().equalsIgnoreCase("Android")) {
            driver = new AndroidDriver<MobileElement>(serverUrl, capabilities);
        } else if (ExecutionParameters.getMobilePlatform().equalsIgnoreCase("IOS")) {
            driver = new IOSDriver<MobileElement>(serverUrl, capabilities);
        } else {
            // SkipException makes TestNG report the test as skipped, not failed, for any other
            // platform such as "Windows".
            throw new SkipException("Mobile platform " + ExecutionParameters.getMobilePlatform() + " not supported by this framework");
        }
        // Later element lookups on this driver wait up to this many seconds for an element to
        // appear.
        driver.manage().timeouts().implicitlyWait(ExecutionParameters.getWebdriverTimeout(), TimeUnit.SECONDS);
    }
}
