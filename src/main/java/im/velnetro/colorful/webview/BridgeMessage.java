/*
 * Carries one bridge message in either direction: a call (handlerName, data, optional callbackId)
 * or a reply (responseId, responseData). parseMessages turns the JSON array fetched from the page
 * into a list of these, and toJson serialises one message so it can be sent to the page.
 */
package im.velnetro.colorful.webview;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BridgeMessage {
	// js callback let native execute
	private String responseId;
	/**
	 * Payload of a reply, read only when responseId is set.
	 */
	private String responseData;
	// native callback let js execute
	private String callbackId;
	/**
	 * Input string handed to the named handler.
	 */
	private String data;
	// java call js function
	private String handlerName;
	
	/**
	 * Returns a list that is never null, and keys absent from an object become null fields. On a
	 * JSONException the messages read before the error are kept, so input that is not a JSON array
	 * yields an empty list.
	 */
	public static List<BridgeMessage> parseMessages(String json){
		List<BridgeMessage> list = new ArrayList<BridgeMessage>();
		try {
			JSONArray jsonArray=new JSONArray(json);
			for(int i=0;i<jsonArray.length();i++){
				BridgeMessage msg=new BridgeMessage();
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				msg.setHandlerName(jsonObject.has("handlerName")?jsonObject.getString("handlerName"):null);
				msg.setCallbackId(jsonObject.has("callbackId")?jsonObject.getString("callbackId"):null);
				msg.setResponseData(jsonObject.has("responseData")?jsonObject.getString("responseData"):null);
				msg.setResponseId(jsonObject.has("responseId")?jsonObject.getString("responseId"):null);
				msg.setData(jsonObject.has("data")?jsonObject.getString("data"):null);
				list.add(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return list;
	}
	
	public String getResponseId() {
		return responseId;
	}

	public void setResponseId(String responseId) {
		this.responseId = responseId;
	}

	public String getResponseData() {
		return responseData;
	}

	public void setResponseData(String responseData) {
		this.responseData = responseData;
	}

	public String getCallbackId() {
		return callbackId;
	}

	public void setCallbackId(String callbackId) {
		this.callbackId = callbackId;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getHandlerName() {
		return handlerName;
	}

	public void setHandlerName(String handlerName) {
		this.handlerName = handlerName;
	}

	/**
	 * Null fields are left out, since put with a null value removes the key. Returns null only if
	 * serialisation throws.
	 */
	public String toJson() {
		JSONObject jo = new JSONObject();
		String data = null;
		try {
			jo.put("callbackId", getCallbackId());
			jo.put("data", getData());
			jo.put("handlerName", getHandlerName());
			jo.put("responseData", getResponseData());
			jo.put("responseId", getResponseId());
			data = jo.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}
	
	
}
