package com.melvivik.framework.core;

import static org.testng.Assert.assertEquals;

import com.melvivik.Suites;

import java.util.Map;

import org.testng.annotations.Test;

/**
 * An API suite without parameters: its settings from configuration.properties (RetryAttempt=1,
 * ExecutionEnvironment=local), but for TestingType, which the file gives as web.
 */
public class ApiSettingsFileSuiteTest {

    @Test
    public void retriesWithSettingsFromFile() throws Exception {
        EnvParameters.TestingType = "api";
        Suites.run(Suites.suite(Map.of(), ApiChecks.class));

        assertEquals(ApiChecks.failingRuns, 3);
        assertEquals(Suites.reportedCase("callsService").getBrowser(), "api");
    }
}
