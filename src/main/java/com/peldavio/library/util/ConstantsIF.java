/*
 * Declares shared string constants that name character encodings, with US-ASCII as the default,
 * and inherits every constant of its parent interface.
 */
package com.peldavio.library.util;

public interface ConstantsIF extends MIMETypeConstantsIF
{
    // contants
    /** default character encoding */
    public static final String DEFAULT_CHAR_ENCODING    = "US-ASCII";
    
    /** ASCII */
    public static final String ASCII                    = "US-ASCII";
    
    /** UTF-8 */
    public static final String UTF8                     = "UTF-8";
}
