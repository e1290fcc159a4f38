/*
 * Holds a disk cache's fixed settings, its directory and file count per entry, set once at
 * construction.
 */
package com.xyz.newad.hudong.cache.journal;

import java.io.File;

// 磁盘缓存：缓存目录与每条缓存的文件数
public final class DiskCache {

	final File directory;// 缓存目录
	final int valueCount;// 每条缓存的文件数

	public DiskCache(File directory, int valueCount) {
		this.directory = directory;
		this.valueCount = valueCount;
	}
}
