/*
 * Parses "k=v&k=v" strings into a lookup table; JniCall uses it for payment parameters.
 */
package com.sytafen.csdk;

import java.util.Enumeration;
import java.util.Hashtable;

public class ParametersParser {
	private Hashtable<String, String> prmMap = new Hashtable<String, String>();
	public ParametersParser(String prms)
	{
		if(prms != null)
		{
			String[] splits = prms.split("&");
			for(String item : splits)
			{
				// Splits at the first '=', so "a=b=c" maps a to "b=c"; items without '=' are
				// skipped and a repeated key keeps its last value.
				int pos = item.indexOf('=');
				if(pos == -1) continue;
				
				String key = item.substring(0, pos);
				String value = item.substring(pos + 1);
				prmMap.put(key, value);
			}
		}
	}
	public String getValue(String key)
	{
		return prmMap.get(key);
	}
	
	public Enumeration<String> getKeys()
	{
		return prmMap.keys();
	}
}
