package com.bradeno.imageloader.main;

import android.graphics.drawable.Drawable;

/**
 * 图片加载配置，由FrescoConfigBuilder创建：磁盘缓存目录名和默认的占位图、失败图
 */
public class FrescoConfig
{

	final String diskDirName;

	final String smallDiskDirName;

	final Drawable placeholder;

	final Drawable failImage;

	FrescoConfig(FrescoConfigBuilder builder)
	{
		diskDirName = builder.diskDirName;
		smallDiskDirName = builder.smallDiskDirName;
		placeholder = builder.placeholder;
		failImage = builder.failImage;
	}

}
