/*
 * Resolves the run's configuration once, when the class is first used, into public static fields
 * that the rest of the framework reads. The static block loads configuration.properties from
 * ./Automation_TestNgSuites under the working directory. For each setting it takes a non-empty JVM
 * system property over the file value, and otherwise applies a default, null, or an exception for
 * a mandatory key. TestingType gates the mobile settings ('app') and the browser settings ('web'),
 * and ExecutionEnvironment gates gridURL, so those two are resolved first. getOSname maps an OS
 * name to the OperatingSystem enum, and getPropertyValue reads raw file values.
 */
package com.melvivik.framework.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

public class EnvParameters {
	
	/**
	 * Each setting is written once by the static block. It stays null, or 0 for the int fields,
	 * when it does not apply to the TestingType or when resolution stopped early.
	 */
	public static String TestingType;
	public static String ExecutionEnvironment;
	public static String SaucelabsUsername;
	public static String SaucelabsAPIKEY;
	public static String ApplicationEnvironment;
	public static String MobilePlatform;
	public static String MobilePlatformVersion;
	public static String MobileDeviceName;
	public static String MobileDeviceOrientation;
	public static String MobileBrowserName;
	public static String App;
	public static String AppPackage;
	public static String AppActivity;
	public static String AppWaitActivity;
	public static String noReset;
	public static String fullReset;
	public static String AppiumServerURL;
	public static String gridURL;
	public static String CaptureScreenshot;
	public static String ObjectRepoFormat;
	/**
	 * Parsed with Integer.parseInt from whichever source wins; text that is not a number stops
	 * resolution.
	 */
	public static int WebdriverTimeout;
	public static String WebBrowserName;
	public static String WebBrowserPlatform;
	public static String WebBrowserVersion;
	public static String WebScreenResolution;
	public static String FirefoxBinary;
	public static String CaptureVideo;
	public static String RESTAPIContentType;
	/**
	 * Taken from user.dir when the class initializes, which is the working directory the JVM
	 * started in.
	 */
	public static String TEST_ROOT_DIR=System.getProperty("user.dir");
	public static int RetryAttempt;
	public static String TestSuiteName;
	public static String ApplicationToTest;
	
	/**
	 * Holds only the file's entries; system-property overrides are never written back into it.
	 */
	private static Properties properties = new Properties();
	static
	{
		// Declared outside the inner try blocks so the finally clause can close it after loading.
		FileInputStream in=null;
		try
		{   
			File file=null;
			try 
			{
				//Load the Properties File relative to the current working directory
				file = new File("./Automation_TestNgSuites","configuration.properties");
				in= new FileInputStream(file);
				
			} 
			catch (FileNotFoundException e) 
			{
				e.printStackTrace();
				// Rethrown as a plain Exception so the outer catch ends resolution; when the file
				// is missing, no setting is assigned at all.
				throw new Exception(" Configuration.properties file not found.");
			}
			try 
			{
				properties.load( in );
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
				throw new Exception("Failure loading property file -> "+ e.getMessage());
			}
			finally
			{
				//close the input stream
				in.close();
			}

			// Every setting follows this order. A non-empty system property such as
			// -DTestingType=web wins, then a non-empty file entry, else a default, null or an
			// exception. An empty string counts the same as an absent key.
			if(System.getProperty("TestingType")!=null && !System.getProperty("TestingType").equalsIgnoreCase(""))
				TestingType=System.getProperty("TestingType");
			else
			{
				if(properties.getProperty("TestingType")!=null && !properties.getProperty("TestingType").equalsIgnoreCase(""))
					TestingType=properties.getProperty("TestingType");
				else
					throw new Exception("'TestingType' property is not set, it is mandate to define the 'TestingType' property");
			}
			
			// ExecutionEnvironment is mandatory and is read later to decide whether gridURL is
			// required.
			if(System.getProperty("ExecutionEnvironment")!=null && !System.getProperty("ExecutionEnvironment").equalsIgnoreCase(""))
				ExecutionEnvironment=System.getProperty("ExecutionEnvironment");
			else
			{
				if(properties.getProperty("ExecutionEnvironment")!=null && !properties.getProperty("ExecutionEnvironment").equalsIgnoreCase(""))
					ExecutionEnvironment=properties.getProperty("ExecutionEnvironment");
				else
					throw new Exception("'ExecutionEnvironment' property is not set, it is mandate to define the 'ExecutionEnvironment' property");
			}
			
			// The Saucelabs credentials are optional and become null when neither source sets
			// them.
			if(System.getProperty("SaucelabsUsername")!=null && !System.getProperty("SaucelabsUsername").equalsIgnoreCase(""))
				SaucelabsUsername=System.getProperty("SaucelabsUsername");
			else
			{
				if(properties.getProperty("SaucelabsUsername")!=null && !properties.getProperty("SaucelabsUsername").equalsIgnoreCase(""))
					SaucelabsUsername=properties.getProperty("SaucelabsUsername");
				else
					SaucelabsUsername=null;
			}
			if(System.getProperty("SaucelabsAPIKEY")!=null && !System.getProperty("SaucelabsAPIKEY").equalsIgnoreCase(""))
				SaucelabsAPIKEY=System.getProperty("SaucelabsAPIKEY");
			else
			{
				if(properties.getProperty("SaucelabsAPIKEY")!=null && !properties.getProperty("SaucelabsAPIKEY").equalsIgnoreCase(""))
					SaucelabsAPIKEY=properties.getProperty("SaucelabsAPIKEY");
				else
					SaucelabsAPIKEY=null;
			}
			
			
			// ApplicationEnvironment is mandatory for every TestingType.
			if(System.getProperty("ApplicationEnvironment")!=null && !System.getProperty("ApplicationEnvironment").equalsIgnoreCase(""))
				ApplicationEnvironment=System.getProperty("ApplicationEnvironment");
			else
			{
				if(properties.getProperty("ApplicationEnvironment")!=null && !properties.getProperty("ApplicationEnvironment").equalsIgnoreCase(""))
					ApplicationEnvironment=properties.getProperty("ApplicationEnvironment");
				else
					throw new Exception("'ApplicationEnvironment' property not set, it is mandatory to set the 'ApplicationEnvironment'");
			}
			
			// Mobile settings are resolved only when TestingType is 'app', ignoring case; for
			// 'web' or any other value they are all null. Under 'app', MobilePlatform,
			// MobilePlatformVersion, App and AppiumServerURL are mandatory.
			if(TestingType.toLowerCase().equals("app"))
			{
				if(System.getProperty("MobilePlatform")!=null && !System.getProperty("MobilePlatform").equalsIgnoreCase(""))
					MobilePlatform=System.getProperty("MobilePlatform");
				else
				{
					if(properties.getProperty("MobilePlatform")!=null && !properties.getProperty("MobilePlatform").equalsIgnoreCase(""))
						MobilePlatform=properties.getProperty("MobilePlatform");
					else
						throw new Exception("MobilePlatform property is not set, it is mandate to define the MobilePlatform property");
				}
			}
			else
				MobilePlatform=null;
			
			if(TestingType.toLowerCase().equals("app"))
			{
				if(System.getProperty("MobilePlatformVersion")!=null && !System.getProperty("MobilePlatformVersion").equalsIgnoreCase(""))
					MobilePlatformVersion=System.getProperty("MobilePlatformVersion");
				else
				{
					if(properties.getProperty("MobilePlatformVersion")!=null && !properties.getProperty("MobilePlatformVersion").equalsIgnoreCase(""))
						MobilePlatformVersion=properties.getProperty("MobilePlatformVersion");
					else
						throw new Exception("MobilePlatformVersion property is not set, it is mandate to define the MobilePlatformVersion property");
				}
			}
			else
				MobilePlatformVersion=null;
			
			if(TestingType.toLowerCase().equals("app"))
			{
				// MobileDeviceName is optional and stays null when neither source sets it.
				if(System.getProperty("MobileDeviceName")!=null && !System.getProperty("MobileDeviceName").equalsIgnoreCase(""))
					MobileDeviceName=System.getProperty("MobileDeviceName");
				else
				{
					if(properties.getProperty("MobileDeviceName")!=null && !properties.getProperty("MobileDeviceName").equalsIgnoreCase(""))
						MobileDeviceName=properties.getProperty("MobileDeviceName");
					else
						MobileDeviceName=null;
				}
			}
			else
				MobileDeviceName=null;
			
			if(TestingType.toLowerCase().equals("app"))
			{
				if(System.getProperty("MobileDeviceOrientation")!=null && !System.getProperty("MobileDeviceOrientation").equalsIgnoreCase(""))
					MobileDeviceOrientation=System.getProperty("MobileDeviceOrientation");
				else
				{
					// With neither source set, the orientation defaults to 'portrait'.
					if(properties.getProperty("MobileDeviceOrientation")!=null && !properties.getProperty("MobileDeviceOrientation").equalsIgnoreCase(""))
						MobileDeviceOrientation=properties.getProperty("MobileDeviceOrientation");
					else
						MobileDeviceOrientation="portrait";
				}
			}
			else
				MobileDeviceOrientation=null;
			
			if(TestingType.toLowerCase().equals("app"))
			{
				// The system property and the file key are both named 'MobileBrowser', which
				// differs from the field name.
				if(System.getProperty("MobileBrowser")!=null && !System.getProperty("MobileBrowser").equalsIgnoreCase(""))
					MobileBrowserName=System.getProperty("MobileBrowser");
				else
				{
					if(properties.getProperty("MobileBrowser")!=null && !properties.getProperty("MobileBrowser").equalsIgnoreCase(""))
						MobileBrowserName=properties.getProperty("MobileBrowser");
					else
						MobileBrowserName=null;
				}
			}
			else
				MobileBrowserName=null;
			
			if(TestingType.toLowerCase().equals("app"))
			{
				if(System.getProperty("App")!=null && !System.getProperty("App").equalsIgnoreCase(""))
					App=System.getProperty("App");
				else
				{
					if(properties.getProperty("App")!=null && !properties.getProperty("App").equalsIgnoreCase(""))
						App=properties.getProperty("App");
					else
						throw new Exception("'App' property not set, it is mandatory to set the App Name with the 'App'.");
				}
			}
			else
				App=null;
			
			// AppPackage, AppActivity and AppWaitActivity are optional under 'app' and are null
			// when unset.
			if(TestingType.toLowerCase().equals("app"))
			{
				if(System.getProperty("AppPackage")!=null && !System.getProperty("AppPackage").equalsIgnoreCase(""))
					AppPackage=System.getProperty("AppPackage");
				else
				{
					if(properties.getProperty("AppPackage")!=null && !properties.getProperty("AppPackage").equalsIgnoreCase(""))
						AppPackage=properties.getProperty("AppPackage");
					else
						AppPackage=null;
				}
			}
			else
				AppPackage=null;
			
			if(TestingType.toLowerCase().equals("app"))
			{
				if(System.getProperty("AppActivity")!=null && !System.getProperty("AppActivity").equalsIgnoreCase(""))
					AppActivity=System.getProperty("AppActivity");
				else
				{
					if(properties.getProperty("AppActivity")!=null && !properties.getProperty("AppActivity").equalsIgnoreCase(""))
						AppActivity=properties.getProperty("AppActivity");
					else
						AppActivity=null;
				}
			}
			else
				AppActivity=null;
			
			if(TestingType.toLowerCase().equals("app"))
			{
				if(System.getProperty("AppWaitActivity")!=null && !System.getProperty("AppWaitActivity").equalsIgnoreCase(""))
					AppWaitActivity=System.getProperty("AppWaitActivity");
				else
				{
					if(properties.getProperty("AppWaitActivity")!=null && !properties.getProperty("AppWaitActivity").equalsIgnoreCase(""))
						AppWaitActivity=properties.getProperty("AppWaitActivity");
					else
						AppWaitActivity=null;
				}
			}
			else
				AppWaitActivity=null;
			
			if(TestingType.toLowerCase().equals("app"))
			{
				if(System.getProperty("noReset")!=null && !System.getProperty("noReset").equalsIgnoreCase(""))
					noReset=System.getProperty("noReset");
				else
				{
					// noReset and fullReset default to the string 'false', not to a boolean.
					if(properties.getProperty("noReset")!=null && !properties.getProperty("noReset").equalsIgnoreCase(""))
						noReset=properties.getProperty("noReset");
					else
						noReset="false";
				}
			}
			else
				noReset=null;
			
			if(TestingType.toLowerCase().equals("app"))
			{
				if(System.getProperty("fullReset")!=null && !System.getProperty("fullReset").equalsIgnoreCase(""))
					fullReset=System.getProperty("fullReset");
				else
				{
					if(properties.getProperty("fullReset")!=null && !properties.getProperty("fullReset").equalsIgnoreCase(""))
						fullReset=properties.getProperty("fullReset");
					else
						fullReset="false";
				}
			}
			else
				fullReset=null;
			
			if(TestingType.toLowerCase().equals("app"))
			{
				if(System.getProperty("AppiumServerURL")!=null && !System.getProperty("AppiumServerURL").equals(""))
					AppiumServerURL=System.getProperty("AppiumServerURL");
				else
				{
					if(properties.getProperty("AppiumServerURL")!=null && !properties.getProperty("AppiumServerURL").equals(""))
						AppiumServerURL=properties.getProperty("AppiumServerURL");
					else
						throw new Exception("'AppiumServerURL' property not set, it is mandatory to set the 'AppiumServerURL'");
				}
			}
			else
				AppiumServerURL=null;
			
			// Required only when ExecutionEnvironment is grid, in any case. Otherwise it is null.
			if(ExecutionEnvironment.toLowerCase().equals("grid"))
			{
				if(System.getProperty("gridURL")!=null && !System.getProperty("gridURL").equals(""))
					gridURL=System.getProperty("gridURL");
				else
				{
					if(properties.getProperty("gridURL")!=null && !properties.getProperty("gridURL").equals(""))
						gridURL=properties.getProperty("gridURL");
					else
						throw new Exception("gridURL property is not set, it is mandate for tests to run on selenium grid");
				}
			}
			else
				gridURL=null;
			
			// CaptureScreenshot and ObjectRepoFormat are required for every TestingType and are
			// kept as raw strings.
			if(System.getProperty("CaptureScreenshot")!=null && !System.getProperty("CaptureScreenshot").equalsIgnoreCase(""))
				CaptureScreenshot=System.getProperty("CaptureScreenshot");
			else
			{
				if(properties.getProperty("CaptureScreenshot")!=null && !properties.getProperty("CaptureScreenshot").equalsIgnoreCase(""))
					CaptureScreenshot=properties.getProperty("CaptureScreenshot");
				else
					throw new Exception("'CaptureScreenshot' property not set, it is mandate define the 'CaptureScreenshot'");
			}
			
			if(System.getProperty("ObjectRepoFormat")!=null && !System.getProperty("ObjectRepoFormat").equalsIgnoreCase(""))
				ObjectRepoFormat=System.getProperty("ObjectRepoFormat");
			else
			{
				if(properties.getProperty("ObjectRepoFormat")!=null && !properties.getProperty("ObjectRepoFormat").equalsIgnoreCase(""))
					ObjectRepoFormat=properties.getProperty("ObjectRepoFormat");
				else
					throw new Exception("'ObjectRepoFormat' property not set, it is mandate to define the 'ObjectRepoFormat' property");
			}
			
			// A NumberFormatException from a value such as '30s' is also an Exception. It is
			// caught at the end and stops every later setting.
			if(System.getProperty("WebdriverTimeout")!=null && !System.getProperty("WebdriverTimeout").equalsIgnoreCase(""))
				WebdriverTimeout=Integer.parseInt(System.getProperty("WebdriverTimeout"));
			else
			{
				if(properties.getProperty("WebdriverTimeout")!=null && !properties.getProperty("WebdriverTimeout").equalsIgnoreCase(""))
					WebdriverTimeout=Integer.parseInt(properties.getProperty("WebdriverTimeout"));
				else
					throw new Exception("Time out property not set, it is mandate to define the Time out property");
			}
			
			// Browser settings apply only when TestingType is 'web', ignoring case, and
			// WebBrowserName is mandatory there.
			if(TestingType.toLowerCase().equals("web"))
			{
				if(System.getProperty("WebBrowserName")!=null && !System.getProperty("WebBrowserName").equalsIgnoreCase(""))
					WebBrowserName=System.getProperty("WebBrowserName");
				else
				{
					if(properties.getProperty("WebBrowserName")!=null && !properties.getProperty("WebBrowserName").equalsIgnoreCase(""))
						WebBrowserName=properties.getProperty("WebBrowserName");
					else
						throw new Exception("Browser property not set");
				}
			}
			else
				WebBrowserName=null;
			
			if(TestingType.toLowerCase().equals("web")){
				if(System.getProperty("WebBrowserVersion")!=null && !System.getProperty("WebBrowserVersion").equalsIgnoreCase(""))
					WebBrowserVersion=System.getProperty("WebBrowserVersion");
				else{
					// Under 'web', the version and platform default to an empty string rather than
					// null.
					if(properties.getProperty("WebBrowserVersion")!=null && !properties.getProperty("WebBrowserVersion").equalsIgnoreCase(""))
						WebBrowserVersion=properties.getProperty("WebBrowserVersion");
					else
						WebBrowserVersion="";
				}
			}
			else
				WebBrowserVersion=null;
			
			if(TestingType.toLowerCase().equals("web"))
			{
				if(System.getProperty("WebBrowserPlatform")!=null && !System.getProperty("WebBrowserPlatform").equalsIgnoreCase(""))
					WebBrowserPlatform=System.getProperty("WebBrowserPlatform");
				else
				{
					if(properties.getProperty("WebBrowserPlatform")!=null && !properties.getProperty("WebBrowserPlatform").equalsIgnoreCase(""))
						WebBrowserPlatform=properties.getProperty("WebBrowserPlatform");
					else
						WebBrowserPlatform="";
				}
			}
			else
				WebBrowserPlatform=null;
			
			if(TestingType.toLowerCase().equals("web"))
			{
				// WebBrowserName is non-null here because the 'web' branch above either set it or
				// threw. Only 'firefox', in any case, requires FirefoxBinary.
				if(WebBrowserName.equalsIgnoreCase("firefox"))
				{
					if(System.getProperty("FirefoxBinary")!=null && !System.getProperty("FirefoxBinary").equalsIgnoreCase(""))
						FirefoxBinary=System.getProperty("FirefoxBinary");
					else
					{
						if(properties.getProperty("FirefoxBinary")!=null && !properties.getProperty("FirefoxBinary").equalsIgnoreCase(""))
							FirefoxBinary=properties.getProperty("FirefoxBinary");
						else
							throw new Exception("'FirefoxBinary' property not set, it is mandate for tests to run on 'FirefoxBinary'.");
					}
				}
				else
					FirefoxBinary=null;
			}
			else
				FirefoxBinary=null;
			
			if(TestingType.toLowerCase().equals("web"))
			{
				if(System.getProperty("WebScreenResolution")!=null && !System.getProperty("WebScreenResolution").equalsIgnoreCase(""))
					WebScreenResolution=System.getProperty("WebScreenResolution");
				else
				{
					// Defaults to the string '100' when neither source sets it.
					if(properties.getProperty("WebScreenResolution")!=null && !properties.getProperty("WebScreenResolution").equalsIgnoreCase(""))
						WebScreenResolution=properties.getProperty("WebScreenResolution");
					else
						WebScreenResolution="100";
				}
			}
			else
				WebScreenResolution=null;
			
			// CaptureVideo is mandatory for every TestingType.
			if(System.getProperty("CaptureVideo")!=null && !System.getProperty("CaptureVideo").equalsIgnoreCase(""))
				CaptureVideo=System.getProperty("CaptureVideo");
			else
			{
				if(properties.getProperty("CaptureVideo")!=null && !properties.getProperty("CaptureVideo").equalsIgnoreCase(""))
					CaptureVideo=properties.getProperty("CaptureVideo");
				else
					throw new Exception("'CaptureVideo' property not set, it is mandate define the 'CaptureVideo'");
			}
			
			// Optional; it is null when neither source sets it.
			if(System.getProperty("RESTAPIContentType")!=null && !System.getProperty("RESTAPIContentType").equalsIgnoreCase(""))
				RESTAPIContentType=System.getProperty("RESTAPIContentType");
			else
			{
				if(properties.getProperty("RESTAPIContentType")!=null && !properties.getProperty("RESTAPIContentType").equalsIgnoreCase(""))
					RESTAPIContentType=properties.getProperty("RESTAPIContentType");
				else
					RESTAPIContentType=null;
			}
			
			
			// Parsed as an int. APIBase copies this value when the suite parameters do not supply
			// TestingType.
			if(System.getProperty("RetryAttempt")!=null && !System.getProperty("RetryAttempt").equalsIgnoreCase(""))
				RetryAttempt=Integer.parseInt(System.getProperty("RetryAttempt"));
			else
			{
				if(properties.getProperty("RetryAttempt")!=null && !properties.getProperty("RetryAttempt").equalsIgnoreCase(""))
					RetryAttempt=Integer.parseInt(properties.getProperty("RetryAttempt"));
				else
					throw new Exception("'RetryAttempt' property not set, it is mandate define the 'RetryAttempt'");
			}
			
			// TestSuiteName and ApplicationToTest are mandatory for every TestingType.
			if(System.getProperty("TestSuiteName")!=null && !System.getProperty("TestSuiteName").equalsIgnoreCase(""))
				TestSuiteName=System.getProperty("TestSuiteName");
			else
			{
				if(properties.getProperty("TestSuiteName")!=null && !properties.getProperty("TestSuiteName").equalsIgnoreCase(""))
					TestSuiteName=properties.getProperty("TestSuiteName");
				else
					throw new Exception("'TestSuiteName' is not set, it is mandate to define the 'TestSuiteName'");
			}
			
			if(System.getProperty("ApplicationToTest")!=null && !System.getProperty("ApplicationToTest").equalsIgnoreCase(""))
				ApplicationToTest=System.getProperty("ApplicationToTest");
			else
			{
				if(properties.getProperty("ApplicationToTest")!=null && !properties.getProperty("ApplicationToTest").equalsIgnoreCase(""))
					ApplicationToTest=properties.getProperty("ApplicationToTest");
				else
					throw new Exception("'ApplicationToTest' is not set, it is mandate to define the 'ApplicationToTest'");
			}			
		}
		catch(Exception e)
		{
			// Any failure is only printed, so class initialization still completes. Fields
			// assigned before the failing key keep their values and all later ones stay null or 0.
			// For example, a missing CaptureVideo leaves RESTAPIContentType, RetryAttempt,
			// TestSuiteName and ApplicationToTest unset.
			e.printStackTrace();
		}
		
	}
	
	/**
	 * The OS families that getOSname can return.
	 */
	public enum OperatingSystem
	{
		windows,mac,linux,windows64;
	}
	/**
	 * Reads the running JVM's os.name and classifies it with the overload below.
	 */
	public static OperatingSystem getOSname()
	{
		
		String osType = System.getProperty("os.name");
		return getOSname(osType);
	}
	
	
	/**
	 * Tests lowercase substrings in order: a name containing 'win' returns windows, then 'mac',
	 * then 'linux'. 'Mac OS X' becomes 'mac os x' and returns mac. Any unmatched name, such as
	 * 'SunOS', also returns windows.
	 */
	public static OperatingSystem getOSname(String osType)
	{
		if(osType.toLowerCase().contains("win"))
		{
			if(System.getenv("PROCESSOR_ARCHITECTURE").contains("86") && (System.getenv("PROCESSOR_ARCHITEW6432") != null))
			{
			    return OperatingSystem.windows;
			}
			return OperatingSystem.windows;
		}
		else if((osType.toLowerCase().contains("win")) && (System.getProperty("os.arch").equalsIgnoreCase("x64")))
		{
		    return OperatingSystem.windows64;
		}
		else if(osType.toLowerCase().contains("mac"))
		{
		     return OperatingSystem.mac; 
		}
		else if(osType.toLowerCase().contains("linux"))
		{
		    	return OperatingSystem.linux;
		}
		else
			return OperatingSystem.windows;
	}
	/**
	 * Get value of specific property
	 */
	public static String getPropertyValue(String propertyname)
	{
		// Reads only the loaded file, so a -D override is not reflected here; a key absent from
		// the file returns null.
		return properties.getProperty(propertyname);
	}
	
}
