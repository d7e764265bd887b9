/*
 * Runs the IntroScreen and LoginScreen actions as tests. MobileBase gives each test a new driver
 * session, then openScreens builds both screens on it. Most tests first go through the intro to
 * the login screen, and each checks one sign-in path. The valid sign-in checks, the wrong
 * password, a shown password, a network error with retry and the field labels.
 */
package com.melvivik.revel.screens;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;

import com.melvivik.framework.core.MobileBase;
import com.melvivik.framework.core.PageFactory;
import com.melvivik.framework.dataprovider.TestData;

import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

/**
 * The screen actions of IntroScreen and LoginScreen, each on a new session of the app model.
 */
public class ScreenActions extends MobileBase {
    /**
     * The case name verifyLoginCase takes for a valid sign-in.
     */
    static final String VALID = "Login with valid Username and Password";

    IntroScreen intro;

    LoginScreen login;

    /**
     * dependsOnMethods makes this run after buildMobileDriver, so driver exists when the screens
     * are built for each test.
     */
    @BeforeMethod(dependsOnMethods = "buildMobileDriver")
    public void openScreens() throws Exception {
        intro = PageFactory.instantiatePage(driver, IntroScreen.class);
        login = PageFactory.instantiatePage(driver, LoginScreen.class);
    }

    @Test
    public void swipesThroughIntroToLogin() throws Exception {
        assertTrue(intro.isOnWelcomeScreen());
        // Swipes to the last intro screen before Got it is shown.
        intro.swipeThroughIntroScreens();
        intro.clickGotIt();
        // After the intro alone, no one is signed in.
        assertFalse(login.isAlreadyLoggedIn());
    }

    @Test
    public void signsInWithValidCredentials() throws Exception {
        intro.clickYesAndVerifyLogin();
        login.enterCredentialsAndSignIn(TestData.getData("UserName"), TestData.getData("Password"));
        assertTrue(login.verifyLoginCase(VALID));
        assertTrue(login.isAlreadyLoggedIn());
    }

    @Test
    public void showsErrorForWrongPassword() throws Exception {
        intro.clickYesAndVerifyLogin();
        login.enterCredentialsAndSignIn(TestData.getData("UserName"), "wrong");
        // The invalid case name reports false after a wrong password.
        assertFalse(login.verifyLoginCase("Login with invalid Username and Password"));
    }

    @Test
    public void readsShownPassword() throws Exception {
        intro.clickYesAndVerifyLogin();
        // Reads back the typed password, which must match the input exactly.
        assertEquals(login.enterCredentialsAndReadPassword("someone", "Visible#1"), "Visible#1");
    }

    @Test
    public void showsNetworkErrorWithoutWifiAndRetries() throws Exception {
        intro.clickYesAndVerifyLogin();
        // With Wifi off, the sign-in shows the screen's own no-internet message. Turning it on and
        // retrying then succeeds.
        login.disableWifi();
        assertFalse(login.isWifiConnected());
        login.enterCredentialsAndSignIn(TestData.getData("UserName"), TestData.getData("Password"));
        assertEquals(login.getNetworkErrorText(), login.getNoInternetMessage());
        login.enableWifi();
        assertTrue(login.isWifiConnected());
        login.dismissErrorAndRetry();
        assertTrue(login.verifyLoginCase(VALID));
    }

    @Test
    public void checksLoginFields() throws Exception {
        intro.clickYesAndVerifyLogin();
        // Each verify returns the screen, so the checks chain.
        login.verifyUserNameDisplayed().verifyPasswordDisplayed().verifyFieldLabels();
    }
}
