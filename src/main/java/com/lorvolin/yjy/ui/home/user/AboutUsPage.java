/*
 * Shows the app name from resources and the installed version name as two text rows under a top
 * bar.
 */
package com.lorvolin.yjy.ui.home.user;

import android.content.Context;

import com.lorvolin.yjy.nc.cyfy.R;
import com.lorvolin.yjy.ui.home.base.BackStyle;
import com.lorvolin.yjy.ui.home.base.ScreenBase;

// 关于我们：应用名称和版本
public class AboutUsPage extends ScreenBase {

	public AboutUsPage(Context context, int width, int height) {
		super(context, BackStyle.TOPBAR_WHITE_BOTTOM_BACK, width, height);
		setBarTitle("关于我们");
	}

	@Override
	public void buildContent() {
		super.buildContent();
		addText(getContext().getString(R.string.app_name), 0);
		String version = "";
		try {
			// If the package lookup throws, the trace is printed and the version row shows the
			// label alone.
			version = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		addText("版本 " + version, 1);
	}
}
