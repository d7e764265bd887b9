/*
 * Writes a two-case report, one passed and one with a failed step. It runs Invoke against a node
 * server from stubs/alm-stub.js on port 8181, then lists the runs stored there through the REST
 * API. The second test depends on the first and starts the server with a different password, so
 * the sign-in is refused. The server's log must still show a logout.
 */
package com.melvivik.framework.report;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import com.melvivik.Suites;
import com.melvivik.framework.parameters.ExecutionParameters;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * Invoke against the ALM stand-in, on the port and account of configuration.properties.
 */
public class AlmUploadTest {

    /**
     * Adds cases to the shared ReportRegistry, then writes the XML report into Automation_Reports,
     * which Invoke later reads.
     */
    @BeforeClass
    public void writeReport() throws Exception {
        ReportBuilderTest.testCase("login", "chrome");
        ReportBuilderTest.testCase("search", "chrome");
        // The step id is case name plus browser, so this step joins the search case and marks it
        // Failed.
        ReportBuilderTest.step("searchchrome", "no results", "Failed");
        new File("Automation_Reports").mkdir();
        // Must precede writeReport so the report lands in Automation_Reports.
        ExecutionParameters.setMasterDirPath("Automation_Reports");
        ReportXmlWriter.writeReport(ReportBuilder.buildReport());
    }

    /** The runs that the stand-in keeps, as its account sees them. */
    static String runs(String password) throws Exception {
        String base = "http://127.0.0.1:8181/qcbin";
        HttpURLConnection signIn = (HttpURLConnection) new URL(base + "/authentication-point/authenticate").openConnection();
        signIn.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(("qa.user:" + password).getBytes()));
        HttpURLConnection list = (HttpURLConnection) new URL(base + "/rest/domains/DEFAULT/projects/Revel/runs").openConnection();
        list.setRequestProperty("Cookie", signIn.getHeaderField("Set-Cookie"));
        return new String(list.getInputStream().readAllBytes());
    }

    @Test
    public void uploadsOneRunPerTestCase() throws Exception {
        // The server on 8181 accepts qa.user with qa.secret and logs its requests to alm-stub.log.
        Process alm = Suites.start(8181, "alm-stub.log", "node", "stubs/alm-stub.js", "8181", "qa.user", "qa.secret");
        try {
            Invoke.main(new String[0]);
            String runs = runs("qa.secret");
            // Two cases give two runs, with TotalResults at 2.
            assertTrue(runs.startsWith("<Entities TotalResults=\"2\">"), runs);
            assertTrue(runs.contains("<Field Name=\"name\"><Value>login</Value></Field><Field Name=\"browser\"><Value>chrome</Value></Field>"
                    + "<Field Name=\"status\"><Value>Passed</Value></Field>"), runs);
            assertTrue(runs.contains("<Value>search</Value></Field><Field Name=\"browser\"><Value>chrome</Value></Field>"
                    + "<Field Name=\"status\"><Value>Failed</Value></Field>"), runs);
        } finally {
            // waitFor makes sure the port is free before the dependent test starts another server
            // on it.
            alm.destroy();
            alm.waitFor();
        }
    }

    @Test(dependsOnMethods = "uploadsOneRunPerTestCase")
    public void refusedSignInUploadsNothingAndStillCloses() throws Exception {
        // The server now expects another.secret, so Invoke's sign-in is refused.
        Process alm = Suites.start(8181, "alm-stub-refusing.log", "node", "stubs/alm-stub.js", "8181", "qa.user", "another.secret");
        try {
            Invoke.main(new String[0]);
            // Listing with the server's own password shows zero runs, so nothing was uploaded
            // after the refusal.
            assertTrue(runs("another.secret").startsWith("<Entities TotalResults=\"0\">"));
            String log = Files.readString(Path.of("target", "alm-stub-refusing.log"));
            assertTrue(log.contains("GET /qcbin/authentication-point/authenticate -> 401"), log);
            // Logout is still called after the 401, closing the session.
            assertTrue(log.contains("GET /qcbin/authentication-point/logout -> 200"), log);
        } finally {
            alm.destroy();
        }
    }
}
