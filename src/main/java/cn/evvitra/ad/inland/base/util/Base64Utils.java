/*
 * Wraps Android Base64 encoding and decoding of strings, returning an empty string instead of
 * throwing.
 */
package cn.evvitra.ad.inland.base.util;

import android.text.TextUtils;
import android.util.Base64;

import cn.evvitra.ad.inland.base.ErrorReporter;

public class Base64Utils {
	  /**
	  *解密
	   */
	 public static String decrypt(String sSrc) {
		 String strResult = "";
		 try {
			 if (!TextUtils.isEmpty(sSrc)) {
				 // Uses the platform default charset both ways; malformed input throws
				 // IllegalArgumentException, which is reported and yields "".
				 strResult = new String(Base64.decode(sSrc.getBytes(), Base64.DEFAULT));
			 }
		 } catch (Throwable e) {
			 ErrorReporter.report(e, "Base64Utils decrypt ", e);
		 }
		  return strResult;
		  
	  }
	  
	  /**
	  *加密
	   */
	  public static String encrypt(String sSrc) {
		  
	   try {
		   // Base64.DEFAULT wraps long output and ends it with a newline.
		   if (!TextUtils.isEmpty(sSrc)) return Base64.encodeToString(sSrc.getBytes(), Base64.DEFAULT);
	   } catch (Throwable e) {
	     ErrorReporter.report(e, "Base64Utils encrypt ", e);
	    }
       return "";
	     
	  }
}
