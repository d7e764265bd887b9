/*
 * Login screen page object: it fills in credentials, submits, reads the success or error text and
 * compares it with fixed expected strings, and toggles Wi-Fi for network-failure checks. The
 * expected-message getters return the same literals that getLoginSuccessMessage and
 * getLoginErrorMessage wait for, so the two sets of strings must change together.
 */
package com.melvivik.revel.screens;

import com.melvivik.framework.core.AppiumBase;
import com.melvivik.framework.core.Until;
import com.melvivik.framework.objectlocators.MobileObjectLocators;
import com.melvivik.framework.report.LoggerUtil;

import org.testng.Assert;

public class LoginScreen extends AppiumBase{
	
	private static String userNameField = MobileObjectLocators.getLocatorfromXML("LoginScreen", "UserName");

	private static String passwordField = MobileObjectLocators.getLocatorfromXML("LoginScreen", "Password");

	private static String submitButton = MobileObjectLocators.getLocatorfromXML("LoginScreen","Submit");

	private static String loginSuccessMessage = MobileObjectLocators.getLocatorfromXML("LoginScreen", "LoginSuccess");
	
	private static String loginErrorMessage = MobileObjectLocators.getLocatorfromXML("LoginScreen", "LoginError");

	private static String networkErrorMessage = MobileObjectLocators.getLocatorfromXML("LoginScreen", "LoginNetworkDownErrorMessage");

	private static String usernameKeypad = MobileObjectLocators.getLocatorfromXML("LoginScreen", "UsernameKeypad");
	
	private static String okButton = MobileObjectLocators.getLocatorfromXML("LoginScreen", "Ok");


	private static String passwordKeypad = MobileObjectLocators.getLocatorfromXML("LoginScreen", "PasswordKeypad");
	
	private static String showPasswordIcon = MobileObjectLocators.getLocatorfromXML("LoginScreen", "EyeOption");

	private static String alreadyRegisteredLabel = MobileObjectLocators.getLocatorfromXML("LoginScreen", "AlreadyRegistered");

	
	/**
	 * Both fields are typed and the keyboard is hidden before the submit button is checked. A
	 * disabled button is only reported on the console, and the sleep(3) wait still runs.
	 */
	public void enterCredentialsAndSignIn(String user, String pass) throws Exception {
		type(userNameField, user);
		type(passwordField, pass);
		hideKeyboard();
		if(isElementEnabled(submitButton)){
			clickOnElement(submitButton);
		} else {
			System.out.println("Sign in button is not enabled");
		}
		sleep(3);
	}
	
	/**
	 * Does the same entry as enterCredentialsAndSignIn, but first taps the eye icon so the
	 * password shows as text, then reads the field before submitting; the caller can compare the
	 * returned text with what was typed.
	 */
	public String enterCredentialsAndReadPassword(String user, String pass) throws Exception {
		type(userNameField, user);
		type(passwordField, pass);
		hideKeyboard();
		clickOnElement(showPasswordIcon);
		String enteredpassword = getText(passwordField);
		if(isElementEnabled(submitButton)){
			clickOnElement(submitButton);
		} else {
			System.out.println("Sign in button is not enabled");
		}
		return enteredpassword;
	}
	
	/**
	 * The absence of the user name field is taken as being logged in, so any screen without that
	 * field also returns true.
	 */
	public boolean isAlreadyLoggedIn() throws Exception{
		if(isElementPresent(userNameField)){
			
			return false;
		}
		return true;
	}
	
	/**
	 * Waits until the element contains "Courses" before reading it, and returns the trimmed text
	 * ready to compare with getExpectedSuccessMessage.
	 */
	public String getLoginSuccessMessage() throws Exception{
		Until.textToBePresentInElement(loginSuccessMessage, "Courses");
		return getText(loginSuccessMessage).trim();
	}

	public String getLoginErrorMessage() throws Exception{
		Until.textToBePresentInElement(loginErrorMessage, "Username or Password is incorrect. Please try again.");
		return getText(loginErrorMessage).trim();
	}


	/**
	 * Only the two exact case strings are handled; any other string makes no assertion and returns
	 * false. The invalid case asserts the error text and still returns false. The valid case
	 * returns true only after its assertion passes, because a mismatch throws from
	 * Assert.assertEquals.
	 */
	public boolean verifyLoginCase(String loginCase) throws Exception{
    		LoggerUtil.log("Validate Login Functionalities");
    		boolean isLoggedIn=false;
    		if(loginCase.equals("Login with invalid Username and Password")){
                String actLoginErrorMessage = getLoginErrorMessage();
                String expLoginErrorMessage = getExpectedErrorMessage();
                LoggerUtil.log("The expected error message is: "+expLoginErrorMessage);
        		LoggerUtil.log("The actual error message is: "+actLoginErrorMessage);
        		Assert.assertEquals(actLoginErrorMessage,expLoginErrorMessage);
            } else if(loginCase.equals("Login with valid Username and Password")){
        		String actSuccessMessage=getLoginSuccessMessage();
        		String expSuccessMessage=getExpectedSuccessMessage();
        		LoggerUtil.log("The expected success message is: "+expSuccessMessage);
        		LoggerUtil.log("The actual success message is: "+actSuccessMessage);
        		Assert.assertEquals(actSuccessMessage,expSuccessMessage);	
        		isLoggedIn=true;
        		if(isLoggedIn == true){
        			LoggerUtil.log("The text 'Courses' is displayed");
        		}
            }
    		    		
    		return isLoggedIn;

	}
	
	public String getExpectedErrorMessage(){
		return  "Username or Password is incorrect. Please try again.";
	}

	public String getExpectedSuccessMessage(){
		return  "Courses";
	}

    public boolean isWifiConnected() {
        return getWifiConnection();
    }

    public void disableWifi() {
        setWifiConnection(false);
    }

    public void enableWifi() {
        setWifiConnection(true);
    }
    public String getNoInternetMessage(){
        return "Check your internet connection and try again.";
    }

    public String getNetworkErrorText() throws Exception{
        return getText(networkErrorMessage).trim();
    }

    /**
     * Taps OK to close the error dialog, then taps submit again without retyping the credentials.
     */
    public void dismissErrorAndRetry() throws Exception{ 
		clickOnElement(okButton);
		clickOnElement(submitButton);
    }
    
    public LoginScreen verifyUserNameDisplayed() throws Exception{
		Thread.sleep(3);
		Assert.assertEquals(isElementPresent(userNameField), true);
		return this;
	}
    
    public LoginScreen verifyPasswordDisplayed() throws Exception{
		Thread.sleep(3);
		Assert.assertEquals(isElementPresent(passwordField), true);
		return this;
	}
	
	/**
	 * Taps each field and logs its label only when the matching keypad locator appears; a missing
	 * keypad is not a failure.
	 */
	public void verifyFieldLabels() throws Exception{        
		clickOnElement(userNameField);
		if (isElementPresent(usernameKeypad))
		{
			LoggerUtil.log("Username label is present");
		}
		clickOnElement(passwordField);
        		if (isElementPresent(passwordKeypad))
		{
			LoggerUtil.log("Password label is present");
		}
    }

}
