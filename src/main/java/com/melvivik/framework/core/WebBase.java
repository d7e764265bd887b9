/*
 * Builds, configures and disposes of browser sessions for TestNG test classes, with
 * ExecutionParameters as the shared store every step reads and writes. testSetup fills it once per
 * suite, from suite XML parameters or from EnvParameters fields, and turns on local, grid or Sauce
 * Labs mode. buildWebDriver then stores the browser settings the same way, may extract a bundled
 * chromedriver or IEDriverServer and point its system property at it, and creates driver for the
 * chosen environment and browser. buildWebDriver reads the execution environment that testSetup
 * stored, so suite setup has to run first; quitWebDriver and tearDown end sessions and driver
 * server processes afterwards.
 */
package com.melvivik.framework.core;

import com.melvivik.framework.files.ReportCopier;
import com.melvivik.framework.filter.ProcessUtil;
import com.melvivik.framework.parameters.ExecutionParameters;
import com.melvivik.framework.report.LoggerUtil;

import io.appium.java_client.android.AndroidDriver;
import io.appium.java_client.ios.IOSDriver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.firefox.FirefoxDriver;
import org.openqa.selenium.firefox.FirefoxOptions;
import org.openqa.selenium.firefox.FirefoxProfile;
import org.openqa.selenium.ie.InternetExplorerDriver;
import org.openqa.selenium.opera.OperaDriver;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.openqa.selenium.safari.SafariDriver;
import org.openqa.selenium.safari.SafariOptions;
import org.slf4j.event.Level;
import org.testng.ITestContext;
import org.testng.Reporter;
import org.testng.SkipException;
import org.testng.annotations.AfterMethod;
import org.testng.annotations.AfterSuite;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.BeforeSuite;
import org.testng.annotations.Optional;
import org.testng.annotations.Parameters;

/**
 * TestNG base for browser tests. Suite setup stores run settings in ExecutionParameters. Every
 * test method then gets a newly built WebDriver in driver, quit after the method, and suite
 * teardown ends leftover driver server processes.
 */
public class WebBase {
    /**
     * WebDriver instance
     */
    protected WebDriver driver;

    /**
     * Hands the message and level unchanged to LoggerUtil, so subclasses can log without referring
     * to it.
     */
    protected void log(String message, String level) {
        LoggerUtil.log(message, level);
    }

    /**
     * Forwards to the one-argument LoggerUtil.log, so no level is chosen here.
     */
    protected void log(String message) {
        LoggerUtil.log(message);
    }

    /**
     * Initialization before Test suite start
     *
     * @throws Exception
     */
    @BeforeSuite(alwaysRun = true)
    @Parameters({"TestingType", "ExecutionEnvironment", "SaucelabsUsername", "SaucelabsAPIKEY", "ApplicationEnvironment", "ObjectRepoFormat", "WebdriverTimeout",
            "RESTAPIContentType", "CaptureScreenshot", "CaptureVideo", "ApplicationToTest", "RetryAttempt"
    })
    public void testSetup(@Optional String TestingType, @Optional String ExecutionEnvironment, @Optional String SaucelabsUsername, @Optional String SaucelabsAPIKEY,
                          @Optional String ApplicationEnvironment, @Optional String ObjectRepoFormat, @Optional String WebdriverTimeout,
                          @Optional String RESTAPIContentType, @Optional String CaptureScreenshot, @Optional String CaptureVideo, @Optional String ApplicationToTest,
                          @Optional String RetryAttempt, @Optional ITestContext ctx) throws Exception {
        //-- set test start time
        ExecutionParameters.setStartTime(new Date());
        
        
        // TestingType alone decides where every setting comes from: when it is given, all values
        // come from the XML parameters below; otherwise all come from EnvParameters fields, with
        // no mixing. In the XML branch WebdriverTimeout and RetryAttempt go through
        // Integer.parseInt, which throws NumberFormatException on null or non-numeric text and
        // fails suite setup. Boolean.parseBoolean gives true only for "true" in any letter case,
        // so "TRUE" gives true while "yes", empty or null give false.
        if (TestingType != null) {
        	
            //----- Set Execution environment parameters ------//
            ExecutionParameters.setTestingTypeValue(TestingType);
            // ExecutionEnvironment must be given whenever TestingType is, since its value is
            // lower-cased below.
            ExecutionParameters.setExecutionEnvironment(ExecutionEnvironment);
            ExecutionParameters.setSaucelabsUsername(SaucelabsUsername);
            ExecutionParameters.setSaucelabsApiKey(SaucelabsAPIKEY);
            ExecutionParameters.setApplicationEnvironment(ApplicationEnvironment);
            ExecutionParameters.setObjectRepoFormat(ObjectRepoFormat);
            ExecutionParameters.setWebdriverTimeout(Integer.parseInt(WebdriverTimeout));
            ExecutionParameters.setRestApiContentType(RESTAPIContentType);
            ExecutionParameters.setCaptureScreenShot(Boolean.parseBoolean(CaptureScreenshot));
            ExecutionParameters.setRecordVideo(Boolean.parseBoolean(CaptureVideo));
            ExecutionParameters.setApplicationToTest(ApplicationToTest);
            ExecutionParameters.setRetryAttempt(Integer.parseInt(RetryAttempt));

            // The suite name is read from the running XML suite through the test context that
            // TestNG injects.
            ExecutionParameters.setTestSuiteName(ctx.getCurrentXmlTest().getSuite().getName());

        }else {

            //----- Set Execution environment parameters ------//
            ExecutionParameters.setTestingTypeValue(EnvParameters.TestingType);
            ExecutionParameters.setExecutionEnvironment(EnvParameters.ExecutionEnvironment);
            
            ExecutionParameters.setSaucelabsUsername(EnvParameters.SaucelabsUsername);
            ExecutionParameters.setSaucelabsApiKey(EnvParameters.SaucelabsAPIKEY);
            ExecutionParameters.setApplicationEnvironment(EnvParameters.ApplicationEnvironment);
            ExecutionParameters.setObjectRepoFormat(EnvParameters.ObjectRepoFormat);
            // EnvParameters already holds WebdriverTimeout and RetryAttempt as values that are
            // stored directly, so nothing is parsed in this branch.
            ExecutionParameters.setWebdriverTimeout(EnvParameters.WebdriverTimeout);
            ExecutionParameters.setRestApiContentType(EnvParameters.RESTAPIContentType);
            ExecutionParameters.setCaptureScreenShot(Boolean.parseBoolean(EnvParameters.CaptureScreenshot));
            ExecutionParameters.setRecordVideo(Boolean.parseBoolean(EnvParameters.CaptureVideo));
            ExecutionParameters.setApplicationToTest(EnvParameters.ApplicationToTest);
            ExecutionParameters.setRetryAttempt(EnvParameters.RetryAttempt);

            ExecutionParameters.setTestSuiteName(EnvParameters.TestSuiteName);

        }

        // The stored environment is lower-cased but not trimmed, so "Grid" enables grid mode while
        // " grid" matches none of the three; any other value enables no mode at all.
        if (ExecutionParameters.getExecutionEnvironmentValue().toLowerCase().equals("local")) {
            ExecutionParameters.enableLocalMode(true);
        } else if (ExecutionParameters.getExecutionEnvironmentValue().toLowerCase().equals("grid")) {
            ExecutionParameters.enableGridMode(true);
        } else if (ExecutionParameters.getExecutionEnvironmentValue().toLowerCase().equals("saucelabs")) {
            ExecutionParameters.enableSaucelabsMode(true);
        }

        // Report files are copied once per suite, after every parameter above has been stored.
        ReportCopier.copyReportFiles();
    }

    /**
     * Returns the field as it stands: null before the first successful buildWebDriver, and after
     * quitWebDriver still the same reference with its session ended.
     */
    public WebDriver getDriver() {
        return this.driver;
    }

    /**
     * Setup the WebDriver instance
     *
     * @param WebBrowser
     * @param WebBrowserPlatform
     * @param WebBrowserVersion
     * @param WebScreenResolution
     * @param FirefoxBinary
     * @param gridURL
     * @throws Exception
     */
    @Parameters({"WebBrowser", "WebBrowserPlatform", "WebBrowserVersion", "WebScreenResolution", "FirefoxBinary", "gridURL"})
    @BeforeMethod(alwaysRun = true)
    public void buildWebDriver(@Optional String WebBrowser, @Optional String WebBrowserPlatform, @Optional String WebBrowserVersion, @Optional String WebScreenResolution, @Optional String FirefoxBinary, @Optional String gridURL) throws Exception {

        // WebBrowser plays the role TestingType plays in testSetup: if present, all six browser
        // values come from the method parameters, otherwise all from EnvParameters. Each call
        // overwrites what the previous test method stored.
        if (WebBrowser != null) {
            ExecutionParameters.setWebBrowser(WebBrowser);
            ExecutionParameters.setWebBrowserPlatform(WebBrowserPlatform);
            ExecutionParameters.setWebBrowserVersion(WebBrowserVersion);
            ExecutionParameters.setWebScreenResolution(WebScreenResolution);
            ExecutionParameters.setFirefoxBinary(FirefoxBinary);
            ExecutionParameters.setGridUrl(gridURL);
        } else {
            ExecutionParameters.setWebBrowser(EnvParameters.WebBrowserName);
            ExecutionParameters.setWebBrowserPlatform(EnvParameters.WebBrowserPlatform);
            ExecutionParameters.setWebBrowserVersion(EnvParameters.WebBrowserVersion);
            ExecutionParameters.setWebScreenResolution(EnvParameters.WebScreenResolution);
            ExecutionParameters.setFirefoxBinary(EnvParameters.FirefoxBinary);
            ExecutionParameters.setGridUrl(EnvParameters.gridURL);
        }

        //-- Check if Chrome, set up the bundled chromedriver
        if (ExecutionParameters.getWebBrowser().toLowerCase().equals("googlechrome") || ExecutionParameters.getWebBrowser().toLowerCase().equals("chrome")) {
            // This runs for every environment, including grid and Sauce Labs. A failure is logged
            // at DEBUG and swallowed, so creation goes on with whatever webdriver.chrome.driver
            // already holds.
            try {
                setupChromeDriver();
            } catch (Exception e) {
            	LoggerUtil.log(e.getMessage(), Level.DEBUG);
            }
        }

        //-- Check if IE, set up the bundled IEDriverServer
        if (ExecutionParameters.getWebBrowser().toLowerCase().equals("ie") || ExecutionParameters.getWebBrowser().toLowerCase().equals("internetexplorer")) {
            // As with Chrome, a failed IEDriverServer setup is only logged at DEBUG and does not
            // stop driver creation.
            try {
                setupIEDriver();
            } catch (Exception e) {
            	LoggerUtil.log(e.getMessage(), Level.DEBUG);
            }
        }

        // Sauce Labs path. A browser name outside the four of remoteCapabilities keeps an empty
        // DesiredCapabilities.
        if (ExecutionParameters.getExecutionEnvironmentValue().toLowerCase().equals("saucelabs")) { //-- Create SauceLabs instance
            DesiredCapabilities desiredCapabilities = remoteCapabilities();

            // Platform, version and screen resolution are set without any emptiness check, unlike
            // the grid branch below.
            desiredCapabilities.setCapability("platform", ExecutionParameters.getWebBrowserPlatform());
            desiredCapabilities.setCapability("version", ExecutionParameters.getWebBrowserVersion());
            desiredCapabilities.setCapability("screenResolution", ExecutionParameters.getWebScreenResolution());

            // Username and API key go into the URL's user-info part, so an unescaped ':' or '@' in
            // either would change how the URL is parsed. HTTPS keeps them from going out in clear text.
            String SauceURL = "https://" + ExecutionParameters.getSaucelabsUsername() + ":" + ExecutionParameters.getSaucelabsApiKey() + "@ondemand.saucelabs.com:443/wd/hub";
            // This assignment happens while holding this instance's monitor; the grid and local
            // branches assign driver without it.
            synchronized (this) {
                driver = new RemoteWebDriver(new URL(SauceURL), desiredCapabilities);
            }
        } else if (ExecutionParameters.getExecutionEnvironmentValue().trim().toLowerCase().equals("grid")) { //-- Create Selenium Grid instance
            // Here the environment value is trimmed before comparison, so " grid " takes this
            // branch even though testSetup did not enable grid mode for it.
            DesiredCapabilities desiredCapabilities = remoteCapabilities();
            // Platform and version are sent only when given: an empty value counts as unset.
            if (StringUtils.isNotEmpty(ExecutionParameters.getWebBrowserPlatform())) {
                desiredCapabilities.setCapability("platform", ExecutionParameters.getWebBrowserPlatform());
            }
            if (StringUtils.isNotEmpty(ExecutionParameters.getWebBrowserVersion())) {
                desiredCapabilities.setCapability("version", ExecutionParameters.getWebBrowserVersion());
            }
            // The grid URL must be well formed; new URL throws MalformedURLException otherwise,
            // which fails this test method's setup.
            driver = new RemoteWebDriver(new URL(ExecutionParameters.getGridUrl()), desiredCapabilities);
        } else if (ExecutionParameters.getExecutionEnvironmentValue().trim().toLowerCase().equals("local")) {

            // Local browser names are lower-cased but not trimmed: "FF" and "Firefox" match, "
            // firefox" falls through to the unsupported-browser skip.
            if (ExecutionParameters.getWebBrowser().toLowerCase().equals("firefox") || ExecutionParameters.getWebBrowser().toLowerCase().equals("ff")) {

                // The binary path is applied only when it is non-null and non-empty. As a JVM
                // system property it stays in force for every later Firefox driver in this
                // process.
                if (ExecutionParameters.getFirefoxBinary() != null && (!ExecutionParameters.getFirefoxBinary().equals(""))) {
                    System.setProperty("webdriver.firefox.bin", ExecutionParameters.getFirefoxBinary());
                }

                // The profile accepts untrusted certificates and sends downloads, with folderList
                // 2 meaning a custom folder, into TEST_ROOT_DIR/files/, saving text/csv without a
                // prompt and keeping the download manager hidden.
                FirefoxProfile firefoxProfile = new FirefoxProfile();

                firefoxProfile.setAcceptUntrustedCertificates(true);
                firefoxProfile.setAssumeUntrustedCertificateIssuer(true);
                firefoxProfile.setPreference("browser.download.folderList", 2);
                firefoxProfile.setPreference("browser.download.dir", EnvParameters.TEST_ROOT_DIR + File.separator + "files" + File.separator);
                firefoxProfile.setPreference("browser.helperApps.neverAsk.saveToDisk", "text/csv");
                firefoxProfile.setPreference("browser.download.manager.showWhenStarting", false);
                firefoxProfile.setPreference("browser.helperApps.alwaysAsk.force", false);
                firefoxProfile.setPreference("browser.download.manager.closeWhenDone", true);
                // The parallel-mode flag chooses between a local driver and a RemoteWebDriver at
                // getAppiumServerUrl. Both get the profile above.
                if (!ExecutionParameters.getParallelMode()) {
                    driver = new FirefoxDriver(new FirefoxOptions().setProfile(firefoxProfile));
                } else {
                    DesiredCapabilities FFcapability = DesiredCapabilities.firefox();
                    FFcapability.setCapability(FirefoxDriver.PROFILE, firefoxProfile);
                    // Platform is checked only for null, so an empty platform string is still
                    // sent, while version is sent only when non-empty.
                    if (ExecutionParameters.getWebBrowserPlatform() != null) {
                        FFcapability.setCapability("platform", ExecutionParameters.getWebBrowserPlatform());
                    }
                    if (StringUtils.isNotEmpty(ExecutionParameters.getWebBrowserVersion())) {
                        FFcapability.setCapability("version", ExecutionParameters.getWebBrowserVersion());
                    }
                    driver = new RemoteWebDriver(new URL(ExecutionParameters.getAppiumServerUrl()), FFcapability);
                }

            } else if (ExecutionParameters.getWebBrowser().toLowerCase().equals("ie") || ExecutionParameters.getWebBrowser().toLowerCase().equals("internetexplorer")) {
                // Protected Mode settings are ignored in both the local and the parallel case; the
                // zoom-setting override below is added only for the local driver.
                DesiredCapabilities ieCapabilities = DesiredCapabilities.internetExplorer();
                ieCapabilities.setCapability("ignoreProtectedModeSettings", true);
                try {
                    if (!ExecutionParameters.getParallelMode()) {
                        ieCapabilities.setCapability(InternetExplorerDriver.IGNORE_ZOOM_SETTING, true);
                        driver = new InternetExplorerDriver(ieCapabilities);
                    } else {
                        if (ExecutionParameters.getWebBrowserPlatform() != null) {
                            ieCapabilities.setCapability("platform", ExecutionParameters.getWebBrowserPlatform());
                        }
                        if (StringUtils.isNotEmpty(ExecutionParameters.getWebBrowserVersion())) {
                            ieCapabilities.setCapability("version", ExecutionParameters.getWebBrowserVersion());
                        }
                        driver = new RemoteWebDriver(new URL(ExecutionParameters.getAppiumServerUrl()), ieCapabilities);
                    }
                } catch (Exception e) {
                    // Creation failures are reported to TestNG and stdout, then IEDriverServer is
                    // ended and the failure is passed on, so no null or old driver is used.
                    Reporter.log("Cannot create InternetExplorerDriver", true);
                    killIEDriver();
                    throw e;
                }

            } else if (ExecutionParameters.getWebBrowser().toLowerCase().equals("googlechrome") || ExecutionParameters.getWebBrowser().toLowerCase().equals("chrome")) {

                // Chrome gets the same download folder as Firefox: pop-ups pref 0, no download
                // prompt, and certificate errors ignored through acceptSslCerts and the
                // ignore-certificate-errors switch.
                DesiredCapabilities capabilities = DesiredCapabilities.chrome();

                String downloadFilepath = EnvParameters.TEST_ROOT_DIR + File.separator + "files" + File.separator;
                HashMap<String, Object> chromePrefs = new HashMap<String, Object>();
                chromePrefs.put("profile.default_content_settings.popups", 0);
                chromePrefs.put("download.prompt_for_download", false);
                chromePrefs.put("download.default_directory", downloadFilepath);
                ChromeOptions options = new ChromeOptions();

                options.setExperimentalOption("prefs", chromePrefs);
                capabilities.setCapability("acceptSslCerts", true);
                capabilities.setCapability("chromeOptions", options);
                capabilities.setCapability("chrome.switches", Arrays.asList("--ignore-certificate-errors"));
                
                // The parallel-mode flag picks between a local ChromeDriver and a remote session at
                // getAppiumServerUrl.
                if (!ExecutionParameters.getParallelMode()) {
                    driver = new ChromeDriver(capabilities);

                } else {
                    // As for Firefox, platform needs only to be non-null, version must be
                    // non-empty to be sent.
                    if (ExecutionParameters.getWebBrowserPlatform() != null) {
                        capabilities.setCapability("platform", ExecutionParameters.getWebBrowserPlatform());
                    }
                    if (StringUtils.isNotEmpty(ExecutionParameters.getWebBrowserVersion())) {
                        capabilities.setCapability("version", ExecutionParameters.getWebBrowserVersion());
                    }
                    driver = new RemoteWebDriver(new URL(ExecutionParameters.getAppiumServerUrl()), capabilities);
                }


            } else if (ExecutionParameters.getWebBrowser().toLowerCase().equals("safari")) {

                // Capabilities are built before the parallel check, so in parallel mode they are
                // discarded when the skip is thrown. setUseCleanSession(false) asks Safari not to
                // clear its session data at start.
                DesiredCapabilities capabilities = DesiredCapabilities.safari();
                SafariOptions opt = new SafariOptions();
                opt.setUseCleanSession(false);
                capabilities.setCapability(SafariOptions.CAPABILITY, opt);
                // In parallel mode the test is marked skipped, not failed, before any Safari
                // session starts.
                if (ExecutionParameters.getParallelMode()) {
                    throw new SkipException("Parallel Mode is not applicable for Safari browser, please disable parallel mode");
                }
                driver = new SafariDriver(capabilities);

            } else if (ExecutionParameters.getWebBrowser().toLowerCase().equals("opera")) {
                // Opera is started with default settings and no capabilities, and like Safari is
                // skipped in parallel mode.
                if (ExecutionParameters.getParallelMode()) {
                    throw new SkipException("Parallel Mode is not applicable for Opera browser, please disable parallel mode");
                }
                driver = new OperaDriver();
            } else {
                // Any other name ends setup with a skip rather than a failure, for example "edge"
                // yields "Browser edge not supported by this framework".
                throw new SkipException("Browser " + ExecutionParameters.getWebBrowser() + " not supported by this framework");
            }
        }
        // Every environment branch arrives here; element lookups then wait up to a fixed 20
        // seconds, whatever value WebdriverTimeout holds.
        driver.manage().timeouts().implicitlyWait(20, TimeUnit.SECONDS);

        // Windows of Opera drivers and of the Appium Android and iOS driver types are left at
        // their size; every other driver is maximized.
        if (!(driver instanceof OperaDriver || driver instanceof AndroidDriver || driver instanceof IOSDriver)) {
            driver.manage().window().maximize();
        }
    }

    /**
     * Ends the browser session and driver server of the test method, after the listener has
     * reported it. A test instance that holds no driver is left alone.
     */
    @AfterMethod(alwaysRun = true)
    public void quitWebDriver() {
        // The null check covers a test instance whose buildWebDriver never assigned driver, for
        // example because it threw before doing so.
        if (driver != null) {
            driver.quit();
        }
    }

    /**
     * Capabilities of the remote browser named by WebBrowser. A name outside these four keeps an
     * empty DesiredCapabilities.
     */
    private static DesiredCapabilities remoteCapabilities() {
        // Starts from empty capabilities, and each branch replaces them with that browser's
        // preset. Names are trimmed and lower-cased, so " Chrome " gets the chrome preset, while
        // "opera" keeps the empty object.
        DesiredCapabilities desiredCapabilities = new DesiredCapabilities();

        if (ExecutionParameters.getWebBrowser().trim().toLowerCase().equals("ff") || ExecutionParameters.getWebBrowser().trim().toLowerCase().equals("firefox")) {
            desiredCapabilities = DesiredCapabilities.firefox();
        } else if (ExecutionParameters.getWebBrowser().trim().toLowerCase().equals("chrome") || ExecutionParameters.getWebBrowser().trim().toLowerCase().equals("googlechrome")) {
            desiredCapabilities = DesiredCapabilities.chrome();
        } else if (ExecutionParameters.getWebBrowser().trim().toLowerCase().equals("ie") || ExecutionParameters.getWebBrowser().trim().toLowerCase().equals("internetexplorer")) {
            desiredCapabilities = DesiredCapabilities.internetExplorer();
        } else if (ExecutionParameters.getWebBrowser().trim().toLowerCase().equals("safari")) {
            desiredCapabilities = DesiredCapabilities.safari();
        }
        return desiredCapabilities;
    }

    /**
     * Kill leftover driver server processes after the suite
     *
     * @throws Exception
     */
    @AfterSuite(alwaysRun = true)
    public void tearDown() throws Exception {
        // Runs once after the suite, IE server first, then chromedriver; each is killed only if
        // ProcessUtil reports it running.
        killIEDriver();
        killChromeDriver();
    }

    private static void killIEDriver() {
        // Processes are matched by this executable image name, checked for being running before
        // any kill is attempted.
        String _processName = "IEDriverServer.exe";
        if (ProcessUtil.isProcessRunning(_processName)) {
            ProcessUtil.killProcess(_processName);
        }
    }

    private static void killChromeDriver() {
        // Same check-then-kill pattern as killIEDriver, by the chromedriver.exe image name.
        String _processName = "chromedriver.exe";
        if (ProcessUtil.isProcessRunning(_processName)) {
            ProcessUtil.killProcess(_processName);
        }
    }

    /**
     * This setup the internet explorer driver
     *
     * @throws Exception
     */
    private static void setupIEDriver() throws Exception {
        // A driver file already present under TEST_ROOT_DIR/Automation_Drivers/drivers/ie/win32/
        // is used as is; only when it is absent is the classpath copy written there, made
        // executable and set as webdriver.ie.driver. The target path is built only on Windows.
        String ieProperty = "webdriver.ie.driver";

        File targetIEdriver32 = null;

        if (EnvParameters.getOSname() == EnvParameters.OperatingSystem.windows) {

            targetIEdriver32 = new File(EnvParameters.TEST_ROOT_DIR + File.separator + "Automation_Drivers" + File.separator + "drivers" + File.separator + "ie" + File.separator
                                        + "win32" + File.separator + "IEDriverServer.exe");
        }

        if (targetIEdriver32.exists()) {
            System.setProperty(ieProperty, targetIEdriver32.getAbsolutePath());
        } else {
            // Extract the driver bundled in the jar
            InputStream reader = null;
            if (EnvParameters.getOSname() == EnvParameters.OperatingSystem.windows) {
                // A path without a leading slash resolves against WebBase's package,
                // com/melvivik/framework/core/.
                reader = WebBase.class.getResourceAsStream("Automation_Drivers/drivers/ie/win32/IEDriverServer.exe");
            }

            // available() above zero is taken as the resource being present and non-empty. The
            // copy then reads 1024-byte chunks until read returns -1, e.g. a 2500-byte file is
            // written as 1024, 1024 and 452 bytes.
            if (reader.available() > 0) {
                // Creates every missing parent folder so the FileOutputStream can open the target
                // path.
                new File(targetIEdriver32.getParent()).mkdirs();
                FileOutputStream writer = new FileOutputStream(targetIEdriver32);
                byte[] buffer = new byte[1024];
                int length;
                while ((length = reader.read(buffer)) > 0) {
                    writer.write(buffer, 0, length);
                }

                writer.close();
                reader.close();

                // Passing false as the second argument grants execute permission to all users,
                // where the file system supports it, before the path is handed to the driver
                // property.
                targetIEdriver32.setExecutable(true, false);
                System.setProperty(ieProperty, targetIEdriver32.getAbsolutePath());
            } else {
                LoggerUtil.log(" IEDriverServer.exe is not found in the jar");
            }
        }
    }

    /**
     * Picks the per-OS target path under TEST_ROOT_DIR/Automation_Drivers/drivers/chrome/, in a
     * win, mac or linux folder, and sets webdriver.chrome.driver to it, extracting the classpath
     * copy first when the file is absent.
     */
    private static void setupChromeDriver() throws Exception {

        String chromeProperty = "webdriver.chrome.driver";

        File targetChromedriver = null;

        if (EnvParameters.getOSname() == EnvParameters.OperatingSystem.windows) {

            targetChromedriver = new File(EnvParameters.TEST_ROOT_DIR + File.separator + "Automation_Drivers" + File.separator + "drivers" + File.separator + "chrome" + File.separator + "win"
                                          + File.separator + "chromedriver.exe");

        } else if (EnvParameters.getOSname() == EnvParameters.OperatingSystem.mac) {

            targetChromedriver = new File(EnvParameters.TEST_ROOT_DIR + File.separator + "Automation_Drivers" + File.separator + "drivers" + File.separator + "chrome" + File.separator + "mac"
                                          + File.separator + "chromedriver");

        } else if (EnvParameters.getOSname() == EnvParameters.OperatingSystem.linux) {

            targetChromedriver = new File(EnvParameters.TEST_ROOT_DIR + File.separator + "Automation_Drivers" + File.separator + "drivers" + File.separator + "chrome" + File.separator
                                          + "linux" + File.separator + "chromedriver");

        }
        // An existing file is reused with no further check; the jar copy is written only when the
        // file is absent, so deleting the extracted file is what makes a newer bundled driver take
        // effect.
        if (targetChromedriver.exists()) {
            System.setProperty(chromeProperty, targetChromedriver.getAbsolutePath());
        } else {

            // Extract the driver bundled in the jar
            InputStream reader = null;
            if (EnvParameters.getOSname() == EnvParameters.OperatingSystem.windows) {
                // These resources resolve against ProcessUtil's package,
                // com/melvivik/framework/filter/, not against WebBase.
                reader = ProcessUtil.class.getResourceAsStream("Automation_Drivers/drivers/chrome/win/chromedriver.exe");
            } else if (EnvParameters.getOSname() == EnvParameters.OperatingSystem.mac) {
                reader = ProcessUtil.class.getResourceAsStream("Automation_Drivers/drivers/chrome/mac/chromedriver");
            } else if (EnvParameters.getOSname() == EnvParameters.OperatingSystem.linux) {
                reader = ProcessUtil.class.getResourceAsStream("Automation_Drivers/drivers/chrome/linux/chromedriver");
                LoggerUtil.log("Copying the driver is successfull");
            } else {
                LoggerUtil.log("The chrome driver copying is not successfull");
            }

            // Same extraction as in setupIEDriver: the resource counts as found when available()
            // is above zero, then it is copied in 1024-byte chunks to the target path.
            if (reader.available() > 0) {
                new File(targetChromedriver.getParent()).mkdirs();
                FileOutputStream writer = new FileOutputStream(targetChromedriver);
                byte[] buffer = new byte[1024];
                int length;
                while ((length = reader.read(buffer)) > 0) {
                    writer.write(buffer, 0, length);
                }

                writer.close();
                reader.close();

                // The file is made executable for all users before webdriver.chrome.driver points
                // at it, since the driver server has to be started as a program.
                targetChromedriver.setExecutable(true, false);
                System.setProperty(chromeProperty, targetChromedriver.getAbsolutePath());
            } else {
                LoggerUtil.log("Cannot find chromedriver in the jar");
            }

        }
    }
}
