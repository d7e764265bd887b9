/*
 * Accepts directory entries whose names end with the given suffix, matched case-sensitively, for
 * File.list or listFiles.
 */
package com.melvivik.framework.filter;

import java.io.File;
import java.io.FilenameFilter;

public class ExtensionFilter implements FilenameFilter 
{
    private String extension;

    public ExtensionFilter( String ext )
    {
        extension = ext;
    }
    @Override
    public boolean accept( File dir, String name ) 
    {
        return name.endsWith( extension );
    }
}
