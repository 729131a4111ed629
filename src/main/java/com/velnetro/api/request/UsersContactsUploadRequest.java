/*
 * Describes a POST request that carries imei, mobiles and contactsNames as form parameters. The
 * caller fills these through the setters, wraps the request in UsersContactsUploadCall, and
 * receives a UsersContactsUploadResponse.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.ApiRequest;
import com.velnetro.api.response.UsersContactsUploadResponse;

import java.util.Map;

public class UsersContactsUploadRequest extends ApiRequest{

	private String imei;
	/**
	 * mobiles and contactsNames are each a single string. Any combining of several entries has to
	 * happen before the setters are called, because getParams sends each value as given.
	 */
	private String mobiles;
	private String contactsNames;


	public UsersContactsUploadRequest(String appkey) {
		super(appkey);
	}

	public void setImei(String imei) {
		this.imei = imei;
	}
	public void setMobiles(String mobiles) {
		this.mobiles = mobiles;
	}
	public void setContactsNames(String contactsNames) {
		this.contactsNames = contactsNames;
	}

    @Override
	public Map<String, String> getHeaders() {
		return headers;
	}

	@Override
	public int getMethod() {
		return Request.Method.POST;
	}

	@Override
	public Map<String, String> getParams() {
		if (imei!= null) {
			setParam("imei", valueToString(imei));
		}else{
            setParam("imei", "");
        }
		if (mobiles!= null) {
			setParam("mobiles", valueToString(mobiles));
		}else{
            setParam("mobiles", "");
        }
		if (contactsNames!= null) {
			setParam("contactsNames", valueToString(contactsNames));
		}else{
            setParam("contactsNames", "");
        }
		return params;
	}

	@Override
	public Map<String, String> getPathParams() {
		return pathParams;
	}

	@Override
	public Class<UsersContactsUploadResponse> getResponseClazz() {
		return UsersContactsUploadResponse.class;
	}

	@Override
	public String getRestUrl() {
		 return "http://api.example/v1/users/contacts/upload";
	}
}
