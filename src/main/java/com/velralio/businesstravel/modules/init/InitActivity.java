/*
 * Startup screen that loads the cached city list off the main thread and then opens either the
 * guide or the home screen. onCreate hands InitTask to a new single-thread executor. InitTask
 * calls loadCachedConfig, waits two seconds if app.cityData is still null, and then posts
 * InitFinishTask, which calls openGuideOrHome. That method compares a fixed code with the saved
 * version and finishes this activity on either branch.
 */
package com.velralio.businesstravel.modules.init;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.android.support.debug.log.DebugManager;
import com.android.support.jhf.http.HttpRequestManager;
import com.velralio.businesstravel.R;
import com.velralio.businesstravel.api.common.DefaultRequest;
import com.velralio.businesstravel.base.baseactivity.BaseActivity;
import com.velralio.businesstravel.base.util.AccountPrefs;
import com.velralio.businesstravel.city.CityListRequest;
import com.velralio.businesstravel.city.HotCityHandler;
import com.velralio.businesstravel.modules.home.HomeActivity;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

public class InitActivity extends BaseActivity {

	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_init);
		// Cache reading runs off the main thread so the layout can show in the meantime, and each
		// onCreate makes a new executor.
		ExecutorService executor = Executors.newSingleThreadExecutor();
		executor.execute(new InitTask(this));
	}

	final void openGuideOrHome() {
		// The defaults 1 and 0 stay only if parsing fails before mCode is set. A saved version
		// that is missing or not numeric leaves vCode at 0, so the guide shows. A saved "8" gives
		// 8 > 8, which is false, so home opens; a saved "5" opens the guide.
		int mCode = 1;
		int vCode = 0;
		try {
			mCode = Integer.parseInt("8");
			vCode = Integer.parseInt(AccountPrefs.getSavedVersion(context));
		} catch (Exception e) {
			
		}
		// 当前版本号高于已保存的版本号时显示引导页
		if (mCode > vCode) {
			startActivity(new Intent(context, GuideActivity.class));
			finish();
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		} else {
			startActivity(new Intent(context, HomeActivity.class));
			finish();
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		}
	}

	private void fetchConfig() {
		// The response goes to InitConfigCallback, whose onComplete does nothing.
		HttpRequestManager manager = HttpRequestManager.getInstance();
		DefaultRequest request = new DefaultRequest(context);
		InitConfigCallback callback = new InitConfigCallback(this);
		manager.sendRequestWithCharset(request, callback);
	}

	private void resetState() {

	}

	/**
	 * Reads the city list cached under a file name generated from the CityListRequest URL and
	 * stores it in app.cityData. If no such file exists, cityData is left as it was.
	 */
	final void loadCachedConfig() {
		Md5FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();
		CityListRequest cityListRequest = new CityListRequest(context);
		HotCityHandler cityListHandler = new HotCityHandler();
		String path = getCacheDir() + "/" + fileNameGenerator.generate(cityListRequest.getUrl());
		File file = new File(path);
		if (file.exists()) {
			// The cached text goes through the same handler as a live response, with status 200
			// and null headers and response, so parsing matches the network path.
			cityListHandler.onTextSuccess(200, (Header[]) null, DebugManager.getInstance().readFile(file),
					(HttpResponse) null);
			app.cityData = cityListHandler.cityData;
		}
	}
}
