/*
 * Ensures a named folder exists under a parent path and returns its absolute path. An existing
 * folder is kept unless the third argument is "recreated" (trimmed, any case), in which case it is
 * deleted and made again. The boolean results of delete and mkdir are printed rather than checked.
 */
package com.melvivik.framework.files;

import com.melvivik.framework.report.LoggerUtil;

import java.io.File;

public class FolderCreator {
	public static String createFolder(String path, String FolderName, String Delete) throws Exception {

		File existingFolder = new File(path);
		File createRequestedFolder = new File(existingFolder, FolderName);

		if (createRequestedFolder.exists()) {
			
			if ((Delete.trim().toLowerCase()).equals("recreated")) {
				
				System.out.println(createRequestedFolder.delete());
				System.out.println(createRequestedFolder.mkdir());

				LoggerUtil.log(" " + FolderName + " " + "Folder Created", FolderCreator.class);

			} else {

				LoggerUtil.log(" " + FolderName + " " + "Folder Already Exists", FolderCreator.class);
			}

			return createRequestedFolder.getAbsolutePath();

		} else {
			System.out.println(createRequestedFolder.mkdir());

			LoggerUtil.log(" " + FolderName + " " + "Folder Created", FolderCreator.class);

			return createRequestedFolder.getAbsolutePath();
		}
	}

}
