package com.melvivik.framework.parameters;

import java.util.LinkedList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This class provides the means to store the data for test suite report
 *  that will be used in preparing the XML report data
 * .
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "testSuiteName",
    "environment",
    "testingType",
    "testDateTime",
    "testEndTime",
    "duration",
    "reportTestCase"
})
public class ReportTestSuite {

    // Elements are written in the propOrder sequence, not field order. Every element field must be
    // listed there, or building the JAXB context fails. The required = true setting only marks the
    // element as mandatory in a generated schema. Marshalling checks nothing unless a schema is
    // set on the marshaller.
    @XmlElement(name = "TestSuiteName", required = true)
    protected String testSuiteName;
    
    @XmlElement(name = "Environment", required = true)
    protected String environment;
    
    @XmlElement(name = "TestingType", required = true)
    protected String testingType;
    
    // testDateTime and testEndTime are strings, not dates. They are written as given, so
    // formatting them is the caller's job.
    @XmlElement(name = "TestDateTime", required = true)
    protected String testDateTime;
    
    @XmlElement(name="TestEndTime", required=true)
    protected String testEndTime;
    
    @XmlElement(name="Duration", required=true)
    protected String duration;
    
    // Each case becomes one ReportTestCase element, in list order and after Duration. A suite with
    // no cases has no such elements.
    @XmlElement(name="ReportTestCase")
    protected LinkedList<ReportTestCase> reportTestCase;

	public String getTestingType() {
		return testingType;
	}

	public void setTestingType(String testingType) {
		this.testingType = testingType;
	}


    /**
     * Gets the value of the testSuiteName property.
     * 
     */
    public String getTestSuiteName() {
        return testSuiteName;
    }

    /**
     * Sets the value of the testSuiteName property.
     * 
     */
    public void setTestSuiteName(String value) {
        this.testSuiteName = value;
    }
    /**
     * Gets the value of the environment property.
     * 
     */
    public String getEnvironment() {
        return environment;
    }

    /**
     * Sets the value of the environment property.
     * 
     */
    public void setEnvironment(String value) {
        this.environment = value;
    }

    /**
     * Gets the value of the testDateTime property.
     * 
     */
    public String getTestDateTime() {
        return testDateTime;
    }

    /**
     * Sets the value of the testDateTime property.
     * 
     */
    public void setTestDateTime(String value) {
        this.testDateTime = value;
    }

    /**
     * Gets the value of the testEndTime property.
     * 
     */
    public String getTestEndTime() {
        return testEndTime;
    }

    /**
     * Sets the value of the testEndTime property.
     * 
     */
    public void setTestEndTime(String value) {
        this.testEndTime = value;
    }

    /**
     * Gets the value of the duration property.
     * 
     */
    public String getDuration() {
        return duration;
    }

    /**
     * Sets the value of the duration property.
     * 
     */
    public void setDuration(String value) {
        this.duration = value;
    }
    
    /**
     * Gets the Value of the reportTestCase property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is no <CODE>set</CODE> method for the reportTestCase property.
     * For example, to add a new item, do as follows:
     * <PRE>
     *    getReportTestCase().add(newItem);
     * </PRE>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ReportTestCase }
     * 
     * 
     */
    public LinkedList<ReportTestCase> getReportTestCase() {
        // The list is created on first call, so callers always get a list to add to, never null.
        if (reportTestCase == null) {
        	reportTestCase = new LinkedList<ReportTestCase>();
        }
        return this.reportTestCase;
    }    
    
}
