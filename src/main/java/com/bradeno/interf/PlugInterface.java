/*
 * Declares plugin management: listing available plugins, installing one from the cloud, assets or
 * file system with progress reporting, making sure a plugin is started and refreshing plugins.
 * Plugin descriptions travel as public-field records whose state starts as not installed.
 */
package com.bradeno.interf;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface PlugInterface {

	public enum InstallType {
		Cloud,
		Assets,
		FileSystem
	};

	public static interface PlugQueryCallback {

		/**
		 * Delivers the queried plugins in one list; failures arrive as a reason string instead.
		 */
		public void onSuccess(List<TfPlugInfo> plugs);

		public void onFailed(String reason);

		/*
		 * @param plugId
		 * 
		 * @param para, 插件所对应的para的map
		 */
		public void onPlugExtra(String plugId, Map<String, String> para);
	}

	public static interface PluginInstallCallback {

		public void onSuccess();

		public void onFailed(String reason);

		/**
		 * Reports bytes received so far against the total while a bundle downloads.
		 */
		public void onDownloadProgress(long current, long total);
	}

	public static class TfPlugInfo {
		public String app_id;
		public String container_id;
		public String icon;
		public List<String> identification;
		public String info;
		public String installedVersion;
		public String keywords;
		public Map<String, String> para;
		public String plug_id;
		public String plug_name;
		public String version;
		public String weight;
		/**
		 * Starts as not installed until the code filling the record sets another state.
		 */
		public PlugState plugState = PlugState.STATE_NONE;
		/**
		 * Starts empty rather than null, so callers can add entries without a null check.
		 */
		public Map<String, String> extraParam = new HashMap<>();
	}

	public static enum PlugState {
		/*
		 * 未安装状态
		 */
		STATE_NONE,
		STATE_ACTIVE,
		STATE_INSTALLED,
		STATE_RESOLVED,
		/**
		 * 被限制使用
		 */
		STATE_LIMIT
	}

	void queryPlugList(PlugQueryCallback callback);

	void installBundleNoCondition(InstallType type, String bundleUrl, String info, PluginInstallCallback callback);

	/**
	 * 保证指定的插件已经启动
	 */
	boolean makeSurePluginStarted(String plugId);
	
	/**
	 * 刷新插件
	 */
	void refleshPlugin();

}
