/*
 * Runs ApiChecks once for the class as an API suite, then checks the Reports.xml cases and the
 * static run counter that run left behind.
 */
package com.melvivik.framework.core;

import static org.testng.Assert.assertEquals;

import com.melvivik.Suites;
import com.melvivik.framework.parameters.ReportTestCase;
import com.melvivik.framework.parameters.ReportTestStep;

import java.util.Map;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * An API suite with RetryAttempt 1: its cases, a logged step, and the retries.
 */
public class ApiSuiteTest {

    @BeforeClass
    public void runSuite() {
        Suites.run(Suites.suite(Map.of("TestingType", "api", "ExecutionEnvironment", "local", "RetryAttempt", "1",
                "ApplicationToTest", "Revel", "ApplicationEnvironment", "QA"), ApiChecks.class));
    }

    @Test
    public void reportsApiCases() throws Exception {
        for (ReportTestCase testCase : Suites.reportedCases()) {
            // Every case, passed or failed, carries "api" in its browser field.
            assertEquals(testCase.getBrowser(), "api");
        }
        assertEquals(Suites.reportedCase("callsService").getTestCaseStatus(), "Passed");
        assertEquals(Suites.reportedCase("failsEveryTime").getTestCaseStatus(), "Failed");
    }

    @Test
    public void logsStepUnderItsCase() throws Exception {
        // getFirst is the first recorded step, the one LoggerUtil's four-argument log added as
        // passed.
        ReportTestStep step = Suites.reportedCase("callsService").getReportTestStep().getFirst();
        assertEquals(step.getDescription(), "Call the service");
        assertEquals(step.getTestData(), "id=7");
        assertEquals(step.getType(), "APIStep");
        assertEquals(step.getResult(), "Passed");
    }

    @Test
    public void retriesFailingTestTwiceRetryAttemptTimes() {
        // With RetryAttempt 1 this expects 1 first run plus 2 × 1 retries = 3; failingRuns is
        // static, so runs of ApiChecks elsewhere in this JVM add to it.
        assertEquals(ApiChecks.failingRuns, 3);
    }
}
