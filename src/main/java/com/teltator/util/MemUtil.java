/*
 * Reports free and total bytes for external storage and for the data partition by multiplying
 * StatFs block counts by block size. External figures stay 0 unless SDUtil reports the card ready.
 */
package com.teltator.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class MemUtil {
	/**
	 * 可用的SDCARD存储空间大小
	 * 
	 * @return 0:noSDCARD The unit: Byte
	 */
	public static long getAvailableExternalMemorySize() {
		long size = 0;
		if (SDUtil.isSDCardReady()) {
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long availableBlocks = stat.getAvailableBlocks();
			// The multiplication is done in long, so large volumes fit. For example, 1,000,000
			// blocks of 4096 bytes gives 4,096,000,000, which is beyond int range.
			size = availableBlocks * blockSize;
		}
		return size;
	}

	/**
	 * 可用的内部存储空间大小;
	 * 
	 * @return The unit: Byte
	 */
	public static long getAvailableInternalMemorySize() {
		// There is no readiness check here; the data directory is queried directly.
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return availableBlocks * blockSize;
	}

	/**
	 * SDCARD总存储大小
	 * 
	 * @return 0:noSDCARD The unit: Byte
	 */
	public static long getTotalExternalMemorySize() {
		long size = 0;
		if (SDUtil.isSDCardReady()) {
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long totalBlocks = stat.getBlockCount();
			size = totalBlocks * blockSize;
		}
		return size;
	}

	/**
	 * 手机ROM总存储大小
	 * 
	 * @return The unit: Byte
	 */
	public static long getTotalInternalMemorySize() {
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();
		return totalBlocks * blockSize;
	}
}
