/*
 * Prepares the report output folder when ./Automation_ReportFiles exists. It wipes
 * ./Automation_Reports, stores report paths in ExecutionParameters, recreates the output folder
 * and copies every top-level file into it. A missing source folder raises an exception, and every
 * failure is rethrown wrapped.
 */
package com.melvivik.framework.files;

import java.io.File;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;

import com.melvivik.framework.parameters.ExecutionParameters;

public class ReportCopier {

	public static void copyReportFiles() throws Exception {

		try {
			File srcDir = new File(".", "Automation_ReportFiles");
			
			if(ReportPathChecker.isReportPathExisting(srcDir.getAbsolutePath())){


			File destDir = new File(".", "Automation_Reports");
			if (ReportPathChecker.isReportPathExisting(destDir.getAbsolutePath())) {
				
				FileUtils.deleteDirectory(destDir);
				 System.out.println(destDir.delete());

			}

			ExecutionParameters.setAutomationReportPath(srcDir.getAbsolutePath());

			ExecutionParameters.setSaucelabsXmlPath(srcDir.getAbsolutePath());

			// The recreated folder's absolute path is stored first, because the master directory
			// path and each copy destination below read it back from ExecutionParameters.
			ExecutionParameters.setAutomationPlusReportPath(FolderCreator.createFolder(".", "Automation_Reports", "recreated"));

			ExecutionParameters.setMasterDirPath(ExecutionParameters.getAutomationPlusReportPath());

			ArrayList<String> reportRelatedFiles = FileLister.listFilesWithExtension(srcDir.getAbsolutePath(), "");

			for (String fileName : reportRelatedFiles) {

				FileCopier.copyFile(srcDir.getAbsolutePath(), ExecutionParameters.getAutomationPlusReportPath(),
						fileName);

			}

			}
			else{
				
				throw new Exception (srcDir.getAbsolutePath() +"   path does not exists");
			}

		} catch (Exception e1) {

			throw new Exception(e1);
		}

	}
}
