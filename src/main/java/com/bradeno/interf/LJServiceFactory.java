/*
 * Looks up services from a plugin framework by building a filter string from key/value conditions
 * and asking a service agent for an instance of the requested type. The public helpers filter on
 * the service name; every path ends in the private lookup, which either returns a non-null service
 * or throws.
 */
package com.bradeno.interf;

import android.content.Context;

import java.util.Hashtable;

import org.zenlavia.Bundle.OSGIServiceAgent;
import org.zenlavia.app.FrameworkFactory;
import org.osgi.framework.BundleContext;

public class LJServiceFactory {
	/**
	 * Builds "(k1=v1,k2=v2)": a comma goes before every entry after the first, since only then is
	 * the buffer longer than "(". For the single entry serviceName=pay the filter is
	 * "(serviceName=pay)"; an empty table gives "()". Hashtable order decides entry order.
	 */
	public static <T> T getService(Context context, Class<T> cls, Hashtable<String, String> conditions) throws Exception {
		StringBuilder b = new StringBuilder();
		b.append("(");
		
		for (String condition : conditions.keySet()) {
			if (b.length() > 1) b.append(",");
			b.append(condition + "=");
			b.append(conditions.get(condition));
		}
		
		b.append(")");
		
		return getService(context, cls, b.toString());
	}
	
	public static Interface getPlugInterface(Context context, String plugId) throws Exception {
		Hashtable<String, String> h = new Hashtable<>();
		h.put("serviceName", plugId);
		return getService(context, Interface.class, h);
	}
	
	public static CommonInterface getCommonInterface(Context context, String name) throws Exception {
		Hashtable<String, String> h = new Hashtable<>();
		h.put("serviceName", name);
		return getService(context, CommonInterface.class, h);
	}
	
	private static <T> T getService(Context context, Class<T> cls, String condition) throws Exception {
		// Probes for the framework class so a build without the framework fails with a runtime
		// exception instead of a class-loading error at the calls below.
		boolean sdkAvaiable = false;
		try {
			Class.forName("org.zenlavia.app.FrameworkFactory");
			sdkAvaiable = true;
		} catch (Throwable e) {
		}
		if(sdkAvaiable == false)
			throw new RuntimeException("not implemented");
		
		Object obj = null;
		try{
			BundleContext bundleContext = FrameworkFactory.getInstance().start(null,context).getSystemBundleContext();
			OSGIServiceAgent<T> agent = new OSGIServiceAgent<>(bundleContext, cls, condition, OSGIServiceAgent.real_time);
			obj = agent.getService();
		}catch(Exception e){
			e.printStackTrace();
		}
		if(obj == null) 
			throw new Exception("no such service");
		
		return (T)obj;
	}
}
