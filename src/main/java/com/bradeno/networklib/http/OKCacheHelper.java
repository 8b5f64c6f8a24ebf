/*
 * Keeps one static DiskLruCache in a directory chosen by initCache, so initCache must run before
 * saveCache or readCache. saveCache wraps a network response so that, as the caller reads the
 * body, each chunk is copied into a cache entry (or into a throwaway buffer when saveToLocal is
 * false) and logged. The entry is committed when the body is read to its end and aborted if a read
 * fails or the body is closed early. readCache rebuilds a plain 200 response from a stored entry.
 * Both use the cache key from the request's tag, which must be an OkRequestHelper.
 */
package com.bradeno.networklib.http;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.bradeno.networklib.util.StorageHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.DiskLruCache;
import okhttp3.internal.Util;
import okhttp3.internal.http.RealResponseBody;
import okhttp3.internal.io.FileSystem;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ForwardingSink;
import okio.ForwardingSource;
import okio.Okio;
import okio.Sink;
import okio.Source;
import okio.Timeout;

public class OKCacheHelper {
	/**
	 * Set by initCache; stays empty until then.
	 */
	private static String cachePath = "";;
	private static DiskLruCache cache = null;
	
	/**
	 * 初始化本地缓存目录
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public static void initCache(Context context) {
		try {
			// The cache directory is a sibling of the app cache dir, named OKHttpCache under its
			// parent.
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
				cachePath = context.getExternalCacheDir().getParent() + File.separator + "OKHttpCache";
			} else {
				cachePath = context.getCacheDir().getParent() + File.separator + "OKHttpCache";
			}
		} catch (Exception e) {
			// Fallback path, for example when the external cache dir cannot be resolved.
			e.printStackTrace();
			File file = StorageHelper.getStorageFile(context, "");
			if (file != null) {
				cachePath = file.getParent() + File.separator + "OKHttpCache";
			} else {
				cachePath = context.getCacheDir().getParent() + File.separator + "OKHttpCache";
			}
		}

		try {
			File file = new File(cachePath);
			if (!file.exists()) {
				file.mkdirs();
			}
			// Version 0, one value per entry (index 0 is used by saveCache and readCache), max
			// size 5242880 bytes, which is 5 MiB.
			cache = DiskLruCache.create(FileSystem.SYSTEM, file, 0, 1, 5242880L);
			// Counts every file in the directory, including the journal; more than 500 clears all
			// entries at once.
			if (cache.getDirectory().list().length > 500) {// 文件数超过500个 就全部清掉
				try {
					cache.evictAll();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 本地缓存网络请求结果的方法
	 */
	public static Response saveCache(final Response response, Request request, final boolean saveToLocal) {
		// On any exception the original response is returned unchanged.
		Response result = response;
		try {
			final OkRequestHelper helper = (OkRequestHelper) request.tag();
			final String key = helper.getCacheKey();
			
			// When not saving, bytes go into an in-memory Buffer that is never read, so
			// pass-through and logging still work.
			Sink sink = new Buffer();
			DiskLruCache.Editor editor = null;
			if (saveToLocal) {
				editor = cache.edit(key);
				// edit returns null while the same key is already being edited, so the response is
				// left unwrapped.
				if (editor == null) { return result; }
				sink = editor.newSink(0);
			}
			
			final DiskLruCache.Editor finalEditor = editor;
			// Closing this sink commits the entry, which happens only when the body is read to its
			// end.
			Sink cacheWriter = new ForwardingSink(sink) {
				@Override
				public void close() throws IOException {
					super.close();
					if (saveToLocal) {
						if (finalEditor != null) {finalEditor.commit();}
					}
				}
			};
			
			// Nested responses lose their bodies so only the outer body is streamed; that body is
			// later replaced by one reading through fromNetworkSource.
			Response networkResponse = response.newBuilder().request(request).priorResponse(stripBody(response.priorResponse())).cacheResponse(stripBody(response.cacheResponse())).networkResponse(stripBody(response.networkResponse())).build();
			// 用来读网络数据流
			final BufferedSource networkSource = networkResponse.body().source();
			// 用来写缓存
			final BufferedSink cacheBody = Okio.buffer(cacheWriter);
			
			// 读网络数据流、并同时写缓存，返回responseBody
			Source fromNetworkSource = new Source() {
				// Ensures commit or abort happens at most once.
				private boolean cacheRequestClosed;
				
				@Override
				public long read(Buffer sink, long byteCount) throws IOException {
					long bytesRead;
					try {
						bytesRead = networkSource.read(sink, byteCount);
					} catch (IOException e) {
						if (!cacheRequestClosed) {
							cacheRequestClosed = true;
							// A failed read aborts the entry so no truncated data stays cached.
							abortQuietly(finalEditor);
						}
						throw e;
					}
					
					if (bytesRead == -1) {// This source is exhausted.
						if (!cacheRequestClosed) {
							cacheRequestClosed = true;
							// End of stream: closing cacheBody flushes the remaining bytes and
							// commits.
							cacheBody.close();
						}
						return bytesRead;
					}
					
					// Copies just the newly read bytes from the end of sink; if sink now holds 100
					// bytes and 50 were read, it copies from offset 50, length 50.
					sink.copyTo(cacheBody.buffer(), sink.size() - bytesRead, bytesRead);
					
					ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
					// copyTo does not consume, so this logs whatever is still buffered, which
					// after earlier emits may be only the unwritten tail.
					cacheBody.buffer().copyTo(byteArrayOutputStream);
					
					// Logging is skipped at 1048576 bytes or more.
					if (byteArrayOutputStream.size() < 1024 * 1024) {// 如果超过1024*1024 就不打印了
						try {
							helper.printLog(byteArrayOutputStream.toString());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					
					// 开始缓存
					cacheBody.emitCompleteSegments();
					return bytesRead;
				}
				
				@Override
				public Timeout timeout() {
					return networkSource.timeout();
				}
				
				@Override
				public void close() throws IOException {
					// Closing early tries to drain the rest within 100 ms; draining reaches end of
					// stream and commits, otherwise the entry is aborted.
					if (!cacheRequestClosed && !Util.discard(this, 100, TimeUnit.MILLISECONDS)) {
						cacheRequestClosed = true;
						abortQuietly(finalEditor);
					}
					networkSource.close();
				}
			};
			
			// 重新封装response
			result = networkResponse.newBuilder().body(new RealResponseBody(networkResponse.headers(), Okio.buffer(fromNetworkSource))).build();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	private static void abortQuietly(DiskLruCache.Editor editor) {
		// Null when saveToLocal was false, so nothing to abort.
		if (editor == null) { return; }
		try {
			editor.abort();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns null or bodiless responses as they are.
	 */
	private static Response stripBody(Response response) {
		return response != null && response.body() != null ? response.newBuilder().body(null).build() : response;
	}
	
	/**
	 * 从本地获取缓存数据
	 */
	public static Response readCache(Request request) {
		try {
			OkRequestHelper helper = (OkRequestHelper) request.tag();
			String cacheKey = helper.getCacheKey();
			final DiskLruCache.Snapshot snapshot = cache.get(cacheKey);
			// Cache miss.
			if (snapshot == null) { return null; }
			
			Source source = snapshot.getSource(0);
			
			// wrap the snapshot in another Source that closes the snapshot
			// when it is closed.
			final BufferedSource bufferedSource = Okio.buffer(new ForwardingSource(source) {
				@Override
				public void close() throws IOException {
					// The snapshot is closed before its source.
					snapshot.close();
					super.close();
				}
			});
			
			// Only the body bytes are stored, so the rebuilt response always has HTTP/1.1, code
			// 200, no headers, no content type and length -1.
			Response cacheResponse = new Response.Builder()
					.request(request)
					.protocol(Protocol.HTTP_1_1)
					.code(200)
					.body(new ResponseBody() {
						@Override
						public MediaType contentType() {
							return null;
						}
						
						@Override
						public long contentLength() {
							return -1l;
						}
						
						@Override
						public BufferedSource source() {
							return bufferedSource;
						}
					}).build();
			return cacheResponse;
		} catch (IOException e) {

		}
		// Reached when an IOException occurs.
		return null;
	}
	
}
