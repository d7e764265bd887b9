package com.melvivik.framework.report;

import com.melvivik.framework.parameters.ExecutionParameters;

import org.testng.IRetryAnalyzer;
import org.testng.ITestResult;

public class RetryAnalyzer implements IRetryAnalyzer {

    /**
     * Each analyzer instance allows twice the getRetryAttempt value in retries, so 2 gives 4. Zero
     * or less means no retry.
     */
    private int retriesLeft = ExecutionParameters.getRetryAttempt() * 2;

    @Override
    public boolean retry(ITestResult result) {

        if (retriesLeft > 0) {
            // The attempt is given this status before TestNG reruns the test.
            result.setStatus(ITestResult.SUCCESS_PERCENTAGE_FAILURE);
            retriesLeft--;
            return true;
        }

        return false;
    }
}
