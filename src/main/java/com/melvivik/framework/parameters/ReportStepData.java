package com.melvivik.framework.parameters;

/**
 * This class provides the means to store the current test
 *  steps data that gets printed in the current test case report
 * .
 * <p>
 * Pojo representation of test case report data
 */
public class ReportStepData {

	/* Type of the test step */
    protected String type;
    
    /* Current test step description */
    protected String description;
    
    /* Current test step screenshot image name */
    protected String imageName;
    
    /* Current test step execution result */
    protected String result;
    
    /* Current test step test data */
    protected String testData;
    
    /* Current test step error message */
    protected String errorMsg;
    
    /* Current test step ID */
    protected String testStepID;

    /**
     * Gets the value of the type property.
     * 
     */
    public String getType() {
        // All fields start null, and the setters store values exactly as given. This class has no
        // JAXB annotations and is not part of the ReportTestSuite tree. Its values reach the XML
        // report only through a ReportTestStep.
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

	@Override
	public String toString() {
		// The prefix reads ReportSteps, not the class name. Every field is printed, and one never
		// set shows as null, for example errorMsg=null.
		return "ReportSteps [type=" + type + ", description=" + description
				+ ", imageName=" + imageName + ", result=" + result
				+ ", testData=" + testData + ", errorMsg=" + errorMsg
				+ ", testStepID=" + testStepID + "]";
	}

}
