/*
 * Runs one web suite of LocalPageChecks and DriverlessChecks against a local HTTP server once in
 * setup. The tests then inspect what it left behind: report cases and steps, failure screenshots,
 * per-test videos and any leftover chromedriver processes. Every test reads the same suite run, so
 * none of them starts a browser itself.
 */
package com.melvivik.framework.core;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import com.melvivik.Suites;
import com.melvivik.framework.parameters.ReportTestCase;
import com.melvivik.framework.parameters.ReportTestStep;
import com.melvivik.framework.report.ReportRegistry;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.Map;

import org.openqa.selenium.chrome.ChromeDriver;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * A web suite on local Chromium, with video on, and tests that end their session themselves.
 */
public class WebSuiteTest {

    /**
     * Set in runSuite and stopped in stop. It serves the page that LocalPageChecks opens.
     */
    HttpServer server;

    @BeforeClass
    public void runSuite() throws Exception {
        server = LocalPageChecks.serve();
        // Starts from the "local" parameter set, then turns video on and sets the platform the
        // failures list reports.
        Map<String, String> parameters = LocalPageChecks.parameters("local");
        parameters.put("CaptureVideo", "true");
        parameters.put("WebBrowserPlatform", "LINUX");
        // Both classes run in one suite, so the report holds cases with a driver and without one.
        Suites.run(Suites.suite(parameters, LocalPageChecks.class, DriverlessChecks.class));
    }

    /**
     * alwaysRun stops the server even when setup or a test fails, so the port is released.
     */
    @AfterClass(alwaysRun = true)
    public void stop() {
        server.stop(0);
    }

    @Test
    public void reportsPassedAndFailedWebTests() throws Exception {
        assertEquals(LocalPageChecks.driverClass, ChromeDriver.class);
        ReportTestCase passed = Suites.reportedCase("opensPage");
        assertEquals(passed.getTestCaseStatus(), "Passed");
        assertEquals(passed.getBrowser(), "chrome");
        assertEquals(passed.getReportTestStep().getFirst().getDescription(), "Open the local page");
        ReportTestCase failed = Suites.reportedCase("checksWrongTitle");
        assertEquals(failed.getTestCaseStatus(), "Failed");
        ReportTestStep failedStep = failed.getReportTestStep().getLast();
        assertEquals(failedStep.getResult(), "Failed");
        assertTrue(failedStep.getDescription().contains("expected [Another page] but found [Local page]"));
        // The failed step names a screenshot in Automation_Reports, and it must be non-empty.
        assertTrue(new File("Automation_Reports", failedStep.getImageName()).length() > 0);
        assertEquals(ReportRegistry.getFailures().getFirst().getBrowser(), "LINUX");
        assertEquals(Suites.reportedCase("passesWithoutDriver").getTestCaseStatus(), "Passed");
        assertEquals(Suites.reportedCase("failsWithoutDriver").getTestCaseStatus(), "Failed");
    }

    @Test
    public void quitsEachDriver() {
        // Counts child processes of this JVM whose command contains chromedriver. Zero means each
        // session's driver server was ended.
        assertEquals(ProcessHandle.current().descendants().filter(p -> p.info().command().orElse("").contains("chromedriver")).count(), 0L);
    }

    @Test
    public void recordsVideoOfEachTest() throws Exception {
        for (ReportTestCase testCase : Suites.reportedCases()) {
            // Each case's video is named after the case plus .mov, for example opensPage.mov, and
            // must exist with content. The file name is the failure message.
            assertEquals(testCase.getTestVideoURL(), testCase.getTestCase() + ".mov");
            assertTrue(new File("Automation_Reports", testCase.getTestVideoURL()).length() > 0, testCase.getTestVideoURL());
        }
    }
}
