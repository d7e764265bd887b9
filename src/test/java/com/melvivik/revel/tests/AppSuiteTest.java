/*
 * Runs the MobileLoginSuite XML suite against a node server on the Appium port 4723, started once
 * for the class. One test runs the suite as written and checks its report. The other swaps its
 * classes for ScreenActions and requires all six to pass. It then checks XML locator lookups.
 */
package com.melvivik.revel.tests;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import com.melvivik.Suites;
import com.melvivik.framework.objectlocators.MobileObjectLocators;
import com.melvivik.framework.parameters.ReportTestCase;
import com.melvivik.framework.parameters.ReportTestStep;
import com.melvivik.revel.screens.ScreenActions;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import org.testng.ITestResult;
import org.testng.TestListenerAdapter;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;
import org.testng.xml.Parser;
import org.testng.xml.XmlClass;
import org.testng.xml.XmlSuite;

/**
 * The app suite of Automation_TestNgSuites and the screen actions, against the Appium stand-in.
 */
public class AppSuiteTest {
    /**
     * Both tests parse this file afresh, so one test's changes to the suite do not carry into the
     * other.
     */
    static final String SUITE = "Automation_TestNgSuites/MobileLoginSuite.xml";

    Process appium;

    @BeforeClass
    public void startAppium() throws Exception {
        // Waits for port 4723 and logs to appium-stub.log.
        appium = Suites.start(4723, "appium-stub.log", "node", "stubs/appium-stub.js", "4723");
    }

    @AfterClass(alwaysRun = true)
    public void stopAppium() {
        // alwaysRun ends the server even when a test fails, so the port is freed.
        appium.destroy();
    }

    @Test
    public void reportsLoginFlowAndItsDeliberateFailure() throws Exception {
        XmlSuite suite = new Parser(SUITE).parseToList().get(0);
        // The parameter is given as Android, and the case reports it lowercased as android.
        suite.getParameters().put("MobileBrowser", "Android");
        Suites.run(suite);

        ReportTestCase flow = Suites.reportedCase("runFirstTimeLoginFlow");
        assertEquals(flow.getTestCaseStatus(), "Failed");
        assertEquals(flow.getBrowser(), "android");
        LinkedList<ReportTestStep> steps = flow.getReportTestStep();
        // The fourth step, index 3, is the credentials entry.
        assertEquals(steps.get(3).getDescription(), "Entering the credentials");
        ReportTestStep failed = steps.getLast();
        assertEquals(failed.getResult(), "Failed");
        // The last step fails on a lookup by class name Morvan and has a non-empty screenshot.
        assertTrue(failed.getDescription().contains("No element by class name Morvan"));
        assertTrue(new File("Automation_Reports", failed.getImageName()).length() > 0);
    }

    @Test
    public void screenActionsWorkOnTheApp() throws Exception {
        XmlSuite suite = new Parser(SUITE).parseToList().get(0);
        // Only ScreenActions runs, on the suite's first test and with its parameters.
        suite.getTests().get(0).setXmlClasses(List.of(new XmlClass(ScreenActions.class)));
        TestListenerAdapter results = Suites.run(suite);

        // Rethrows the first failed test with its name and cause, so its own error shows instead
        // of a count mismatch.
        for (ITestResult failed : results.getFailedTests()) {
            throw new AssertionError(failed.getName(), failed.getThrowable());
        }
        // Six, one per test in ScreenActions.
        assertEquals(results.getPassedTests().size(), 6);
        assertEquals(MobileObjectLocators.getLocatorfromXML("LoginScreen", "LoginSuccess"), "xpath;//android.widget.TextView[@text='Courses']");
        // An unknown object in the XML repository gives an empty string, whereas the PROP
        // repository gives null.
        assertEquals(MobileObjectLocators.getLocatorfromXML("LoginScreen", "NoSuchObject"), "");
    }
}
