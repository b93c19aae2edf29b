/*
 * Runs on the loader's worker thread. It reads citypoi/<cityId>.json from the assets and gives the
 * loader a fresh Region. It then parses the whole file into that Region and passes it to the
 * callback.
 */
package com.velralio.businesstravel.city;

import android.content.Context;

import com.velralio.businesstravel.model.Region;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

class CityPoiTask implements Runnable {

	final CityPoiLoader loader;
    final Context context;
    final String cityId;
    final CityPoiLoader.LoadCallback callback;
    
	CityPoiTask(CityPoiLoader loader, Context context, String cityId, CityPoiLoader.LoadCallback callback) {
		this.loader = loader;
		this.context = context;
        this.cityId = cityId;
        this.callback = callback;
	}


	@Override
	public void run() {
		// Starts as an empty object, so a missing or unreadable asset parses to a Region with no
		// tags, and the callback still receives it.
		String json = "{}";
		
		InputStream is;
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			
			is = context.getAssets().open("citypoi/" + cityId + ".json");
	        byte[] buffer = new byte[4096];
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

		
		// Replaced before parsing, so the Region handed to the callback holds only this city's
		// groups.
		loader.data = new Region();
		try {
			JSONObject jo = new JSONObject(json);
			if (jo != null) {
				loader.parseCityPoi(jo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (callback != null) {
			callback.onCityLoaded(loader.data);
		}
	}
}
