/*
 * Checks how EnvParameters settles its settings: a system property set before the tests beats
 * configuration.properties, a mandatory setting missing from the file is reported without stopping
 * the program, and OS names map to an enum. The missing-setting case needs settings read afresh
 * from another file. It starts a second JVM in a temporary folder running main, then reads its
 * printed output and its error stream.
 */
package com.melvivik.framework.core;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertNull;
import static org.testng.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * EnvParameters: a system property over configuration.properties, a missing mandatory setting,
 * the operating system.
 */
public class SettingsTest {

    /** Prints three settings, for a JVM started in a folder of its own. */
    public static void main(String[] args) {
        // Prints the three settings comma-separated and nothing else, so the parent test can
        // compare stdout as one exact string.
        System.out.print(EnvParameters.ObjectRepoFormat + "," + EnvParameters.AppWaitActivity + "," + EnvParameters.CaptureVideo);
    }

    /**
     * Runs before any test here reads EnvParameters, so the ApplicationToTest property is in place
     * when the settings are read.
     */
    @BeforeClass
    public void setProperty() {
        System.setProperty("ApplicationToTest", "Storefront");
    }

    @Test
    public void systemPropertyWinsOverFile() {
        // The field takes the system property, while getPropertyValue reads the file value, so the
        // two differ for the same key.
        assertEquals(EnvParameters.ApplicationToTest, "Storefront");
        assertEquals(EnvParameters.getPropertyValue("ApplicationToTest"), "Revel");
        assertEquals(EnvParameters.WebBrowserName, "chrome");
        assertNull(EnvParameters.MobilePlatform);
    }

    @Test
    public void reportsMissingMandatorySetting() throws Exception {
        // The copy sits under Automation_TestNgSuites in a fresh folder, the same relative path
        // the settings are read from. A JVM started there reads this copy.
        Path folder = Files.createTempDirectory("settings");
        Path config = Files.createDirectory(folder.resolve("Automation_TestNgSuites")).resolve("configuration.properties");
        // Drops the CaptureVideo line and switches TestingType from web to app, so the child sees
        // an app run with a mandatory setting absent.
        Files.write(config, Files.readAllLines(Path.of("Automation_TestNgSuites", "configuration.properties")).stream()
                .filter(line -> !line.startsWith("CaptureVideo=")).map(line -> line.replace("TestingType=web", "TestingType=app")).toList());
        // Same java binary and classpath as this JVM, working directory set to the temp folder;
        // stderr goes to the file err for later reading.
        Process probe = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                SettingsTest.class.getName()).directory(folder.toFile()).redirectError(folder.resolve("err").toFile()).start();

        // readAllBytes blocks until the child closes stdout. The expected null is CaptureVideo,
        // whose line was removed.
        assertEquals(new String(probe.getInputStream().readAllBytes()), "XML,.MainActivity,null");
        // Waits for exit so the err file is complete before it is read.
        probe.waitFor();
        // The missing setting is reported on stderr, yet stdout was still printed, so the report
        // does not end the program.
        assertTrue(Files.readString(folder.resolve("err")).contains("'CaptureVideo' property not set"));
    }

    @Test
    public void namesOperatingSystem() {
        assertEquals(EnvParameters.getOSname("Mac OS X"), EnvParameters.OperatingSystem.mac);
        assertEquals(EnvParameters.getOSname("Linux"), EnvParameters.OperatingSystem.linux);
        // A name that is neither Mac nor Linux, here SunOS, comes back as windows.
        assertEquals(EnvParameters.getOSname("SunOS"), EnvParameters.OperatingSystem.windows);
    }
}
