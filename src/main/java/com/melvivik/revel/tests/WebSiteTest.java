/*
 * TestNG test that loads a fixed shop page in the WebBase driver, waits five seconds and asserts
 * nothing.
 */
package com.melvivik.revel.tests;

import com.melvivik.framework.core.WebBase;
import com.melvivik.framework.report.LoggerUtil;

import org.testng.annotations.Test;

public class WebSiteTest extends WebBase {
     @Test
          public void openWebsite() throws Exception {
      LoggerUtil.log("Web Testing", "", "TestStep", driver); 
      driver.get("http://www.shop.example/");
      Thread.sleep(5000);
     }
    
    
}
