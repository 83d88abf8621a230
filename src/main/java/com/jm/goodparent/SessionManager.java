/*
 * Holds one app-wide cache directory through a single shared instance and builds a camera
 * subfolder under it. setCacheDir must run before getCameraCacheDir.
 */
package com.jm.goodparent;

import java.io.File;

/**
 * 应用会话信息：缓存目录
 */
public class SessionManager {

	private static final SessionManager INSTANCE = new SessionManager();

	private String cacheDir;

	public static SessionManager getInstance() {
		return INSTANCE;
	}

	public void setCacheDir(String cacheDir) {
		this.cacheDir = cacheDir;
	}

	/**
	 * 拍照图片的存放目录，不存在时创建
	 */
	public String getCameraCacheDir() {
		File dir = new File(cacheDir, "camera");
		dir.mkdirs();
		// The returned path ends with a separator, so callers can append a file name directly. The
		// result of mkdirs is ignored, so the path is returned even when the folder already
		// exists.
		return dir.getPath() + File.separator;
	}
}
