/*
 * Drives the app's intro screens: it taps buttons, swipes between pages and checks for marker
 * elements, logging each arrival. Its locators are looked up by screen name and key through
 * MobileObjectLocators. Except in isOnWelcomeScreen, a failed presence check only skips a log line
 * and never stops the flow.
 */
package com.melvivik.revel.screens;

import com.melvivik.framework.core.AppiumBase;
import com.melvivik.framework.objectlocators.MobileObjectLocators;
import com.melvivik.framework.report.LoggerUtil;

public class IntroScreen extends AppiumBase {

	/**
	 * These locator fields are static, so they are resolved once, when the class initializes, and
	 * shared by every instance.
	 */
	private static String welcome = MobileObjectLocators.getLocatorfromXML("IntroScreen", "Welcome");
	
	private static String alreadyRegisteredText = MobileObjectLocators.getLocatorfromXML("IntroScreen", "AlreadyRegisteredText");
	
	private static String yesButton = MobileObjectLocators.getLocatorfromXML("IntroScreen", "YesButton");
	
	private static String noNotYetButton = MobileObjectLocators.getLocatorfromXML("IntroScreen", "NoNotYetButton");
	
	private static String enrollText = MobileObjectLocators.getLocatorfromXML("IntroScreen", "EnrollText");
	
	private static String firstScreenTextMessage = MobileObjectLocators.getLocatorfromXML("IntroScreen", "FirstscreenTextMessage");
	
	private static String needHelpLink = MobileObjectLocators.getLocatorfromXML("IntroScreen", "NeedHelpLink");
	
	private static String goToMyCourseText = MobileObjectLocators.getLocatorfromXML("IntroScreen", "GoToMyCourseText");
	
	private static String secondScreenTextMessage = MobileObjectLocators.getLocatorfromXML("IntroScreen", "SecondscreenTextMessage");
	
	private static String signInToRevel = MobileObjectLocators.getLocatorfromXML("IntroScreen", "SignInToRevel");
	
	private static String thirdScreenTextMessage = MobileObjectLocators.getLocatorfromXML("IntroScreen", "ThirdscreenTextMessage");
	
	private static String gotItButton = MobileObjectLocators.getLocatorfromXML("IntroScreen", "GotItBtn");
	
	private static String userName = MobileObjectLocators.getLocatorfromXML("IntroScreen", "UserName");
	
	/**
	 * Taps Yes, then logs arrival only if the login user name field shows; a missing field is not
	 * treated as a failure.
	 */
	public void clickYesAndVerifyLogin() throws Exception{
		clickOnElement(yesButton);	
		LoggerUtil.log("If user the alerady registered, he/she will be navigated to Login screen");
		if(isElementPresent(userName))
		{
			LoggerUtil.log("User has been navigated to Login Screen");
		}
	}
	
	/**
	 * Taps No, not yet, then swipes twice with identical arguments, checking after each step for
	 * the marker text of the first, second and third screens. The first presence check only
	 * prints, so the tap happens either way.
	 */
	public void swipeThroughIntroScreens() throws Exception{

        if(isElementPresent(noNotYetButton)){            
            System.out.println("Present");
        }
        clickOnElement(noNotYetButton);
        if(isElementPresent(enrollText)){
            LoggerUtil.log("User has been navigated to First screen");
        }
        swipeAtPosition (750,635,100,635,5000);
        if(isElementPresent(goToMyCourseText)){
            LoggerUtil.log("User has been navigated to Second screen");
        }
        swipeAtPosition (750,635,100,635,5000);
        if(isElementPresent(signInToRevel)){
            LoggerUtil.log("User has been navigated to Third screen");
        }						    
	}
	
	public void clickGotIt() throws Exception{

        clickOnElement(gotItButton);	
		if(isElementPresent(userName)){
            LoggerUtil.log("User has been navigated to Login Screen");
        }											    
	}
	
	
	/**
	 * Returns true only when the No, not yet button is present; the log line runs in both cases.
	 */
	public boolean isOnWelcomeScreen() throws Exception{
		boolean isUserInWelcomeScreen = false;
		if(isElementPresent(noNotYetButton)){
            
            isUserInWelcomeScreen=true;
        }
		LoggerUtil.log("Validating whether the user is already logged in or not");
    	return isUserInWelcomeScreen;
	}
}
