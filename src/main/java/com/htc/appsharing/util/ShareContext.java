/*
 * Mutable holder of the texts and app references that sendSharedInvitation puts into the send
 * intent.
 */
package com.htc.appsharing.util;

import android.os.Parcelable;

public final class ShareContext {
	public String invitationTitle;
	public String composeTitle;
	public String composeMessage;
	public String composeTitleForGmail;
	public Parcelable appReferences[];
}
