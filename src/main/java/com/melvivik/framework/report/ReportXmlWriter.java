/*
 * Writes the assembled report with JAXB as pretty-printed XML in Reports.xml under the master
 * directory path from ExecutionParameters.
 */
package com.melvivik.framework.report;

import com.melvivik.framework.parameters.ExecutionParameters;

import java.io.File;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

public class ReportXmlWriter
{
	public static void writeReport(CustomeReports customeReports) throws Exception
	{
		try
		{
			File file = new File(ExecutionParameters.getMasterDirPath(), "Reports.xml");

			JAXBContext jaxbContext = JAXBContext.newInstance(CustomeReports.class);

			Marshaller jaxbMarshaller = jaxbContext.createMarshaller();

			// output pretty printed
			jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);

			jaxbMarshaller.marshal(customeReports, file);

		} catch (JAXBException e)
		{
			e.printStackTrace();
			// A JAXB error is printed and rethrown as a plain Exception with this fixed message,
			// without the cause; other exceptions pass through unchanged.
			throw new Exception("Error while generating Reports.xml file");
		}
	}
}
