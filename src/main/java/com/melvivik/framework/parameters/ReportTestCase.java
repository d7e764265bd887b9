package com.melvivik.framework.parameters;

import java.util.LinkedList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * This class provides the means to store the current test case data
 *  that gets printed in the current test case report.
 *  
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "reportTestStep"
})
public class ReportTestCase {

    // Each field below is written as an XML attribute named by its annotation, not by the Java
    // field. Renaming a field leaves the report unchanged, while changing an annotation name
    // changes the report format. A null field produces no attribute.
    @XmlAttribute(name="TestCaseID")
    protected String testCaseID;
    
    @XmlAttribute(name="TestCase")
    protected String testCase;
    
    @XmlAttribute(name="TestCaseStatus")
    protected String testCaseStatus;
    
    @XmlAttribute(name="Browser")
    protected String browser;
    
    @XmlAttribute(name="Website")
    protected String website;
    
    @XmlAttribute(name="TestVideoURL")
    protected String testVideoURL;
    
    @XmlAttribute(name="TestCaseBrowser")
    protected String testCaseBrowser;
    
    @XmlAttribute(name="TestCaseWebSite")
    protected String testCaseWebSite;
    
    // This value is set on its own. Nothing here builds it from browser and website, and the same
    // holds for testCaseBrowser and testCaseWebSite.
    @XmlAttribute(name="BrowserWebSite")
    protected String browserWebSite;
    
    // This field has no annotation, so with field access JAXB writes each step as a child element
    // named reportTestStep, in list order. It is the only entry in propOrder because attributes
    // are not ordered by propOrder. Any new element field must be added there, or building the
    // JAXB context fails.
    protected LinkedList<ReportTestStep> reportTestStep;

    /**
     * Gets the value of the testCaseID property.
     * 
     */
    public String getTestCaseID() {
        return testCaseID;
    }

    /**
     * Sets the value of the testCaseID property.
     * 
     */
    public void setTestCaseID(String value) {
        this.testCaseID = value;
    }

    /**
     * Gets the value of the testCase property.
     * 
     */
    public String getTestCase() {
        return testCase;
    }

    /**
     * Sets the value of the testCase property.
     * 
     */
    public void setTestCase(String value) {
        this.testCase = value;
    }

    /**
     * Gets the value of the testCaseStatus property.
     * 
     */
    public String getTestCaseStatus() {
        return testCaseStatus;
    }

    /**
     * Sets the value of the testCaseStatus property.
     * 
     */
    public void setTestCaseStatus(String value) {
        this.testCaseStatus = value;
    }

    /**
     * Gets the value of the Browser property.
     * 
     */
    public String getBrowser() {
        return browser;
    }

    /**
     * Sets the value of the Browser property.
     * 
     */
    public void setBrowser(String value) {
        this.browser = value;
    }

    /**
     * Gets the value of the website property.
     * 
     */
    public String getWebsite() {
        return website;
    }

    /**
     * Sets the value of the website property.
     * 
     */
    public void setWebsite(String value) {
        this.website = value;
    }

    /**
     * Gets the value of the testVideoURL property.
     * 
     */
    public String getTestVideoURL() {
        return testVideoURL;
    }

    /**
     * Sets the value of the testVideoURL property.
     * 
     */
    public void setTestVideoURL(String value) {
        this.testVideoURL = value;
    }
    
    /**
     * Gets the Value of the reportTestStep property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is no <CODE>set</CODE> method for the reportTestStep property.
     * For example, to add a new item, do as follows:
     * <PRE>
     *    getReportTestStep().add(newItem);
     * </PRE>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ReportTestStep }
     * 
     * 
     */
    public LinkedList<ReportTestStep> getReportTestStep() {
        // The list is created on first call, so callers get an empty list rather than null. A case
        // with no steps writes no step elements either way.
        if (reportTestStep == null) {
        	reportTestStep = new LinkedList<ReportTestStep>();
        }
        return this.reportTestStep;
    }


    /**
     * Gets the value of the testcasebrowser property.
     * 
     */
    public String getTestCaseBrowser() {

    	return testCaseBrowser;

    	 }

    /**
     * Sets the value of the testcasebrowser property.
     * 
     */
    public void setTestCaseBrowser(String testCaseBrowser) {

    this.testCaseBrowser=testCaseBrowser;

    	}

    /**
     * Gets the value of the testcasewebsite property.
     * 
     */
    public String getTestCaseWebSite() {

    	return testCaseWebSite;

    	 }

    /**
     * Sets the value of the testcasewebsite property.
     * 
     */
   public void setTestCaseWebSite(String testCaseWebSite) {
    	this.testCaseWebSite=testCaseWebSite;

    	}

   //Browser with WebSite
   
   public String getBrowserWebSite() {
	   return this.browserWebSite;
   }
   
   public void setBrowserWebSite(String browserWebSite) {
	 this.browserWebSite=browserWebSite;
   }
   
}
