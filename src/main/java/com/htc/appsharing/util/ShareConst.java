/*
 * String pieces for share text: separators, the fallback user name, and the market query prefix
 * that a package name is appended to.
 */
package com.htc.appsharing.util;

public final class ShareConst {
	public static final String NEW_LINE = "\n";
	public static final String SPACE = " ";
	public static final String COMMA = ", ";
	public static final String DOT = ". ";
	public static final String DEFAULT_USER_NAME = "";

	public static final String URL_MARKET_QUERY_PNAME = "http://market.android.com/search?q=pname:";
}
