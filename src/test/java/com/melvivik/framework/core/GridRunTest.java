/*
 * Checks that ExecutionEnvironment "grid" sends a web test to the remote end at gridURL, using a
 * local chromedriver as that end and LocalPageChecks' served page.
 */
package com.melvivik.framework.core;

import static org.testng.Assert.assertEquals;

import com.melvivik.Suites;
import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;
import java.util.Map;

import org.openqa.selenium.remote.RemoteWebDriver;
import org.testng.annotations.Test;
import org.testng.xml.XmlInclude;
import org.testng.xml.XmlSuite;

/**
 * A web test through a remote end at gridURL: chromedriver on a port of this machine.
 */
public class GridRunTest {

    @Test
    public void runsWebTestAtGridUrl() throws Exception {
        int port;
        // Binding port 0 lets the system pick a free port, which is released on close so
        // chromedriver can take it.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Process remoteEnd = Suites.start(port, "chromedriver.log", "chromedriver", "--port=" + port);
        HttpServer server = LocalPageChecks.serve();
        try {
            Map<String, String> parameters = LocalPageChecks.parameters("grid");
            parameters.put("gridURL", "http://127.0.0.1:" + port);
            XmlSuite suite = Suites.suite(parameters, LocalPageChecks.class);
            // Only opensPage is included, so checksWrongTitle and its retries do not run.
            suite.getTests().get(0).getXmlClasses().get(0).getIncludedMethods().add(new XmlInclude("opensPage"));
            Suites.run(suite);

            // The driver class the test recorded proves the grid path built a RemoteWebDriver.
            assertEquals(LocalPageChecks.driverClass, RemoteWebDriver.class);
            assertEquals(Suites.reportedCase("opensPage").getTestCaseStatus(), "Passed");
        } finally {
            server.stop(0);
            remoteEnd.destroy();
        }
    }
}
