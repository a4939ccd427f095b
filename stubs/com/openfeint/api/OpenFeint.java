// Stand-in for the OpenFeint sign-in and social service: not rebuilt; keeps who is logged in and what is posted, on this device only.
package com.openfeint.api;

import android.content.Context;

public class OpenFeint {
	static Context sContext;
	static boolean sLoggedIn = false;

	public static void initialize(final Context pContext) { sContext = pContext; }
	public static Context getContext() { return sContext; }
	public static void userApprovedFeint() { sLoggedIn = true; }
	public static void userDeclinedFeint() { sLoggedIn = false; }
	public static boolean isUserLoggedIn() { return sLoggedIn; }
	public static void logoutUser() { sLoggedIn = false; }
}
