// Stand-in for the OpenFeint sign-in and social service: not rebuilt; keeps who is logged in and what is posted, on this device only.
package com.openfeint.api.ui;

import android.app.AlertDialog;

import com.openfeint.api.OpenFeint;

public class Dashboard {
	static void show(final String pTitle) {
		new AlertDialog.Builder(OpenFeint.getContext()).setTitle(pTitle).setMessage("OpenFeint stand-in: no service here.").setPositiveButton("OK", null).show();
	}

	public static void open() { show("OpenFeint Dashboard"); }
	public static void openLeaderboards() { show("OpenFeint Leaderboards"); }
	public static void openAchievements() { show("OpenFeint Achievements"); }
}
