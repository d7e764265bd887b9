/*
 * Starts a process under a chosen name, then checks that ProcessUtil sees it running and ends it
 * by that name.
 */
package com.melvivik.framework.filter;

import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;

import com.melvivik.framework.core.WebBase;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.TimeUnit;

import org.testng.annotations.Test;

/**
 * Ending leftover driver servers by name.
 */
public class ProcessUtilTest {

    @Test
    public void endsProcessesOfTheName() throws Exception {
        // A copy of /bin/sleep named leftoverdriver gives a process with that name.
        // COPY_ATTRIBUTES keeps the execute permission.
        Path leftover = Files.copy(Path.of("/bin/sleep"), Files.createTempDirectory("drivers").resolve("leftoverdriver"), StandardCopyOption.COPY_ATTRIBUTES);
        Process process = new ProcessBuilder(leftover.toString(), "60").start();

        assertTrue(ProcessUtil.isProcessRunning("leftoverdriver"));
        ProcessUtil.killProcess("leftoverdriver");
        // Waits up to 10 seconds; false here means the kill did not end the process.
        assertTrue(process.waitFor(10, TimeUnit.SECONDS));
        assertFalse(ProcessUtil.isProcessRunning("leftoverdriver"));
        // tearDown on a fresh WebBase with no session must finish without throwing.
        new WebBase().tearDown();
    }
}
