/*
 * Runs on the loader's worker thread. It reads the bundled getallcitypoi asset into a string and
 * takes the object stored under one city key inside "response". The loader parses that object into
 * its current Region, and the task then passes that Region to the callback. Unlike CityPoiTask, it
 * keeps the loader's existing Region and only sets its name.
 */
package com.velralio.businesstravel.city;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

class AllCityPoiTask implements Runnable {

	final CityPoiLoader loader;
    final Context context;
    final String cityKey;
    final CityPoiLoader.LoadCallback callback;
    
	AllCityPoiTask(CityPoiLoader loader, Context context, String cityKey, CityPoiLoader.LoadCallback callback) {
		this.loader = loader;
		this.context = context;
        this.cityKey = cityKey;
        this.callback = callback;
	}


	@Override
	public void run() {
		String json = null;
		InputStream is;
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			is = context.getAssets().open("json/getallcitypoi.json");
	        byte[] buffer = new byte[4096];
	        // Copies the stream in 4096-byte chunks until read returns -1; bos.toString then
	        // decodes the bytes with the platform default charset.
	        while (true) {
	            int read = is.read(buffer);
	            if (-1 == read) {
	                break;
	            }
	            bos.write(buffer, 0, read);
	        }
	        bos.flush();
	        json = bos.toString();
	        is.close();
	        bos.close();
		}  catch (IOException e) {
			e.printStackTrace();
		}

		try {
			JSONObject jo = new JSONObject(json).optJSONObject("response");
			loader.data.name = cityKey;
			JSONObject city = jo.optJSONObject(cityKey);
			// A city key missing from the asset leaves the Region with just its name set, and the
			// callback below is still called.
			if (city != null) {				
				loader.parseCityPoi(city);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (callback != null) {
			callback.onCityLoaded(loader.data);
		}
	}
}
