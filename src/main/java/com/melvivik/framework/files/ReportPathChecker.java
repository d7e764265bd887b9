/*
 * Tests whether a path exists on disk and logs the result either way; a plain file at the path
 * counts as existing too.
 */
package com.melvivik.framework.files;

import com.melvivik.framework.report.LoggerUtil;

import java.io.File;

public class ReportPathChecker {

	public static boolean isReportPathExisting(String reportPath) throws Exception {
		File checkForReportPath = new File(reportPath);

		if (checkForReportPath.exists()) {
			LoggerUtil.log("The Report Path Exists and the Path is: " + reportPath, ReportPathChecker.class);
			return true;
		} else {
			LoggerUtil.log("The Report Path does not Exists: " + reportPath, ReportPathChecker.class);
			return false;
		}

	}

}
