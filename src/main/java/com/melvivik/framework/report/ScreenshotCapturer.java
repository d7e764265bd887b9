/*
 * Saves a screenshot from a WebDriver into the given folder under a random UUID with ".png" and
 * returns that file name.
 */
package com.melvivik.framework.report;

import java.io.File;
import java.util.UUID;

import org.apache.commons.io.FileUtils;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.TakesScreenshot;
import org.openqa.selenium.WebDriver;

public class ScreenshotCapturer
{
    public String captureScreenshot(WebDriver driver, String ImagePath) throws Exception
    {
    	File scrFile;
    	String imagename = null;

    	try{
    		scrFile = ((TakesScreenshot) driver).getScreenshotAs(OutputType.FILE);
    		imagename = generateImageName() + ".png";
    		LoggerUtil.log("Image file name: " + imagename, ScreenshotCapturer.class);
    		FileUtils.copyFile(scrFile, new File(ImagePath,imagename));
    		
    		return imagename;

    	}catch(Exception ignore)
    	{
    	}

    	// Any failure, including a null driver or one that does not implement TakesScreenshot,
    	// returns this text, and AddStep stores it as the image name.
    	return "Error capturing screenshot..";
    }

    private String generateImageName() throws Exception{
    	String uniqueName = null;

    	try {
    		uniqueName = UUID.randomUUID().toString();
    	} catch (Exception e) {
            throw new Exception("Error generating UDID for images",e);
        }
    	return uniqueName;
    }
}
