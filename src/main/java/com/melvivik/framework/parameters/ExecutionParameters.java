/*
 * Holds one JVM-wide set of test-run settings (browser, mobile device, remote endpoints, report
 * paths, current test and step names, timing) in static fields, so any code can write a value once
 * through a setter and read it later through the matching getter without passing an object around.
 * No instance is ever needed, and no call order is enforced except that the three enable...Mode
 * methods read executionEnvironment. Nothing is synchronized, and each setter simply overwrites
 * the shared slot. Until set, reference fields read as null, int fields as 0 and boolean fields as
 * false.
 */
package com.melvivik.framework.parameters;

import java.util.Date;

/**
 * This class provides the means to initialize and store
 * execution parameters to be accessed throughout the test
 * execution process
 */
public class ExecutionParameters {

	/**
	 * Read back through getTestingTypeValue, not getTestingType, and null until
	 * setTestingTypeValue is called.
	 */
	protected static String testingType;

	/**
	 * The three enable...Mode methods lowercase this value, so it must be set through
	 * setExecutionEnvironment before any of them runs, or they throw a NullPointerException.
	 */
	protected static String executionEnvironment;

	protected static String saucelabsUsername;

	/**
	 * Kept as a plain static String and returned exactly as it was set, so any code on the
	 * classpath can read it.
	 */
	protected static String saucelabsApiKey;

	protected static String applicationEnvironment;

	protected static String objectRepoFormat;

	/**
	 * Stays 0 until setWebdriverTimeout runs; the setter accepts any int, including 0 or negative
	 * values.
	 */
	protected static int webdriverTimeout;

	protected static String restApiContentType;

	/**
	 * Defaults to 0, and setRetryAttempt stores whatever int it receives without checking the
	 * range.
	 */
	protected static int retryAttempt;

	protected static String webBrowser;

	protected static String webBrowserPlatform;

	protected static String webBrowserVersion;

	protected static String webScreenResolution;

	protected static String firefoxBinary;

	protected static String mobilePlatform;

	protected static String mobilePlatformVersion;

	protected static String mobileDeviceName;

	protected static String mobileDeviceOrientation;

	protected static String mobileBrowserName;

	protected static String app;

	protected static String appPackage;

	protected static String appActivity;

	protected static String appWaitActivity;

	/**
	 * parallelMode and nativeApp have no setter here. They stay false unless code in this
	 * package or a subclass assigns them.
	 */
	protected static boolean parallelMode = false;

	/**
	 * Has no setter; only the three enable...Mode methods write it, and they only ever write true,
	 * so once set it stays true for the rest of the JVM.
	 */
	protected static boolean remoteExecution = false;

	protected static boolean nativeApp = false;

	/**
	 * noReset and fullReset are kept as Strings, not booleans, and are passed through unparsed, so
	 * callers must interpret their text themselves.
	 */
	protected static String noReset;

	protected static String fullReset;

	protected static String appiumServerUrl;

	protected static String gridUrl;

	/**
	 * captureScreenShot and recordVideo both start false and change only through their setters.
	 */
	protected static boolean captureScreenShot;

	protected static boolean recordVideo;

	protected static String testCaseName;

	protected static String testSuiteName;

	/**
	 * startTime, endTime and duration are independent slots; duration is a caller-supplied String
	 * and is not computed from the two dates here.
	 */
	protected static Date startTime;

	protected static Date endTime;

	protected static String duration;

	protected static String reportFolderPath;

	protected static String masterDirPath;

	protected static String saucelabsXmlPath;

	protected static String logFolderPath;

	protected static String imageFolderPath;

	protected static String automationPlusReportPath;

	protected static String automationReportPath;

	/**
	 * stepDescription and stepType each hold a single value, so every setter call replaces the
	 * previous step and only the latest one can be read.
	 */
	protected static String stepDescription;

	protected static String stepType;

	protected static String applicationToTest;

	public static String getRestApiContentType() {
		return restApiContentType;
	}


	/**
	 * The oddly cased parameter writes straight into restApiContentType; the value is stored as
	 * given, with no check on its format.
	 */
	public static void setRestApiContentType(String rESTAPIContentType){
		ExecutionParameters.restApiContentType=rESTAPIContentType;
	}

	public static int getRetryAttempt() {
		return retryAttempt;
	}

	public static void setRetryAttempt(int retryAttempt) {
		ExecutionParameters.retryAttempt = retryAttempt;
	}

	public static int getWebdriverTimeout() {
		return webdriverTimeout;
	}

	/**
	 * The parameter name differs from the field, but the value lands in webdriverTimeout and is
	 * returned unchanged by getWebdriverTimeout.
	 */
	public static void setWebdriverTimeout(int webdriveTimeout) {
		ExecutionParameters.webdriverTimeout = webdriveTimeout;
	}

	public static String getObjectRepoFormat() {
		return objectRepoFormat;
	}

	public static void setObjectRepoFormat(String objectRepoFormat) {
		ExecutionParameters.objectRepoFormat = objectRepoFormat;
	}

	public static String getFirefoxBinary() {
		return firefoxBinary;
	}

	public static void setFirefoxBinary(String firefoxbinary) {
		ExecutionParameters.firefoxBinary = firefoxbinary;
	}

	public static String getWebBrowser() {
		return webBrowser;
	}

	public static void setWebBrowser(String webBrowser) {
		ExecutionParameters.webBrowser = webBrowser;
	}

	public static String getWebBrowserPlatform() {
		return webBrowserPlatform;
	}

	public static void setWebBrowserPlatform(String webBrowserPlatform) {
		ExecutionParameters.webBrowserPlatform = webBrowserPlatform;
	}

	public static String getWebBrowserVersion() {
		return webBrowserVersion;
	}

	public static void setWebBrowserVersion(String webBrowserVersion) {
		ExecutionParameters.webBrowserVersion = webBrowserVersion;
	}

	public static String getWebScreenResolution() {
		return webScreenResolution;
	}

	public static void setWebScreenResolution(String webScreenResolution) {
		ExecutionParameters.webScreenResolution = webScreenResolution;
	}

	public static String getApplicationToTest() {
		return applicationToTest;
	}

	public static void setApplicationToTest(String appToTest) {
		ExecutionParameters.applicationToTest = appToTest;
	}

	public static String getTestSuiteName(){
		return testSuiteName;
	}

	public static void setTestSuiteName(String testsuite) {
		ExecutionParameters.testSuiteName = testsuite;
	}

	public static String getStepDescription() {
		return stepDescription;
	}

	public static void setStepDescription(String stepDiscription) {
		ExecutionParameters.stepDescription = stepDiscription;

	}

	public static String getStepType() {
		return stepType;
	}

	public static void setStepType(String typeOfStep) {
		ExecutionParameters.stepType = typeOfStep;

	}


	public static String getReportFolderPath() {
		return reportFolderPath;
	}

	public static void setReportFolderPath(String reportFolderpath) {
			ExecutionParameters.reportFolderPath = reportFolderpath;
	}

	public static String getMasterDirPath() {
		return masterDirPath;
	}

	public static void setMasterDirPath(String masterDirpath){
			ExecutionParameters.masterDirPath = masterDirpath;
	}

	public static String getSaucelabsXmlPath() {
		return saucelabsXmlPath;
	}

	public static void setSaucelabsXmlPath(String saucelabsXMLPath) {
		ExecutionParameters.saucelabsXmlPath = saucelabsXMLPath;
	}

	public static String getLogFolderPath() {
		return logFolderPath;
	}

	public static void setLogFolderPath(String logFolderpath) {
			ExecutionParameters.logFolderPath = logFolderpath;
	}

	public static String getImageFolderPath() {
		return imageFolderPath;
	}

	public static void setImageFolderPath(String imageFolderpath) {
			ExecutionParameters.imageFolderPath = imageFolderpath;
	}

	public static String getAutomationPlusReportPath() {
		return automationPlusReportPath;
	}

	public static void setAutomationPlusReportPath(
			String automationPlusReportpath) {

			ExecutionParameters.automationPlusReportPath = automationPlusReportpath;
	}

	public static String getAutomationReportPath() {
		return automationReportPath;
	}

	public static void setAutomationReportPath(
			String automationReportpath) {

			ExecutionParameters.automationReportPath = automationReportpath;
	}

	public static boolean getRecordVideo() {
		return recordVideo;
	}

	public static void setRecordVideo(boolean isRecordVideo) {
		ExecutionParameters.recordVideo = isRecordVideo;
	}

	/**
	 * Compares executionEnvironment case-insensitively with "grid", so "GRID" lowercases to "grid"
	 * and matches. On a match remoteExecution becomes true; on any other value nothing changes.
	 */
	public static void enableGridMode(boolean isGridEnabled) {
		// Tests will be running remotely through Selenium Grid
		if (ExecutionParameters.getExecutionEnvironmentValue().toLowerCase().equals("grid")) {
			ExecutionParameters.remoteExecution=true;
		}
	}

	/**
	 * Works the same way as enableGridMode but matches "local", so the stored environment must be
	 * non-null before the call.
	 */
	public static void enableLocalMode(boolean islocal) {
		// Tests will be running locally
		if (ExecutionParameters.getExecutionEnvironmentValue().toLowerCase().equals("local")) {
			ExecutionParameters.remoteExecution=true;
		}
	}

	/**
	 * Matches "saucelabs" in any letter case, for example "SauceLabs", and leaves state untouched
	 * otherwise. Like the other two enable methods, it needs executionEnvironment to be set first.
	 */
	public static void enableSaucelabsMode(boolean isSaucelabs) {
		// Tests will be running on Saucelabs
		if (ExecutionParameters.getExecutionEnvironmentValue().toLowerCase().equals("saucelabs")) {
			ExecutionParameters.remoteExecution=true;
		}
	}

	public static String getMobileDeviceOrientation() {
		return mobileDeviceOrientation;
	}


	public static void setMobileDeviceOrientation(String mobileDeviceOrientation){
		ExecutionParameters.mobileDeviceOrientation=mobileDeviceOrientation;
	}

	public static String getGridUrl() {
		return gridUrl;
	}

	public static void setGridUrl(String gridURL) {
		ExecutionParameters.gridUrl = gridURL;
	}

	public static String getAppiumServerUrl() {
		return appiumServerUrl;
	}

	public static void setAppiumServerUrl(String appiumServerURL) {
		ExecutionParameters.appiumServerUrl = appiumServerURL;
	}

	public static String getNoReset() {
		return noReset;
	}

	public static void setNoReset(String isnoReset) {
		// Assigns without the class qualifier, which is the same static field because no local
		// variable shadows it.
		noReset = isnoReset;
	}

	public static String getFullReset() {
		return fullReset;
	}

	public static void setFullReset(String isfullReset) {
		fullReset = isfullReset;
	}

	public static String getSaucelabsUsername() {
		return saucelabsUsername;
	}

	public static void setSaucelabsUsername(String saucelabsUsername) {
		ExecutionParameters.saucelabsUsername = saucelabsUsername;
	}

	public static String getSaucelabsApiKey() {
		return saucelabsApiKey;
	}

	public static void setSaucelabsApiKey(String saucelabsAPIKEY) {
		saucelabsApiKey = saucelabsAPIKEY;
	}

	/**
	 * The getter name ends in Value while its setter is setExecutionEnvironment; both use the same
	 * field that the enable...Mode methods read.
	 */
	public static String getExecutionEnvironmentValue() {
		return executionEnvironment;
	}

	public static void setExecutionEnvironment(String executionEnvironment) {
		ExecutionParameters.executionEnvironment = executionEnvironment;
	}

	public static String getMobilePlatform() {
		return mobilePlatform;
	}

	/**
	 * Stores the misspelled parameter into mobilePlatform unchanged, with no check that the
	 * platform name is valid.
	 */
	public static void setMobilePlatform(String mobilepPlatform) {
			ExecutionParameters.mobilePlatform = mobilepPlatform;
	}

	public static String getMobilePlatformVersion() {
		return mobilePlatformVersion;
	}

	public static void setMobilePlatformVersion(String mobilePlatformVersion) {
			ExecutionParameters.mobilePlatformVersion = mobilePlatformVersion;
	}

	public static String getMobileDeviceName() {
		return mobileDeviceName;
	}

	/**
	 * The parameter spelling differs from the field, but the value goes into mobileDeviceName
	 * exactly as given.
	 */
	public static void setMobileDeviceName(String mobileDeivceName) {
		mobileDeviceName = mobileDeivceName;
	}

	public static String getMobileBrowserName() {
		return mobileBrowserName;
	}

	public static void setMobileBrowserName(String mobileBrowserName) {
		 ExecutionParameters.mobileBrowserName = mobileBrowserName;
	}

	public static String getTestingTypeValue() {
		return testingType;
	}

	public static void setTestingTypeValue(String testingType) {
		ExecutionParameters.testingType = testingType;
	}

	public static String getApp() {
		return app;
	}

	public static void setApp(String app) {
		ExecutionParameters.app = app;
	}

	public static String getAppPackage() {
		return appPackage;
	}

	public static void setAppPackage(String appPackage) {
		ExecutionParameters.appPackage = appPackage;
	}

	public static String getAppActivity() {
		return appActivity;
	}

	public static void setAppActivity(String appActivity) {
		ExecutionParameters.appActivity = appActivity;
	}

	public static String getAppWaitActivity() {
		return appWaitActivity;
	}

	public static void setAppWaitActivity(String appWaitActivity) {
		ExecutionParameters.appWaitActivity = appWaitActivity;
	}

	public static String getApplicationEnvironment() {
		return applicationEnvironment;
	}

	public static void setApplicationEnvironment(String applicationEnvironment) {
		ExecutionParameters.applicationEnvironment = applicationEnvironment;
	}

	/**
	 * Returns the default false unless code outside these accessors has assigned parallelMode.
	 */
	public static boolean getParallelMode() {
		return ExecutionParameters.parallelMode;
	}

	/**
	 * Reports true only after one of the enable...Mode methods found a match; otherwise it returns
	 * the initial false.
	 */
	public static boolean getRemoteExecution() {
		return ExecutionParameters.remoteExecution;
	}

	public static boolean getNativeApp() {
		return ExecutionParameters.nativeApp;
	}

	public static boolean getCaptureScreenShot() {
		return ExecutionParameters.captureScreenShot;
	}

	public static void setCaptureScreenShot(boolean isCaptureScreenShot) {
		ExecutionParameters.captureScreenShot = isCaptureScreenShot;
	}

	public static String getTestCaseName() {
		return testCaseName;
	}

	public static void setTestCaseName(String testCaseName) {
		ExecutionParameters.testCaseName = testCaseName;
	}

	public static Date getStartTime() {
		return startTime;
	}

	/**
	 * Stores the caller's Date reference itself rather than a copy, so later changes to that Date
	 * object also show up through getStartTime.
	 */
	public static void setStartTime(Date startTime) {
		ExecutionParameters.startTime = startTime;
	}

	public static Date getEndTime() {
		return endTime;
	}

	/**
	 * Like setStartTime, keeps the caller's Date object itself, so mutating it afterwards changes
	 * what getEndTime returns.
	 */
	public static void setEndTime(Date endTime) {
		ExecutionParameters.endTime = endTime;
	}

	public static String getDuration() {
		return duration;
	}

	/**
	 * Takes the duration as already formatted text, since nothing here derives it from startTime
	 * and endTime.
	 */
	public static void setDuration(String duration) {
		ExecutionParameters.duration = duration;
	}
}
