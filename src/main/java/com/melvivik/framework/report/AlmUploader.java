package com.melvivik.framework.report;

import com.melvivik.framework.core.EnvParameters;
import com.melvivik.framework.parameters.ReportTestCase;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.xml.bind.JAXBContext;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Sends the test cases of the last run's Automation_Reports/Reports.xml to an ALM project through
 * ALM's REST API, one run per test case. The server and account come from configuration.properties:
 * ALMURL, ALMUser, ALMPassword, ALMDomain and ALMProject.
 */
public class AlmUploader {

	private String almUrl = EnvParameters.getPropertyValue("ALMURL");

	/**
	 * The session cookie of the sign-in, null when ALM refused it.
	 */
	private String sessionCookie;

	/**
	 * Signs in at the authentication point. A refusal is logged, and upload then fails.
	 */
	public AlmUploader() throws Exception {
		String credentials = EnvParameters.getPropertyValue("ALMUser") + ":" + EnvParameters.getPropertyValue("ALMPassword");
		HttpURLConnection connection = open("/authentication-point/authenticate", "GET");
		connection.setRequestProperty("Authorization",
				"Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
		if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
			sessionCookie = connection.getHeaderField("Set-Cookie").split(";")[0];
			LoggerUtil.log("Signed in to ALM at " + almUrl, AlmUploader.class);
		} else {
			LoggerUtil.log("ALM refused the sign-in: HTTP " + connection.getResponseCode(), "error");
		}
	}

	/**
	 * Posts one run entity, with the case's name, browser and status, for each test case of the
	 * report.
	 */
	public void upload() throws Exception {
		if (sessionCookie == null) {
			throw new Exception("Not signed in to ALM, nothing was uploaded");
		}
		CustomeReports report = (CustomeReports) JAXBContext.newInstance(CustomeReports.class).createUnmarshaller()
				.unmarshal(new File(EnvParameters.TEST_ROOT_DIR + File.separator + "Automation_Reports", "Reports.xml"));
		String runs = "/rest/domains/" + EnvParameters.getPropertyValue("ALMDomain") + "/projects/"
				+ EnvParameters.getPropertyValue("ALMProject") + "/runs";
		for (ReportTestCase testCase : report.getReportTestSuite().getReportTestCase()) {
			String entity = "<Entity Type=\"run\"><Fields>" + field("name", testCase.getTestCase()) + field("browser", testCase.getBrowser())
					+ field("status", testCase.getTestCaseStatus()) + "</Fields></Entity>";
			HttpURLConnection connection = open(runs, "POST");
			connection.setRequestProperty("Content-Type", "application/xml");
			connection.setDoOutput(true);
			try (OutputStream out = connection.getOutputStream()) {
				out.write(entity.getBytes(StandardCharsets.UTF_8));
			}
			if (connection.getResponseCode() != HttpURLConnection.HTTP_CREATED) {
				throw new Exception("ALM did not take the run of " + testCase.getTestCase() + ": HTTP " + connection.getResponseCode());
			}
			LoggerUtil.log("Uploaded to ALM: " + testCase.getTestCase() + " " + testCase.getTestCaseStatus(), AlmUploader.class);
		}
	}

	/**
	 * Signs out of ALM.
	 */
	public void close() throws Exception {
		LoggerUtil.log("Signing out of ALM: HTTP " + open("/authentication-point/logout", "GET").getResponseCode(), AlmUploader.class);
	}

	private HttpURLConnection open(String path, String method) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(almUrl + path).openConnection();
		connection.setRequestMethod(method);
		if (sessionCookie != null) {
			connection.setRequestProperty("Cookie", sessionCookie);
		}
		return connection;
	}

	private static String field(String name, String value) {
		return "<Field Name=\"" + name + "\"><Value>" + StringEscapeUtils.escapeXml10(value) + "</Value></Field>";
	}
}
