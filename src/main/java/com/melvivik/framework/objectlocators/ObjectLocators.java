package com.melvivik.framework.objectlocators;

import java.io.File;
import java.util.Properties;

import org.jdom2.input.SAXBuilder;

/**
 * The object repository that MobileObjectLocators loads: props for the PROP format, builder and
 * xmlFile for the XML format.
 */
public class ObjectLocators {

	protected static Properties props = new Properties();

	protected static SAXBuilder builder;

	protected static File xmlFile;
}
