/*
 * Keeps the raw bytes of a successful response in content. Failures are ignored, so content stays
 * null when no successful body arrives.
 */
package com.velralio.businesstravel.order.request;

import com.android.support.jhf.http.async.client.core.BinaryResponseHandler;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

public class RawResponseHandler extends BinaryResponseHandler 
{
	
	protected byte[] content = null;
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] body, HttpResponse httpResponse) {
		content= body;
				
		
		
	}

	@Override
	public void onFailure(int statusCode, Header[] err, byte[] response, Throwable ee) {
	
		
	}

	
}
