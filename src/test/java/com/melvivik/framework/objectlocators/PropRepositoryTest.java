/*
 * Sets PROP format, an app run, Android and the qa environment, then reads locators and test data.
 * Known keys return values and unknown keys return null.
 */
package com.melvivik.framework.objectlocators;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertNull;

import com.melvivik.framework.dataprovider.TestData;
import com.melvivik.framework.parameters.ExecutionParameters;

import org.testng.annotations.Test;

/**
 * The PROP object repository and the test data of the QA environment, on Android.
 */
public class PropRepositoryTest {

    @Test
    public void readsLocatorsAndTestData() throws Exception {
        ExecutionParameters.setObjectRepoFormat("PROP");
        ExecutionParameters.setTestingTypeValue("app");
        ExecutionParameters.setMobilePlatform("Android");
        ExecutionParameters.setApplicationEnvironment("qa");

        // Locators come back as strategy;value, here id and signInButton.
        assertEquals(MobileObjectLocators.getLocator("Submit"), "id;signInButton");
        // An unknown key yields null, not an exception.
        assertNull(MobileObjectLocators.getLocator("NoSuchObject"));
        assertEquals(TestData.getData("UserName"), "student@revel.example");
        assertNull(TestData.getData("NoSuchKey"));
    }
}
