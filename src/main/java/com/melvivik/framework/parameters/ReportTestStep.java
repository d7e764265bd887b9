package com.melvivik.framework.parameters;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * This class provides the means to store the test steps data
 *  that gets printed in the current test case report
 * .
 * <p>
 * Pojo representation of test case report data for each test step
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "value"
})
public class ReportTestStep {

    // @XmlValue makes this the element's text content. JAXB allows that only when every other
    // mapped field is an attribute, so adding a child element field here makes building the JAXB
    // context fail.
    @XmlValue
    protected String value;
    
    // Attributes are written under the names given here, and a field left null is omitted from the
    // element. For example, a step with no error carries no ErrorMsg attribute.
    @XmlAttribute(name = "Type")
    protected String type;
    
    @XmlAttribute(name = "Description")
    protected String description;
    
    @XmlAttribute(name = "ImageName")
    protected String imageName;
    
    @XmlAttribute(name = "Result")
    protected String result;
    
    @XmlAttribute(name = "TestData")
    protected String testData;
    
    @XmlAttribute(name="ErrorMsg")
    protected String errorMsg;
    
    // The ID is stored and written as plain text. An ID never set yields no TestStepID attribute.
    @XmlAttribute(name="TestStepID")
    protected String testStepID;
    

    /**
     * Gets the value of the value property.
     * 
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     */
    public void setValue(String value) {
        // A null value leaves the element with empty text content.
        this.value = value;
    }

    /**
     * Gets the value of the type property.
     * 
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     */
    public void setType(String value) {
        this.type = value;
    }
    
    /**
     * Gets the value of the description property.
     * 
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     */
    public void setDescription(String value) {
        this.description = value;
    }
    
    /**
     * Gets the value of the imagename property.
     * 
     */
    public String getImageName() {
        return imageName;
    }

    /**
     * Sets the value of the Imagename property.
     * 
     */
    public void setImageName(String value) {
        this.imageName = value;
    }

    /**
     * Gets the value of the result property.
     * 
     */
    public String getResult() {
        return result;
    }

    /**
     * Sets the value of the result property.
     * 
     */
    public void setResult(String value) {
        this.result = value;
    }

    /**
     * Gets the value of the testdata property.
     * 
     */
    public String getTestData() {
        return testData;
    }

    /**
     * Sets the value of the testdata property.
     * 
     */
    public void setTestData(String value) {
        this.testData = value;
    }
    
    /**
     * Gets the value of the errorMsg property.
     * 
     */
    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Sets the value of the errormsg property.
     * 
     */
    public void setErrorMsg(String value) {
        this.errorMsg = value;
    }

    /**
     * Gets the value of the testStepID property.
     * 
     */
     public String getTestStepID(){

    	return testStepID;

    	 }

    /**
     * Sets the value of the testStepID property.
     * 
     */
    public void setTestStepID(String testStepID) {
    	this.testStepID=testStepID;

    	}

}
