/*
 * Turns TestNG events into report data and, when remote execution and video recording are both on,
 * a screen recording per test. onStart fills the suite header. onTestStart stores the test case
 * name in ExecutionParameters, registers a ReportTestCase and may start the recorder. The success
 * and failure handlers stop that recorder and close or quit the test instance's driver; the
 * failure handler first records a Failed step built from the throwable's message. onFinish stamps
 * the end time and duration, adds the suite to ReportRegistry, then builds and writes Reports.xml
 * from everything the static registry lists gathered.
 */
package com.melvivik.framework.report;

import static org.monte.media.VideoFormatKeys.CompressorNameKey;
import static org.monte.media.VideoFormatKeys.DepthKey;
import static org.monte.media.VideoFormatKeys.ENCODING_AVI_TECHSMITH_SCREEN_CAPTURE;
import static org.monte.media.VideoFormatKeys.ENCODING_QUICKTIME_JPEG;
import static org.monte.media.VideoFormatKeys.EncodingKey;
import static org.monte.media.VideoFormatKeys.FrameRateKey;
import static org.monte.media.VideoFormatKeys.KeyFrameIntervalKey;
import static org.monte.media.VideoFormatKeys.MIME_AVI;
import static org.monte.media.VideoFormatKeys.MediaTypeKey;
import static org.monte.media.VideoFormatKeys.MimeTypeKey;
import static org.monte.media.VideoFormatKeys.QualityKey;

import com.melvivik.framework.core.MobileBase;
import com.melvivik.framework.core.WebBase;
import com.melvivik.framework.parameters.ExecutionParameters;
import com.melvivik.framework.parameters.ReportStepData;
import com.melvivik.framework.parameters.ReportTestCase;
import com.melvivik.framework.parameters.ReportTestSuite;

import java.awt.AWTException;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.util.Date;

import org.monte.media.Format;
import org.monte.media.FormatKeys;
import org.monte.media.math.Rational;
import org.monte.screenrecorder.ScreenRecorder;
import org.openqa.selenium.WebDriver;
import org.testng.ITestContext;
import org.testng.ITestListener;
import org.testng.ITestResult;

public class CustomListeners implements ITestListener
{
	/**
	 * Shared by every callback on this listener: onStart sets its start time and labels, and
	 * onFinish adds the end time and duration before putting it into ReportRegistry.
	 */
	protected ReportTestSuite tempReportTestSuite = new ReportTestSuite();
	/**
	 * This is set in onTestStart only when remote execution and video recording are both enabled.
	 * The success, failure and skip handlers stop it under the same two flags.
	 */
	protected ScreenRecorder screenRecorder;
	
	/**
	 * Empty, so a result with this status gets no failed step, no recorder stop and no driver
	 * cleanup from this listener.
	 */
	public void onTestFailedButWithinSuccessPercentage(ITestResult arg0)
	{
	}

	@Override
	public void onStart(ITestContext context)
	{		
		// The start time is stored as the Date's default toString text, not a formatted value.
		tempReportTestSuite.setTestDateTime(ExecutionParameters.getStartTime().toString());
		tempReportTestSuite.setTestingType(ExecutionParameters.getTestingTypeValue());
		tempReportTestSuite.setEnvironment(ExecutionParameters.getExecutionEnvironmentValue());
		tempReportTestSuite.setTestSuiteName(ExecutionParameters.getTestSuiteName());		
	}

	@Override
	public void onTestSkipped(ITestResult iTestResult)
	{
		// A skipped run, such as one that RetryAnalyzer runs again, stops its recording too.
		if(ExecutionParameters.getRemoteExecution() && ExecutionParameters.getRecordVideo() && screenRecorder != null)
		{
			try {
				screenRecorder.stop();
			} catch (IOException e) {
				LoggerUtil.log("Error in Stopping the ScreenRecorder", CustomListeners.class);
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onTestStart(ITestResult iTestResult)
	{
		String sTestMethodName = iTestResult.getMethod().getMethodName();
		// The name has to be stored before AddTestCase, which reads it back from
		// ExecutionParameters; the recorder below also takes its file name from it.
		ExecutionParameters.setTestCaseName(sTestMethodName);
		AddTestCase();
		
		if(ExecutionParameters.getRemoteExecution() && ExecutionParameters.getRecordVideo())  //Screen Recording
        {
			// Relative to the working directory, the same folder AddStep passes for screenshots.
			File file = new File("./Automation_Reports");

			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			int width = screenSize.width;
			int height = screenSize.height;
			// Covers the whole default screen from its top-left corner, so a 1920x1080 screen
			// gives Rectangle(0, 0, 1920, 1080).
			Rectangle captureSize = new Rectangle(0,0, width, height);

			GraphicsConfiguration gc = GraphicsEnvironment
					.getLocalGraphicsEnvironment().getDefaultScreenDevice()
					.getDefaultConfiguration();

			String osname = System.getProperty("os.name");
			// Any os.name that contains "win" in any case takes the AVI branch and every other
			// system takes QuickTime, the same test AddTestCase uses to pick .avi or .mov.
			if(osname.trim().toLowerCase().contains("win"))
			{
				try {
					// AVI container with TechSmith screen-capture video, 24-bit, 15 fps, quality
					// 1.0, and a key frame every 15 * 60 = 900 frames, one a minute at 15 fps; the
					// "black" 30 fps format and the null after it fill the mouse and audio slots
					// in the order Monte's ScreenRecorder takes formats.
					this.screenRecorder = new ScreenVideoRecorder(gc, captureSize,
							new Format(MediaTypeKey, FormatKeys.MediaType.FILE, MimeTypeKey, MIME_AVI),
							new Format(MediaTypeKey, FormatKeys.MediaType.VIDEO, EncodingKey, ENCODING_AVI_TECHSMITH_SCREEN_CAPTURE,
									CompressorNameKey,ENCODING_AVI_TECHSMITH_SCREEN_CAPTURE,
									DepthKey, 24, FrameRateKey, Rational.valueOf(15),
									QualityKey, 1.0f,
									KeyFrameIntervalKey, 15 * 60),
							new Format(MediaTypeKey, FormatKeys.MediaType.VIDEO, EncodingKey, "black",
									FrameRateKey, Rational.valueOf(30)),
							null, file, ExecutionParameters.getTestCaseName());

				} catch (IOException | AWTException e) {
					LoggerUtil.log("Error in Initiating the ScreenRecorder in Windows Platform.", CustomListeners.class);
					e.printStackTrace();
					// Returning skips start() and the start message; screenRecorder is not
					// reassigned, so it keeps null or the recorder an earlier test left in it.
					return;
				}
			}
			else
			{
				try {
					// Same settings as the Windows branch but in a QuickTime container with
					// JPEG-encoded video.
					this.screenRecorder = new ScreenVideoRecorder(gc, captureSize,
							new Format(MediaTypeKey, FormatKeys.MediaType.FILE, MimeTypeKey, FormatKeys.MIME_QUICKTIME),
							new Format(MediaTypeKey, FormatKeys.MediaType.VIDEO, EncodingKey, ENCODING_QUICKTIME_JPEG,
									CompressorNameKey,ENCODING_QUICKTIME_JPEG,
									DepthKey, 24, FrameRateKey, Rational.valueOf(15),
									QualityKey, 1.0f,
									KeyFrameIntervalKey, 15 * 60),
							new Format(MediaTypeKey, FormatKeys.MediaType.VIDEO, EncodingKey, "black",
									FrameRateKey, Rational.valueOf(30)),
							null, file, ExecutionParameters.getTestCaseName());

				} catch (IOException | AWTException e) {
					LoggerUtil.log("Error in Initiating the ScreenRecorder in MAC Platform.", CustomListeners.class);
					e.printStackTrace();
					return;
				}
			}

			try {
				// A failed start is only logged, and the start message below still prints.
				screenRecorder.start();
			} catch (IOException e) {
				LoggerUtil.log("Error in Starting the ScreenRecorder", CustomListeners.class);
				e.printStackTrace();
			}

			System.out.println("Start -----> Recording the Test Execution");
        }
	}

	@Override
	public void onTestSuccess(ITestResult iTestResult)
	{
		WebDriver driver = null;
		Object currentClass = iTestResult.getInstance();
		// The test instance must extend WebBase for "web" or MobileBase for "app", or the cast
		// throws; the match ignores case, so "Web" also counts, and any other type such as an API
		// run leaves driver null.
		if(ExecutionParameters.getTestingTypeValue().toLowerCase().equals("web"))
		{
			driver = ((WebBase) currentClass).getDriver();
		}
		else if(ExecutionParameters.getTestingTypeValue().toLowerCase().equals("app"))
		{
		    driver = ((MobileBase) currentClass).getMobileDriver();
		}
		
		// Only remote runs with recording on and a recorder actually created stop it; a stop error
		// is logged and cleanup still goes on.
		if(ExecutionParameters.getRemoteExecution())
		{
			try {
				if(ExecutionParameters.getRecordVideo() && screenRecorder != null)
				{
					screenRecorder.stop();
					System.out.println("Stop -----> Recording the Test Execution");
				}
			} catch (IOException e) {
				LoggerUtil.log("Error in Stopping the ScreenRecorder", CustomListeners.class);
				e.printStackTrace();
			}
		}
		
		// Web tests close the current window, while app tests quit the whole driver session. A test
		// instance that holds no driver has nothing to close.
		if(driver != null && ExecutionParameters.getTestingTypeValue().toLowerCase().equals("web"))
		{
		    driver.close();
		}
		else if (driver != null && ExecutionParameters.getTestingTypeValue().toLowerCase().equals("app"))
		{
		    driver.quit();
		}
	}

	@Override
	public void onTestFailure(ITestResult result)
	{
		// AddStep reads no instance state, so a fresh listener is enough; the step goes into the
		// static ReportRegistry lists either way.
		CustomListeners customListeners = new CustomListeners();
		String ErrorMessage = "";
		String ElementInfo = "";
		
		try
		{
			System.out.println(result.getThrowable().getLocalizedMessage());
			// Keeps the text before the first "WARNING:", strips every "(" and adds a space, so
			// "Timeout (10s) WARNING: ..." becomes "Timeout 10s) " plus one more space.
			ErrorMessage = result.getThrowable().getLocalizedMessage().split("WARNING:")[0].replace("(", "") + " ";
			
			if(ErrorMessage.contains("Element Info"))
			{
				// Takes the part after the first "WARNING:" and then the text after "Element info"
				// in it; if either piece is absent, the index error lands in the catch below.
				ElementInfo = "Element Info " + result.getThrowable().getLocalizedMessage().split("WARNING:")[1].split("Element info")[1];
			}
			else if (ErrorMessage.contains("expected"))
			{
				// A message with "expected" moves wholly into ElementInfo and ErrorMessage is
				// emptied, so the joined description further down keeps the same text.
				ElementInfo = ErrorMessage;
				ErrorMessage = "";
			}
		}
		catch(Exception Ignore)
		{
			// A null throwable, a null message or a failed split all end here; ElementInfo keeps
			// whatever it already held, which is "" unless it was set before the error.
			ErrorMessage = "Exception Info is new and needed to be captured in the framework.";
		}

		
		WebDriver driver = null;
		Object currentClass = result.getInstance();
		if(ExecutionParameters.getTestingTypeValue().toLowerCase().equals("app"))
		{
			// Only a driver that exists is taken; testing types other than "app" and "web" leave
			// driver null.
			if(((MobileBase) currentClass).getMobileDriver() != null)
		    driver = ((MobileBase) currentClass).getMobileDriver();
		}
		else if(ExecutionParameters.getTestingTypeValue().toLowerCase().equals("web"))
		{
			if (((WebBase) currentClass).getDriver() != null)
			{
		    driver = ((WebBase) currentClass).getDriver();
		    }
		}

		try {
			// With fail false, AddStep takes a screenshot when capture is enabled and also adds a
			// FailureEntry; the step ID is the test case name plus the browser, the same form
			// ReportBuilder uses to attach steps.
			customListeners.AddStep(driver, ErrorMessage + ElementInfo, "", "Failed", "", ExecutionParameters.getStepType(),
					ExecutionParameters.getTestCaseName(), false);
		} catch (Exception e) {
			LoggerUtil.log("Error in Marking the Step as Failed.", CustomListeners.class);
			e.printStackTrace();
		}
		
		// The recorder is stopped only after the failed step and its screenshot are recorded.
		if(ExecutionParameters.getRemoteExecution())
		{
			try {
				if(ExecutionParameters.getRecordVideo() && screenRecorder != null)
				{
		          screenRecorder.stop();
				}
			} catch (IOException e) {
				LoggerUtil.log("Error in Stopping the ScreenRecorder", CustomListeners.class);
				e.printStackTrace();
			}
		}
		
		// The driver is closed or quit after AddStep, because the screenshot needs the session
		// still open.
		if(driver != null && ExecutionParameters.getTestingTypeValue().toLowerCase().equals("web"))
		{
		    driver.close();
		}
		
		if(driver != null && ExecutionParameters.getTestingTypeValue().toLowerCase().equals("app"))
		{
		    driver.quit();
		}
	}

	@Override
	public void onFinish(ITestContext context)
	{
		// Duration runs from the start time in ExecutionParameters to this new end time.
		ExecutionParameters.setEndTime(new Date());
		ExecutionParameters.setDuration(DurationCalculator.calculate(ExecutionParameters.getStartTime(), ExecutionParameters.getEndTime()));
		tempReportTestSuite.setTestEndTime(ExecutionParameters.getEndTime().toString());
		tempReportTestSuite.setDuration(ExecutionParameters.getDuration().toString());
		// Each call adds this suite object to the registry list again; ReportBuilder keeps only
		// the fields of the last suite in that list.
		ReportRegistry.getTestSuites().add(tempReportTestSuite);
		
		// The report is rebuilt from every registry entry gathered so far; a write failure is
		// logged and not rethrown.
		CustomeReports customeReports = ReportBuilder.buildReport();
		
		try {
			ReportXmlWriter.writeReport(customeReports);
		} catch (Exception e) {
			LoggerUtil.log("Error in Creating the Report.xml file.", CustomListeners.class);
			e.printStackTrace();
		}
	}

	/**
	 * Registers one report entry for the test case currently named in ExecutionParameters, so
	 * every start, retries included, adds another entry.
	 */
	public static void AddTestCase()
	{
		ReportTestCase tempReportTestCase = new ReportTestCase();
		tempReportTestCase.setTestCase(ExecutionParameters.getTestCaseName());
		if(ExecutionParameters.getTestingTypeValue().toLowerCase().equals("web"))
		{
		    tempReportTestCase.setBrowser(ExecutionParameters.getWebBrowser());
		}
		else if (ExecutionParameters.getTestingTypeValue().toLowerCase().equals("app"))
		{
		    // This browser value has to match the one AddStep appends to step IDs, or
		    // ReportBuilder attaches no steps to the case: web uses getWebBrowser() in both
		    // places, app uses the lowercased mobile browser, and anything else uses "api".
		    tempReportTestCase.setBrowser(ExecutionParameters.getMobileBrowserName().toLowerCase());
		}
		else
		{
			tempReportTestCase.setBrowser("api");
		}
	    tempReportTestCase.setWebsite(ExecutionParameters.getApplicationToTest().toLowerCase());
		// Left blank here; ReportBuilder sets Passed or Failed from the steps.
		tempReportTestCase.setTestCaseStatus("");
		// Only a recorded video is linked: onTestStart records under the same two flags.
		if(ExecutionParameters.getRecordVideo() && ExecutionParameters.getRemoteExecution())
		{
			String osname = System.getProperty("os.name");
			if(osname.trim().toLowerCase().contains("win"))
			{
			// The link assumes the recording is named after the test case, with the extension of
			// the container onTestStart chose.
			tempReportTestCase.setTestVideoURL(ExecutionParameters.getTestCaseName() + ".avi");
			}
			else
		    tempReportTestCase.setTestVideoURL(ExecutionParameters.getTestCaseName() + ".mov");
	    }
		ReportRegistry.getTestCases().add(tempReportTestCase);
	}

	/**
	 * classname becomes the prefix of the step ID, so only a value equal to the test case name
	 * lets ReportBuilder find the step; "loginTest" with browser "chrome" gives "loginTestchrome".
	 */
	public void AddStep(WebDriver driver, String description, String errorMsg, String result, String testData, String type,
			String classname, boolean fail) throws Exception
	{
		ReportStepData tempReportSteps = new ReportStepData();
		tempReportSteps.setDescription(description);
		tempReportSteps.setErrorMsg(errorMsg);
		if(ExecutionParameters.getCaptureScreenShot())
		{
			// fail true stores an empty image name, and with capture off no image name is set at
			// all.
			if(!fail)
			{
				ScreenshotCapturer screenshotCapturer = new ScreenshotCapturer();
				// A failed capture returns an error text rather than throwing, and that text
				// becomes the image name.
				tempReportSteps.setImageName(screenshotCapturer.captureScreenshot(driver, "./Automation_Reports"));		
			}
			else
			{
				tempReportSteps.setImageName("");
			}
		}
		tempReportSteps.setResult(result);	
		tempReportSteps.setTestData(testData);	
		if(ExecutionParameters.getTestingTypeValue().toLowerCase().equals("web"))
		{
			tempReportSteps.setTestStepID(classname + ExecutionParameters.getWebBrowser());
		}
		else if (ExecutionParameters.getTestingTypeValue().toLowerCase().equals("app"))
		{
			tempReportSteps.setTestStepID(classname + ExecutionParameters.getMobileBrowserName().toLowerCase());
		}
		else
		{
			tempReportSteps.setTestStepID(classname + "api");
		}
		tempReportSteps.setType(type);
		ReportRegistry.getStepRecords().add(tempReportSteps);
		
		// A FailureEntry is added when fail is false, filled with platform and version; its
		// website and job URL fields are not set here.
		if(fail == false)
		{
			FailureEntry failureEntry = new FailureEntry();

			failureEntry.setTestCaseName(ExecutionParameters.getTestCaseName());
			if(ExecutionParameters.getTestingTypeValue().toLowerCase().equals("web"))
			{
			    failureEntry.setBrowser(ExecutionParameters.getWebBrowserPlatform());
			    failureEntry.setBrowserVersion(ExecutionParameters.getWebBrowserVersion());
			}
			else if (ExecutionParameters.getTestingTypeValue().toLowerCase().equals("app"))
			{
			    failureEntry.setBrowser(ExecutionParameters.getMobilePlatform());
			    failureEntry.setBrowserVersion(ExecutionParameters.getMobilePlatformVersion());
			}
			else
			{
				failureEntry.setBrowser("api");
				failureEntry.setBrowserVersion("api");
			}
			failureEntry.setDescription(description);
			ReportRegistry.getFailures().add(failureEntry);
		}
	}
}
