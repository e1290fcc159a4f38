/*
 * Records one cache key's per-value file lengths and state, and derives the file for each value
 * index. readLength fills lengths from journal fields and rejects a count mismatch or an
 * unparsable number with an IOException.
 */
package com.xyz.newad.hudong.cache.journal;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

// 缓存包装
final class Entry {

	final String key;
	final long[] lengths;// 各文件的大小

	boolean readable; // 是否可读
	CacheEditor currentEditor;// 当前的编辑器
	long sequenceNumber;// 该条缓存的序列号
	DiskCache cache;

	private Entry(DiskCache cache, String key) {
		this.cache = cache;
		this.key = key;

		// readLength requires exactly cache.valueCount fields.
		lengths = new long[cache.valueCount];
	}

	Entry(DiskCache cache, String key, byte unused) {
		this(cache, key);
	}

	/**
	 * 解析一份缓存记录中的文件大小
	 *
	 * @param strings -
	 * @throws IOException -
	 */
	void readLength(String[] strings) throws IOException {
		if (strings.length != cache.valueCount) {
			throw unexpectedJournalLine(strings);
		}
		try {
			for (int i = 0; i < cache.valueCount; i++) {
				lengths[i] = Long.parseLong(strings[i]);// 文件大小
			}
		} catch (NumberFormatException e) {
			throw unexpectedJournalLine(strings);
		}
	}

	private static IOException unexpectedJournalLine(String[] strings) throws IOException {
		throw new IOException("unexpected journal line: " + Arrays.toString(strings));
	}

	public File getCleanFile(int i) {
		// Example: key abc with index 1 gives abc.1 in the cache directory; getDirtyFile adds
		// .tmp, giving abc.1.tmp.
		return new File(cache.directory, key + "." + i);
	}

	public String lengthsToString() {
		StringBuilder result = new StringBuilder();
		for (long size : lengths) {
			// Each length is preceded by a space, so lengths 3 and 5 give " 3 5".
			result.append(' ').append(size);
		}
		return result.toString();
	}

	public File getDirtyFile(int i) {
		return new File(cache.directory, key + "." + i + ".tmp");
	}
}
