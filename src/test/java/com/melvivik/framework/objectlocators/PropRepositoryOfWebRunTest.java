/*
 * With the PROP format and a web run, the object repository lookup fails. The exception message
 * names ObjectRepository.properties as not present or not readable.
 */
package com.melvivik.framework.objectlocators;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.expectThrows;

import com.melvivik.framework.parameters.ExecutionParameters;

import org.testng.annotations.Test;

/**
 * The PROP object repository of a web run, which names no repository file.
 */
public class PropRepositoryOfWebRunTest {

    @Test
    public void reportsRepositoryAsUnreadable() {
        // PROP with web is the pairing under test, set before the lookup reads them.
        ExecutionParameters.setObjectRepoFormat("PROP");
        ExecutionParameters.setTestingTypeValue("web");

        Exception unread = expectThrows(Exception.class, () -> MobileObjectLocators.getLocator("Submit"));
        assertEquals(unread.getMessage(), "Failed to read: ObjectRepository.properties -> It is either not present or not readable");
    }
}
