/*
 * Test helpers that build a one-test TestNG suite from classes and parameters, run it in this JVM,
 * read back the cases CustomListeners wrote to Automation_Reports/Reports.xml, and start an
 * external program and wait until it accepts connections.
 */
package com.melvivik;

import com.melvivik.framework.report.CustomListeners;
import com.melvivik.framework.report.CustomeReports;
import com.melvivik.framework.parameters.ReportTestCase;

import java.io.File;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;

import org.testng.TestListenerAdapter;
import org.testng.TestNG;
import org.testng.xml.XmlClass;
import org.testng.xml.XmlSuite;
import org.testng.xml.XmlTest;

/**
 * Runs suites in this JVM as TestNG runs them, reads their Reports.xml, starts the stand-ins.
 */
public class Suites {

    public static TestListenerAdapter run(XmlSuite suite) {
        // false turns off TestNG's default listeners, so the returned adapter and the suite's
        // CustomListeners are the ones that see results.
        TestNG testng = new TestNG(false);
        testng.setXmlSuites(List.of(suite));
        TestListenerAdapter results = new TestListenerAdapter();
        testng.addListener(results);
        testng.run();
        return results;
    }

    /** A suite of the classes with these parameters, reported by CustomListeners. */
    public static XmlSuite suite(Map<String, String> parameters, Class<?>... classes) {
        XmlSuite suite = new XmlSuite();
        suite.setName("Checks");
        suite.setParameters(parameters);
        suite.addListener(CustomListeners.class.getName());
        XmlTest test = new XmlTest(suite);
        List<XmlClass> xmlClasses = new ArrayList<>();
        for (Class<?> c : classes) {
            xmlClasses.add(new XmlClass(c));
        }
        test.setXmlClasses(xmlClasses);
        return suite;
    }

    public static List<ReportTestCase> reportedCases() throws Exception {
        // Read from the working directory's Automation_Reports folder, afresh on each call.
        CustomeReports report = (CustomeReports) JAXBContext.newInstance(CustomeReports.class).createUnmarshaller()
                .unmarshal(new File("Automation_Reports", "Reports.xml"));
        return report.getReportTestSuite().getReportTestCase();
    }

    public static ReportTestCase reportedCase(String name) throws Exception {
        // The first case with exactly this name; when there is none, orElseThrow throws
        // NoSuchElementException.
        return reportedCases().stream().filter(c -> c.getTestCase().equals(name)).findFirst().orElseThrow();
    }

    /** Starts the command, its output in target/<log>, and waits until it listens on the port. */
    public static Process start(int port, String log, String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(new File("target", log)).start();
        // Up to 100 tries 100 ms apart, about 10 s, ending early if the program exits; a
        // successful connect proves it listens, and the probe socket is closed at once.
        for (int i = 0; i < 100 && process.isAlive(); i++) {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                return process;
            } catch (Exception notYet) {
                Thread.sleep(100);
            }
        }
        // On timeout or early exit the program is stopped before the error is thrown.
        process.destroy();
        throw new IllegalStateException(String.join(" ", command) + " does not listen on " + port);
    }
}
