/*
 * Copies one named file from a source directory into a destination directory by streaming it
 * through a 1024-byte buffer, using the same file name at both ends. An IOException while opening
 * or copying is rethrown wrapped in a plain Exception.
 */
package com.melvivik.framework.files;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileCopier {
	public static void copyFile(String sourcePath, String destinationPath, String fileName) throws Exception {

		InputStream inStream = null;
		OutputStream outStream = null;

		try{

			File sourceDirectory = new File(sourcePath);
			File destDirectory = new File(destinationPath);

			File sourceFile =new File(sourceDirectory, fileName);
			File DestFile =new File(destDirectory, fileName);		

			inStream = new FileInputStream(sourceFile);
			outStream = new FileOutputStream(DestFile);

			// Each read fills up to 1024 bytes, and only the first length bytes are written, so a
			// 2348-byte file goes across as 1024 + 1024 + 300 bytes.
			byte[] buffer = new byte[1024];

			int length;
			//copy the file content in bytes 
			while ((length = inStream.read(buffer)) > 0){

				outStream.write(buffer, 0, length);

			}



		}catch(IOException e){
			throw new Exception (e);
		}finally{
			if (inStream != null) {
				inStream.close();
			}
			if (outStream != null) {
				outStream.close();
			}
		}

	}

}
