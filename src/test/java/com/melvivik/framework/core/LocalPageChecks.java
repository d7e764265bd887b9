/*
 * Web tests on a page served from this JVM: serve starts the server and sets url, parameters gives
 * Chrome suite settings, and the two tests record into static fields that the suite tests read
 * after the run. The fields are static because TestNG makes its own instances of this class.
 */
package com.melvivik.framework.core;

import static org.testng.Assert.assertEquals;

import com.melvivik.framework.report.LoggerUtil;
import com.melvivik.framework.report.RetryAnalyzer;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import org.openqa.selenium.JavascriptExecutor;
import org.testng.annotations.Test;

/**
 * The web test class that the web suites of the tests run, on a page served here: one test
 * passes, one fails.
 */
public class LocalPageChecks extends WebBase {
    static String url;

    static Class<?> driverClass;

    static int wrongTitleRuns;

    /** Serves the page at url. */
    static HttpServer serve() throws Exception {
        // Port 0 lets the system pick a free port, read back below for url.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets the same page, titled "Local page".
        server.createContext("/", exchange -> {
            byte[] page = "<html><head><title>Local page</title></head><body>Hello</body></html>".getBytes();
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return server;
    }

    /** Suite parameters of a Chrome run in the environment. */
    static Map<String, String> parameters(String environment) {
        // Copied into a HashMap because Map.of is immutable and callers such as GridRunTest add
        // keys.
        return new HashMap<>(Map.of("TestingType", "web", "ExecutionEnvironment", environment, "WebdriverTimeout", "10",
                "RetryAttempt", "0", "CaptureScreenshot", "true", "CaptureVideo", "false", "ApplicationToTest", "Local",
                "WebBrowser", "chrome"));
    }

    @Test
    public void opensPage() throws Exception {
        // Recorded so a caller can tell which driver class the environment built.
        driverClass = driver.getClass();
        LoggerUtil.log("Open the local page", "", "TestStep", driver);
        driver.get(url);
        PageLoadWaiter.waitForPageLoad(driver);
        assertEquals(((JavascriptExecutor) driver).executeScript("return document.readyState;"), "complete");
        assertEquals(driver.getTitle(), "Local page");
    }

    @Test(retryAnalyzer = RetryAnalyzer.class)
    public void checksWrongTitle() throws Exception {
        // Counts every run, retries included; the title is always "Local page", so each run fails.
        wrongTitleRuns++;
        LoggerUtil.log("Check the title", "", "TestStep", driver);
        driver.get(url);
        assertEquals(driver.getTitle(), "Another page");
    }
}
