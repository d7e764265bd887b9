/*
 * A runtime-retained method annotation with four string settings, each empty by default, that can
 * be read by reflection while tests run.
 */
package com.melvivik.framework.dataprovider;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface DataProviderArguments {
  String data_Folder() default "";

  String data_File_Name() default "";

  String sheetname() default "";

  String tablename() default "";

}
