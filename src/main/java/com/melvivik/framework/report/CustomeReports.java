package com.melvivik.framework.report;

import com.melvivik.framework.parameters.ReportTestSuite;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB root element for Reports.xml that holds the single suite. Binding is by field, so the
 * accessors play no part in marshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "reportTestSuite"
})
@XmlRootElement(name = "CustomeReports")
public class CustomeReports
{

    @XmlElement(name = "ReportTestSuite", required = true)
    protected ReportTestSuite reportTestSuite;

    /**
     * Gets the value of the reportTestSuite property.
     * 
     * @return
     *     possible object is
     *     {@link ReportTestSuite }
     *     
     */
    public ReportTestSuite getReportTestSuite()
    {
        return reportTestSuite;
    }

    /**
     * Sets the value of the reportTestSuite property.
     * 
     * @param value
     *     allowed object is
     *     {@link ReportTestSuite }
     *     
     */
    public void setReportTestSuite(ReportTestSuite value)
    {
        this.reportTestSuite = value;
    }

}
