/*
 * Holds constants shared across the SDK: server endpoint URLs, the SDK version string, ad platform
 * identifiers, numeric ad-type codes, ad format suffixes and request kinds.
 */
package com.calroza.juhe_sdk;

/**
 * 此处定义任何类需要的常量
 */

public class Constant
{
   /**
    * Base address for requests. The seven URLs after it are separate report endpoints, one per
    * reported event kind, such as show, click or request failure.
    */
   public static final String HTTP_URL = "http://s.a.adservice.example/";
   public static final String SHOW_REPORT_URL = "http://s.r.adservice.example/";
   public static final String VISIBILE_REPORT_URL = "http://sva.r.adservice.example/";
   public static final String REQUEST_REPORT_URL = "http://sr.r.adservice.example/";
   public static final String SPLASH_TIMEOUT_REPORT_URL = "http://srt.r.adservice.example/";
   public static final String REQUEST_FIAL_REPORT_URL = "http://srn.r.adservice.example/";
   public static final String REQUEST_SUCCESS_REPORT_URL = "http://sda.r.adservice.example/";
   public static final String CLICK_REPORT_URL = "http://c.r.adservice.example/";

   public static final String SDK_VERSION = "2.0.5";
   public static final String URL_FIRST = "LONGxYUN";
   public static final String URL_END = "YUNfLONG";

   public static final String PLATFORM_TYPE_BAIDU = "baidu";
   public static final String PLATFORM_TYPE_CALROZA = "calroza";
   public static final String PLATFORM_TYPE_GDT = "gdt";
   public static final String PLATFORM_TYPE_QH = "qihu";
   public static final String PLATFORM_TYPE_SG = "sogou";
   public static final String PLATFORM_TYPE_SNS = "snssdk";
   public static final String PLATFORM_TYPE_WB = "weibo";

	/**
	 * Distinct codes from 1 to 7, one per ad kind.
	 */
	public static final int AD_TYPE_BANNER = 1;
	public static final int AD_TYPE_INT = 2;
	public static final int AD_TYPE_SCORE = 3;
	public static final int AD_TYPE_RECOMMEND = 4;
	public static final int AD_TYPE_MOVICE = 5;
	public static final int AD_TYPE_SPLASH = 6;
	public static final int AD_TYPE_NATIVE = 7;

   /**
    * Response code value that means success.
    */
   public static final int REQUEST_SUCCESS_CODE = 0;
    
    /**
     * Suffix strings for the four ad formats, each starting with an underscore.
     */
    public static final String BANNER_SUFFIX = "_banner";
    public static final String INSTL_SUFFIX = "_instl";
    public static final String SPREAD_SUFFIX = "_spread";
    public static final String NATIVE_SUFFIX = "_native";

    /**
     * Distinguishes the two request kinds: initialising an ad and reporting on one.
     */
    public enum REQUEST_TYPE{
    	INIT_AD,
    	REPORT_AD
    }

}
