/*
 * Holds report data in static lists shared by the listener, ReportBuilder and any other caller.
 * Each getter creates its list on first use and returns that same list afterwards, so entries
 * accumulate for the life of the JVM. No getter clears or copies a list.
 */
package com.melvivik.framework.report;

import com.melvivik.framework.parameters.ReportStepData;
import com.melvivik.framework.parameters.ReportTestCase;
import com.melvivik.framework.parameters.ReportTestStep;
import com.melvivik.framework.parameters.ReportTestSuite;

import java.util.LinkedList;

/*
 * The Registry class stores all the static testSuites, testCases, testSteps, step records and failures
 */
public class ReportRegistry
{
    static LinkedList<ReportTestSuite> testSuites;
    static LinkedList<ReportTestCase> testCases;
    static LinkedList<ReportTestStep> testSteps;
    static LinkedList<ReportStepData> stepRecords;
    static LinkedList<FailureEntry> failures;

    public static LinkedList<FailureEntry> getFailures()
	{
    	if(failures==null)
    	{
    		failures = new LinkedList<FailureEntry>();
    	}
		return failures;
	}

    public static LinkedList<ReportStepData> getStepRecords()
	{
    	if(stepRecords==null)
    	{
    		stepRecords = new LinkedList<ReportStepData>();
    	}
		return stepRecords;
	}

	public static LinkedList<ReportTestStep> getTestSteps()
    {
    	if(testSteps==null)
    	{
    		testSteps = new LinkedList<ReportTestStep>();
    	}
    	return testSteps;
    }

    public static LinkedList<ReportTestCase> getTestCases()
    {
        if(testCases==null)
        {
        	testCases = new LinkedList<ReportTestCase>();
        }
        return testCases;
    }

    public static LinkedList<ReportTestSuite> getTestSuites()
    {
    	if(testSuites==null)
    	{
    		testSuites = new LinkedList<ReportTestSuite>();
    	}
    	return testSuites;
    }
}
