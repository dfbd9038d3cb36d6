/*
 * Holds two public string tag constants and has no state or behavior beyond them.
 */
package com.peldavio.library.util;

public class Global 
{
    /** TAG */
    public static final String TAG                          = "TAG1";

    /** TAG3 */
    public static final String TAG3                         = "TAG3";
}
