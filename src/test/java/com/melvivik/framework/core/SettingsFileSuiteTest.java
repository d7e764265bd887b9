package com.melvivik.framework.core;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import com.melvivik.Suites;
import com.melvivik.framework.parameters.ReportTestCase;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.Map;

import org.monte.screenrecorder.ScreenRecorder;
import org.testng.annotations.Test;

/**
 * A web suite without parameters, its settings from configuration.properties (RetryAttempt=1,
 * ExecutionEnvironment=local) and CaptureVideo=true as a system property.
 */
public class SettingsFileSuiteTest {

    @Test
    public void retriesAndRecordsVideo() throws Exception {
        System.setProperty("CaptureVideo", "true");
        HttpServer server = LocalPageChecks.serve();
        try {
            Suites.run(Suites.suite(Map.of(), LocalPageChecks.class));
        } finally {
            server.stop(0);
        }

        assertEquals(LocalPageChecks.wrongTitleRuns, 3);
        for (ReportTestCase testCase : Suites.reportedCases()) {
            assertEquals(testCase.getTestVideoURL(), testCase.getTestCase() + ".mov");
            assertTrue(new File("Automation_Reports", testCase.getTestVideoURL()).length() > 0, testCase.getTestVideoURL());
        }
        // Every recorder, the retried runs' too, is stopped and its writer thread ended.
        assertTrue(Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getClass().getName().startsWith(ScreenRecorder.class.getName())));
    }
}
