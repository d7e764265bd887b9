/*
 * Checks how ReportBuilder groups recorded step data into cases by id. The helpers add cases and
 * steps to the shared ReportRegistry lists, and AlmUploadTest reuses them.
 */
package com.melvivik.framework.report;

import static org.testng.Assert.assertEquals;

import com.melvivik.framework.parameters.ReportStepData;
import com.melvivik.framework.parameters.ReportTestCase;
import com.melvivik.framework.parameters.ReportTestStep;

import java.util.List;

import org.testng.annotations.Test;

/**
 * How ReportBuilder joins the recorded steps to their cases.
 */
public class ReportBuilderTest {

    /**
     * Adds a case with name and browser only; status and steps come from buildReport.
     */
    static void testCase(String name, String browser) {
        ReportTestCase testCase = new ReportTestCase();
        testCase.setTestCase(name);
        testCase.setBrowser(browser);
        ReportRegistry.getTestCases().add(testCase);
    }

    /**
     * The step id must be case name plus browser, for example loginchrome, to join that case.
     */
    static void step(String stepId, String description, String result) {
        ReportStepData step = new ReportStepData();
        step.setTestStepID(stepId);
        step.setDescription(description);
        step.setResult(result);
        ReportRegistry.getStepRecords().add(step);
    }

    @Test
    public void joinsStepsToCasesAndFailedStepReplacesThePreviousOne() {
        // Same case name on two browsers; only the browser in the step id tells them apart.
        testCase("login", "chrome");
        testCase("login", "firefox");
        step("loginchrome", "open", "Passed");
        step("loginfirefox", "open in firefox", "Passed");
        step("loginchrome", "type", "Passed");
        // For loginchrome the steps open, type, and no such element (Failed) come out as open and
        // no such element, so the failed step takes the place of type.
        step("loginchrome", "no such element", "Failed");

        List<ReportTestCase> cases = ReportBuilder.buildReport().getReportTestSuite().getReportTestCase();

        // A failed step makes the whole case Failed, while the firefox case stays Passed with its
        // one step.
        assertEquals(cases.get(0).getTestCaseStatus(), "Failed");
        assertEquals(cases.get(0).getReportTestStep().stream().map(ReportTestStep::getDescription).toList(), List.of("open", "no such element"));
        assertEquals(cases.get(1).getTestCaseStatus(), "Passed");
        assertEquals(cases.get(1).getReportTestStep().stream().map(ReportTestStep::getDescription).toList(), List.of("open in firefox"));
    }
}
