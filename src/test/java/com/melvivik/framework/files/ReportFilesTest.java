/*
 * Checks that copyReportFiles empties Automation_Reports and refills it from
 * Automation_ReportFiles, and that it points the master directory at the result. It also checks
 * that both the copier and FileLister throw when the source folder is absent.
 */
package com.melvivik.framework.files;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertThrows;
import static org.testng.Assert.assertTrue;

import com.melvivik.framework.filter.ExtensionFilter;
import com.melvivik.framework.parameters.ExecutionParameters;

import java.io.File;
import java.util.List;

import org.testng.annotations.Test;

/**
 * The report folder of suite setup and the file helpers that it rests on.
 */
public class ReportFilesTest {

    @Test
    public void makesFreshReportFolderWithReportFiles() throws Exception {
        // A stale png placed beforehand shows the copy clears old content instead of merging into
        // it.
        File reports = new File("Automation_Reports");
        reports.mkdir();
        File stale = new File(reports, "stale.png");
        stale.createNewFile();

        ReportCopier.copyReportFiles();

        assertFalse(stale.exists());
        // The report folder's listing must equal the source folder's, so nothing extra survives
        // and nothing is left out.
        assertEquals(FileLister.listFilesWithExtension(reports.getPath(), ""), FileLister.listFilesWithExtension("Automation_ReportFiles", ""));
        assertEquals(new File(ExecutionParameters.getMasterDirPath()).getCanonicalFile(), reports.getCanonicalFile());
        // ExtensionFilter picks README.txt as the only .txt file.
        assertEquals(List.of(reports.list(new ExtensionFilter(".txt"))), List.of("README.txt"));
        assertTrue(FileLister.listFilesWithExtension(reports.getPath(), ".png").isEmpty());
    }

    @Test
    public void failsWithoutReportFiles() throws Exception {
        File source = new File("Automation_ReportFiles");
        // Moves the source folder under target for the test, since renameTo needs no copy.
        File aside = new File("target", "Automation_ReportFiles");
        assertTrue(source.renameTo(aside));
        try {
            assertThrows(Exception.class, ReportCopier::copyReportFiles);
            // Listing a folder that does not exist throws rather than returning an empty list.
            assertThrows(Exception.class, () -> FileLister.listFilesWithExtension(source.getPath(), ""));
        } finally {
            // Runs even when an assertion fails, so later tests still find the source folder.
            assertTrue(aside.renameTo(source));
        }
    }
}
