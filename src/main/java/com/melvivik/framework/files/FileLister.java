/*
 * Returns the names, not the paths, of the regular files directly inside a directory, optionally
 * filtered by a name suffix; subdirectories are skipped and nothing is searched recursively.
 */
package com.melvivik.framework.files;

import java.io.File;
import java.util.ArrayList;

public class FileLister {

public static ArrayList<String> listFilesWithExtension (String _srcPath,String _extension) throws Exception{
		
		ArrayList<String> arrayFiles= new ArrayList<String>();
		
		
		try {
			File[] allfiles= new File(_srcPath).listFiles();
			
          for ( File file : allfiles ) 
          {
              if ( file.isFile() ) {
            	  
            	// An empty extension accepts every file; any other value is a case-sensitive
            	// endsWith test on the name.
            	if(_extension.equals("")){
            		  arrayFiles.add(file.getName());
            	  }                 	  
                  else if (file.getName().endsWith(_extension))
                  {
                   arrayFiles.add(file.getName());    
                 }
              }
          }
			
		} catch (Exception e) {
			// This also catches a path that is not a directory, since listFiles then returns null
			// and the loop fails.
			throw new Exception("Error getting all files from directory");
		}
		return arrayFiles;
	}
	

}
