package com.htc.appsharing.util;

import android.graphics.Bitmap;

/**
 * Extend share context to support different application
 */
public final class ShareContextEx {
	/**
	 * A plain mutable holder; every field stays null until a caller sets it.
	 */
	public String appType;
	public String appIconUrl;
	public String invitationTitle;
	public String composeTitle;
	public String composeTitleForGmail;
	public String composeMessage;
	public Bitmap appIcon;
}
