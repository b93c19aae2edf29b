/*
 * Loads a city's points of interest from bundled JSON assets on one background thread and builds
 * them into a Region tree. The three-argument constructor queues an AllCityPoiTask at once, and
 * load queues a CityPoiTask. Both tasks call parseCityPoi on this loader and hand the shared data
 * field to their callback. The pool has a single thread, so tasks run one at a time in submission
 * order and never write data at the same time.
 */
package com.velralio.businesstravel.city;

import android.content.Context;

import com.velralio.businesstravel.model.Area;
import com.velralio.businesstravel.model.Poi;
import com.velralio.businesstravel.model.Region;

import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityPoiLoader {

	/**
	 * Called on the loader's worker thread, not on the thread that queued the load.
	 */
	public static interface LoadCallback {
		
		void onCityLoaded(Region area);
	}

	private ExecutorService executor = Executors.newFixedThreadPool(1);

	/**
	 * The Region the tasks of this loader fill. Each load starts a new one, so a second city's
	 * tags and groups are not added onto the first.
	 */
	Region data = new Region();
	
	public CityPoiLoader() {
	}

	public CityPoiLoader(String cityId, Context context, LoadCallback callback) {
		executor.execute(new AllCityPoiTask(this, context, cityId, callback));
	}

	public void load(String cityId, Context context, LoadCallback callback) {
		executor.execute(new CityPoiTask(this, context, cityId, callback));
	}

	/**
	 * Every tag in data.tags becomes one Area in data.children.
	 */
	final void parseCityPoi(JSONObject data) throws JSONException {
		// The parameter data shadows the field, and this.data is the Region being filled. New tags
		// are appended to any already in this.data.tags, and the loop below walks that whole list.
		JSONArray tindex = data.optJSONArray("tindex");
		if (tindex != null) {
			for (int i = 0; i < tindex.length(); i++) {
				this.data.tags.add(tindex.optString(i));
			}
		}

		for (int ii = 0; ii < this.data.tags.size(); ii++) {
			Area g = new Area();
			g.name = this.data.tags.get(ii);
			// Example: tindex ["Hotels","地铁"] gives two Areas. Hotels holds its array's Pois in
			// brands. The subway Area has one child Area per key of its object, and each child
			// holds that key's Pois.
			if ("地铁".equals(g.name)) {
				// subway entries are nested one level deeper, keyed by sub-group name
				JSONObject sub = data.optJSONObject(this.data.tags.get(ii));
				if (sub != null) {
					@SuppressWarnings({ "unchecked", "rawtypes" })
					Iterator<String> it = (Iterator) sub.keys();
					while (it.hasNext()) {
						String key = it.next();
						Area sg = new Area();
						sg.name = key;
						JSONArray subarray = sub.optJSONArray(key);
						if (subarray != null) {
							for (int i = 0; i < subarray.length(); i++) {
								Poi p = new Poi();
								JSONObject d = subarray.optJSONObject(i);
								// Missing coordinates become 0.0 and missing strings become empty.
								p.latitude = d.optDouble("googlelat", 0.0);
								p.line = d.optString("line", "");
								p.poiId = d.optString("poiid", "");
								p.precount = d.optString("precount", "");
								p.longitude = d.optDouble("googlelng", 0.0);
								p.name = d.optString("name", "");
								p.cityId = d.optString("cityid", "");
								p.id = d.optString("id", "");
								p.districtId = d.optString("districtsid", "");
								p.districtName = d.optString("districtsname", "");
								p.sorts = d.optString("sorts", "");
								p.businessName = d.optString("bussinename", "");
								p.businessId = d.optString("bussinesid", "");
								sg.brands.add(p);
							}
						}
						g.children.add(sg);
					}
				}
			} else {
				// A tag with no matching array gives null here, and the group is added with no
				// brands.
				JSONArray subarray = data.optJSONArray(this.data.tags.get(ii));
				for (int i = 0; subarray != null && i < subarray.length(); i++) {
					Poi p = new Poi();
					// getJSONObject throws on a non-object element. The exception leaves
					// parseCityPoi before this group is added, while the groups added earlier stay
					// in this.data.
					JSONObject d = subarray.getJSONObject(i);
					p.latitude = d.optDouble("googlelat", 0.0);
					p.line = d.optString("line", "");
					p.poiId = d.optString("poiid", "");
					p.precount = d.optString("precount", "");
					p.longitude = d.optDouble("googlelng", 0.0);
					p.name = d.optString("name", "");
					p.cityId = d.optString("cityid", "");
					p.id = d.optString("id", "");
					p.districtId = d.optString("districtsid", "");
					p.districtName = d.optString("districtsname", "");
					p.sorts = d.optString("sorts", "");
					p.businessName = d.optString("bussinename", "");
					p.businessId = d.optString("bussinesid", "");
					g.brands.add(p);
				}
			}

			this.data.children.add(g);
		}
	}
}
