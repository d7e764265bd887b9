/*
 * Gives TestNG test classes a shared suite-start hook and logging shortcuts that pass straight
 * through to LoggerUtil. Before the suite runs, testSetup records the start time and fills the
 * static ExecutionParameters. The values come from TestNG suite parameters, or from EnvParameters
 * when TestingType is absent. It then turns on at most one execution mode and copies the report
 * files.
 */
package com.melvivik.framework.core;

import com.melvivik.framework.files.ReportCopier;
import com.melvivik.framework.parameters.ExecutionParameters;
import com.melvivik.framework.report.LoggerUtil;

import java.util.Date;

import org.testng.ITestContext;
import org.testng.annotations.BeforeSuite;
import org.testng.annotations.Optional;
import org.testng.annotations.Parameters;

public class APIBase {
	/**
	 * 
	 * Method Description: Function to log messages
	 *
	 */
	
	protected void log(String msg, String level)
	{
		LoggerUtil.log(msg,level);
	}
	
	protected void log(String msg)
	{
		LoggerUtil.log(msg);
	}
	
	/**
	 * alwaysRun makes this hook run even when groups are filtered, so ExecutionParameters is
	 * filled before any test runs.
	 */
	@BeforeSuite(alwaysRun = true)
	@Parameters({"TestingType", "ExecutionEnvironment", "SaucelabsUsername", "SaucelabsAPIKEY",
		"ApplicationEnvironment", "RESTAPIContentType", "ApplicationToTest", "RetryAttempt"})
	public void testSetup(
			@Optional String TestingType,
			@Optional String ExecutionEnvironment,
			@Optional String SaucelabsUsername,
			@Optional String SaucelabsAPIKEY,
			@Optional String ApplicationEnvironment,
			@Optional String RESTAPIContentType,
			@Optional String ApplicationToTest,
			@Optional String RetryAttempt,
			@Optional  ITestContext ctx) throws Exception
	{
		ExecutionParameters.setStartTime(new Date());
		
		// A non-null TestingType means the suite XML supplies the values. Then RetryAttempt must
		// parse as an int and ctx must be non-null. EnvParameters is not touched on this path, so
		// its configuration file is not read here.
		if(TestingType!=null)
		{
			ExecutionParameters.setTestingTypeValue(TestingType);
			ExecutionParameters.setExecutionEnvironment(ExecutionEnvironment);
			ExecutionParameters.setSaucelabsUsername(SaucelabsUsername);
			ExecutionParameters.setSaucelabsApiKey(SaucelabsAPIKEY);
			ExecutionParameters.setApplicationEnvironment(ApplicationEnvironment);
			ExecutionParameters.setRestApiContentType(RESTAPIContentType);
			ExecutionParameters.setApplicationToTest(ApplicationToTest);
			ExecutionParameters.setRetryAttempt(Integer.parseInt(RetryAttempt));
			ExecutionParameters.setTestSuiteName(ctx.getCurrentXmlTest().getSuite().getName());
		}
		else
		{
			// The first use of EnvParameters runs its static initializer, which loads
			// configuration.properties and applies system-property overrides before these fields
			// are read.
			ExecutionParameters.setTestingTypeValue(EnvParameters.TestingType);
			ExecutionParameters.setExecutionEnvironment(EnvParameters.ExecutionEnvironment);
			ExecutionParameters.setSaucelabsUsername(EnvParameters.SaucelabsUsername);
			ExecutionParameters.setSaucelabsApiKey(EnvParameters.SaucelabsAPIKEY);
			ExecutionParameters.setApplicationEnvironment(EnvParameters.ApplicationEnvironment);
			ExecutionParameters.setRestApiContentType(EnvParameters.RESTAPIContentType);
			ExecutionParameters.setApplicationToTest(EnvParameters.ApplicationToTest);
			ExecutionParameters.setRetryAttempt(EnvParameters.RetryAttempt);
			ExecutionParameters.setTestSuiteName(EnvParameters.TestSuiteName);
		}
		// The match ignores case, so 'Grid' enables grid mode; a value matching none of the three
		// names enables no mode.
		if(ExecutionParameters.getExecutionEnvironmentValue().toLowerCase().equals("local"))
		{
			ExecutionParameters.enableLocalMode(true);
		}
		else if(ExecutionParameters.getExecutionEnvironmentValue().toLowerCase().equals("grid"))
		{
			ExecutionParameters.enableGridMode(true);
		}
		else if(ExecutionParameters.getExecutionEnvironmentValue().toLowerCase().equals("saucelabs"))
		{
			ExecutionParameters.enableSaucelabsMode(true);
		}
		
		ReportCopier.copyReportFiles();
	}
}
