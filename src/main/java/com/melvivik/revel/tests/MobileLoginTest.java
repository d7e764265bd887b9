/*
 * TestNG test of the login path that builds both screen objects on the shared driver. It taps Yes
 * if the welcome screen shows, and signs in with UserName and Password from TestData unless the
 * user is already logged in. It then ends with a failing step.
 */
package com.melvivik.revel.tests;

import com.melvivik.framework.core.MobileBase;
import com.melvivik.framework.core.PageFactory;
import com.melvivik.framework.dataprovider.TestData;
import com.melvivik.framework.report.LoggerUtil;
import com.melvivik.revel.screens.IntroScreen;
import com.melvivik.revel.screens.LoginScreen;

import org.testng.annotations.Test;

public class MobileLoginTest extends MobileBase{

    @Test
     public void runFirstTimeLoginFlow() throws Exception {
        LoggerUtil.log("Validating the count of the enrolled courses against the service response","","TestStep",driver);
        LoginScreen revelLoginScreen = PageFactory.instantiatePage(driver, LoginScreen.class); 
        IntroScreen revelFirstTimeIntroScreen = PageFactory.instantiatePage(driver, IntroScreen.class);
        LoggerUtil.log("Verifying whether the user is in welcome screen","","TestStep",driver);
        boolean isUserInWelcomeScreen = revelFirstTimeIntroScreen.isOnWelcomeScreen();
        if(isUserInWelcomeScreen)
        {
            LoggerUtil.log("Clicking the Yes Button in the welcome screen","","TestStep",driver);
            revelFirstTimeIntroScreen.clickYesAndVerifyLogin();
        }
        // This check runs whether or not the welcome screen appeared, so it also covers a launch
        // that opens straight on the login screen or past it.
        if(!revelLoginScreen.isAlreadyLoggedIn())
        {
            LoggerUtil.log("Entering the credentials","","TestStep",driver);
            revelLoginScreen.enterCredentialsAndSignIn(TestData.getData("UserName"), TestData.getData("Password"));

        }
       else
       {
          LoggerUtil.log("The user is already logged in","","TestStep",driver);
       }
       LoggerUtil.log("A Failure Step for Testing","","TestStep",driver);
       // Deliberately looks up a class name that does not exist so the step fails
    	driver.findElementByClassName("Morvan");
    }

    
    
}
