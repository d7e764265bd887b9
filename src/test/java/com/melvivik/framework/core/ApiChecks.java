package com.melvivik.framework.core;

import com.melvivik.framework.report.LoggerUtil;
import com.melvivik.framework.report.RetryAnalyzer;

import org.testng.Assert;
import org.testng.annotations.Test;

/**
 * The API test class that ApiSuiteTest runs: a logged step, and a failing test that is retried.
 */
public class ApiChecks extends APIBase {
    static int failingRuns;

    @Test
    public void callsService() throws Exception {
        LoggerUtil.log("Call the service", "id=7", "APIStep", null);
    }

    @Test(retryAnalyzer = RetryAnalyzer.class)
    public void failsEveryTime() {
        failingRuns++;
        Assert.fail("service is down");
    }
}
