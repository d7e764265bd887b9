/*
 * Turns the static ReportRegistry lists into one CustomeReports tree for ReportXmlWriter: one
 * suite, one entry per registered test case, and under each case the step records whose ID matches
 * it.
 */
package com.melvivik.framework.report;

import com.melvivik.framework.parameters.ReportStepData;
import com.melvivik.framework.parameters.ReportTestCase;
import com.melvivik.framework.parameters.ReportTestStep;
import com.melvivik.framework.parameters.ReportTestSuite;

/**
 * @Description
 * This will build the report object for writing it into Reports.xml
 */
public class ReportBuilder
{
	public static CustomeReports buildReport()
	{
		// Prints every step record to standard output before building anything.
		for(ReportStepData stepRecord: ReportRegistry.getStepRecords())
		{
			System.out.println(stepRecord);
		}

		CustomeReports customeReports = new CustomeReports();
		ReportTestSuite reportTestSuite = new ReportTestSuite();
		// Each suite overwrites the fields the previous one set, so the last registered suite
		// wins, and an empty list leaves the fields unset.
		for(ReportTestSuite tempRTS: ReportRegistry.getTestSuites())
		{
			reportTestSuite.setDuration(tempRTS.getDuration());
			reportTestSuite.setEnvironment(tempRTS.getEnvironment());
			reportTestSuite.setTestingType(tempRTS.getTestingType());
			reportTestSuite.setTestDateTime(tempRTS.getTestDateTime());
			reportTestSuite.setTestEndTime(tempRTS.getTestEndTime());
			reportTestSuite.setTestSuiteName(tempRTS.getTestSuiteName());
		}

		for (ReportTestCase tempReportTestCase: ReportRegistry.getTestCases())
		{
			ReportTestCase RTC = new ReportTestCase();
			// The ID is test case plus browser, "loginTest" + "chrome" = "loginTestchrome", the
			// same form AddStep gives step IDs; a test started twice yields two cases, and each
			// one matches every step with that ID.
			RTC.setTestCaseID(tempReportTestCase.getTestCase()+tempReportTestCase.getBrowser());
			RTC.setTestCaseBrowser(tempReportTestCase.getTestCase()+tempReportTestCase.getBrowser());
			RTC.setTestCaseWebSite(tempReportTestCase.getTestCase()+tempReportTestCase.getWebsite());
			RTC.setBrowserWebSite(tempReportTestCase.getBrowser()+tempReportTestCase.getWebsite());
			RTC.setTestCase(tempReportTestCase.getTestCase());
			RTC.setBrowser(tempReportTestCase.getBrowser());
			// A case starts as Passed and becomes Failed once any matching step has the result
			// "Failed", after trimming and ignoring case.
			RTC.setTestCaseStatus("Passed");
			RTC.setTestVideoURL(tempReportTestCase.getTestVideoURL());
			RTC.setWebsite(tempReportTestCase.getWebsite());

			for (ReportStepData tempRS: ReportRegistry.getStepRecords())
			{
				if(tempRS.getTestStepID().equals(RTC.getTestCaseID()))
			    {
					ReportTestStep rts = new ReportTestStep();
					rts.setTestStepID(tempRS.getTestStepID());
					rts.setType(tempRS.getType());
					rts.setDescription(tempRS.getDescription());
					rts.setImageName(tempRS.getImageName());
					rts.setResult(tempRS.getResult());
					rts.setTestData(tempRS.getTestData());
					rts.setErrorMsg(tempRS.getErrorMsg());
					if(tempRS.getResult().trim().equalsIgnoreCase("Failed"))
					{
					RTC.setTestCaseStatus("Failed");
					// A failed step takes the place of the step added just before it; when it is
					// the case's first step, nothing is removed.
					if(RTC.getReportTestStep().size() != 0)
				    RTC.getReportTestStep().remove(RTC.getReportTestStep().size() - 1);
					}
					RTC.getReportTestStep().add(rts);
			    }
			}

			reportTestSuite.getReportTestCase().add(RTC);
		}
		customeReports.setReportTestSuite(reportTestSuite);

		return customeReports;
	}
}
