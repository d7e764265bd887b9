/*
 * Screen recorder that names its movie file after a given test name instead of the recorder's own
 * naming.
 */
package com.melvivik.framework.report;

import java.awt.AWTException;
import java.awt.GraphicsConfiguration;
import java.awt.Rectangle;
import java.io.File;
import java.io.IOException;

import org.monte.media.Format;
import org.monte.media.Registry;
import org.monte.screenrecorder.ScreenRecorder;

/**
 * Records the screen into movieFolder/<test case name>.<extension of the file format>, the file
 * that the report names in TestVideoURL.
 */
public class ScreenVideoRecorder extends ScreenRecorder {

	private String name;

	public ScreenVideoRecorder(GraphicsConfiguration cfg, Rectangle captureArea, Format fileFormat, Format screenFormat,
			Format mouseFormat, Format audioFormat, File movieFolder, String name) throws IOException, AWTException {
		super(cfg, captureArea, fileFormat, screenFormat, mouseFormat, audioFormat, movieFolder);
		this.name = name;
	}

	@Override
	protected File createMovieFile(Format fileFormat) throws IOException {
		// Creates the folder on first use; the same name always gives the same path, so
		// "opensPage" with a QuickTime file format gives movieFolder/opensPage.mov on every
		// recording.
		if (!movieFolder.exists()) {
			movieFolder.mkdirs();
		}
		return new File(movieFolder, name + "." + Registry.getInstance().getExtension(fileFormat));
	}
}
