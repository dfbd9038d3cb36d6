package com.peldavio.library.util;

/**
 * MIME type constants, carried by ConstantsIF.
 */
public interface MIMETypeConstantsIF
{
}
