package com.melvivik.framework.report;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "testCaseName",
    "webSite",
    "browser",
    "broswerVersion",
    "description",
    "sauceLabJobURL"
})

public class FailureEntry {

    // AddStep never sets webSite or sauceLabJobURL, so those two stay null for entries it creates.
    @XmlElement(name = "TestCaseName", required = true)
    protected String testCaseName;
    @XmlElement(name = "WebSite", required = true)
    protected String webSite;
    @XmlElement(name = "Browser", required = true)
    protected String browser;
    // The field and the XML element keep the "Broswer" spelling, while the accessors are named
    // BrowserVersion. Renaming the field also means changing propOrder.
    @XmlElement(name = "BroswerVersion", required = true)
    protected String broswerVersion;
    @XmlElement(name = "Description", required = true)
    protected String description;
    @XmlElement(name = "SauceLabJobURL", required = true)
    protected String sauceLabJobURL;
    
    /**
     * Gets the value of the testCaseName property.
     */
    public String getTestCaseName() {
        return testCaseName;
    }

    /**
     * Sets the value of the testCaseName property.
     */
    public void setTestCaseName(String value) {
        this.testCaseName = value;
    }
    
    /**
     * Gets the value of the webSite property.
     */
    public String getWebSite() {
        return webSite;
    }

    /**
     * Sets the value of the webSite property.
     */
    public void setWebSite(String value) {
        this.webSite = value;
    }

    /**
     * Gets the value of the browser property.
     */
    public String getBrowser() {
        return browser;
    }

    /**
     * Sets the value of the browser property.
     */
    public void setBrowser(String value) {
        this.browser = value;
    }
    
    /**
     * Gets the browser version.
     */
    public String getBrowserVersion() {
        return broswerVersion;
    }

    /**
     * Sets the browser version.
     */
    public void setBrowserVersion(String value) {
        this.broswerVersion = value;
    }
    
    /**
     * Gets the value of the description property.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the SauceLab URL.
     */
    public String getSauceLabJobURL() {
        return sauceLabJobURL;
    }

    /**
     * Sets the value of the SauceLab URL.
     */
    public void setSauceLabJobURL(String value) {
        this.sauceLabJobURL = value;
    }
}
