/*
 * Runs one AlmUploader upload, prints any error, and closes any uploader that was created.
 */
package com.melvivik.framework.report;

public class Invoke {
	public static void main(String[] args) throws Exception {
		AlmUploader alm = null;
		try {
			alm = new AlmUploader();
			alm.upload();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (alm != null) {
				alm.close();
			}
		}
	}

}
