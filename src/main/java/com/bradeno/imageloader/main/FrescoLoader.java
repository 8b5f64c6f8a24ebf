package com.bradeno.imageloader.main;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.image.ImageInfo;

import java.io.File;

/**
 * 图片加载：网络图片、资源图片和本地文件都经Fresco加载到SimpleDraweeView
 */
public class FrescoLoader
{

	private static FrescoLoader instance;

	private FrescoConfig config;

	private FrescoLoader()
	{

	}

	public static synchronized FrescoLoader getInstance()
	{
		if (instance == null)
		{
			instance = new FrescoLoader();
		}
		return instance;
	}

	/**
	 * 初始化Fresco，在Application中调用一次
	 */
	public void init(Context context, FrescoConfig config)
	{
		this.config = config;
		DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(context)
				.setBaseDirectoryPath(context.getCacheDir())
				.setBaseDirectoryName(config.diskDirName)
				.build();
		DiskCacheConfig smallDiskCacheConfig = DiskCacheConfig.newBuilder(context)
				.setBaseDirectoryPath(context.getCacheDir())
				.setBaseDirectoryName(config.smallDiskDirName)
				.build();
		// 图片数据放在Java堆中并用Java转码，不依赖图片管线的本地库
		ImagePipelineConfig pipelineConfig = ImagePipelineConfig.newBuilder(context)
				.setMainDiskCacheConfig(diskCacheConfig)
				.setSmallImageDiskCacheConfig(smallDiskCacheConfig)
				.setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
				.setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
				.build();
		Fresco.initialize(context, pipelineConfig);
	}

	public void loadImageFromWeb(SimpleDraweeView view, String url, ControllerListener<ImageInfo> listener)
	{
		load(view, url == null ? null : Uri.parse(url), listener);
	}

	public void loadImageFromResource(SimpleDraweeView view, int resId, ControllerListener<ImageInfo> listener)
	{
		load(view, UriUtil.getUriForResourceId(resId), listener);
	}

	public void loadImageFromLocalFile(SimpleDraweeView view, String path, ControllerListener<ImageInfo> listener)
	{
		load(view, Uri.fromFile(new File(path)), listener);
	}

	private void load(SimpleDraweeView view, Uri uri, ControllerListener<ImageInfo> listener)
	{
		// 控件自己没有设占位图时，用配置中的默认占位图和失败图
		GenericDraweeHierarchy hierarchy = view.getHierarchy();
		if (!hierarchy.hasPlaceholderImage())
		{
			hierarchy.setPlaceholderImage(copy(config.placeholder));
			hierarchy.setFailureImage(copy(config.failImage));
		}
		DraweeController controller = Fresco.newDraweeControllerBuilder()
				.setUri(uri)
				.setOldController(view.getController())
				.setControllerListener(listener)
				.build();
		view.setController(controller);
	}

	/**
	 * 每个控件用默认图的一个副本，避免多个控件共用同一个Drawable
	 */
	private Drawable copy(Drawable drawable)
	{
		if (drawable == null || drawable.getConstantState() == null)
		{
			return drawable;
		}
		return drawable.getConstantState().newDrawable();
	}

}
