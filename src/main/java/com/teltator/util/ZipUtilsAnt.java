/*
 * Creates and extracts zip archives with Ant's zip classes, using GBK entry names, reporting
 * messages and rounded percentages through an IProgressCallback whose isRun is polled to stop
 * early. Compression recurses through addFilesToZip, naming entries relative to a base folder and
 * measuring bytes against a total from FileUtils.getSize, kept in the static processedBytes that
 * each zip overload resets. Extraction counts entries first, then writes each one that stays
 * inside the output folder.
 */
package com.teltator.util;

import com.teltator.filemanager.i.IProgressCallback;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;
import org.apache.tools.zip.ZipOutputStream;

/**
 * zip工具类,基于ant
 * 
 */
public class ZipUtilsAnt {

	/**
	 * Bytes added so far in the current compression run, summed across recursive calls; each zip
	 * overload sets it to 0 before walking.
	 */
	private static double processedBytes = 0;

	/**
	 * Adds file, or each child of a folder, to out; returns false when isRun turns false or any
	 * exception occurs, leaving the caller to close out.
	 */
	private static boolean addFilesToZip(File file, String saveFilePath, ZipOutputStream out,
			IProgressCallback callback, long totalSize) {
		File[] fileList = null;
		if (file.isDirectory()) {
			fileList = file.listFiles();
		} else {
			fileList = new File[] { file };
		}
		try {
			byte[] buf = new byte[1024];
			for (File resFile : fileList) {
				if (false == callback.isRun()) {
					return false;
				}
				if (!resFile.isDirectory()) {
					ZipLog.log("ZipUtilsAnt", "zipFile", "file name:" + resFile.getName());
					// The entry name drops the base and the separator after it: base /sd/docs and
					// file /sd/docs/a/b.txt give a/b.txt.
					String relativePath = resFile.getPath().substring(saveFilePath.length() + 1);
					FileInputStream inPutStream = new FileInputStream(resFile);
					BufferedInputStream bufferedInPutStream = new BufferedInputStream(inPutStream);
					try {
						out.putNextEntry(new ZipEntry(relativePath));
						int len;
						while ((len = bufferedInPutStream.read(buf)) > 0) {
							out.write(buf, 0, len);
						}
					} finally {
						inPutStream.close();
					}

					processedBytes += resFile.length();
					// Example: 300 of 1200 total bytes gives 0.25, then 25 after scaling and rint.
					double rate = processedBytes / totalSize;
					rate = rate * 100;
					callback.sendProgress((int) Math.rint(rate));
				} else {
					// A folder gets its own entry ending in /, then its contents are added under
					// the same base.
					String relativePath = resFile.getPath().substring(saveFilePath.length() + 1) + "/";
					out.putNextEntry(new ZipEntry(relativePath));
					// A cancel or failure inside a subdirectory ends the caller's loop too.
					if (false == addFilesToZip(resFile, saveFilePath, out, callback, totalSize)) {
						return false;
					}
				}
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			ZipLog.log("ZipUtilsAnt", "zipFile", e.getMessage());
			return false;
		}
	}

	/**
	 * 解压zip文件，支持中文
	 * 
	 * @param zipFileName
	 *            zip文件全路径
	 * @param outputDirectory
	 *            解压目标目录
	 * @param callback
	 */
	public static boolean unZip(String zipFileName, String outputDirectory, IProgressCallback callback) {

		// A trailing backslash lets entry names be joined directly; it is normalised below with
		// the rest, so /sd/out becomes /sd/out/.
		if (!outputDirectory.endsWith("\\")) {
			outputDirectory += "\\";
		}

		ZipFile zipFile = null;
		try {
			byte[] bytBuf = new byte[1024];

			String baseDirPath = outputDirectory.replace("\\\\", System.getProperty("file.separator", null));
			baseDirPath = baseDirPath.replace("\\", System.getProperty("file.separator", null));
			File baseDir = new File(baseDirPath);

			// Names are decoded as GBK, matching the encoding the zip methods here write.
			zipFile = new ZipFile(new File(zipFileName), "GBK");
			Enumeration<ZipEntry> zipEntrys = zipFile.getEntries();
			// This second enumeration is used only to count entries for the progress denominator.
			Enumeration<ZipEntry> zipEntrysNum = zipFile.getEntries();

			double sumRate = 0;
			while (zipEntrysNum.hasMoreElements()) {
				if (false == callback.isRun()) {
					return false;
				}
				zipEntrysNum.nextElement();
				sumRate++;
			}
			double rate = 0;

			while (zipEntrys.hasMoreElements()) {
				if (false == callback.isRun()) {
					return false;
				}
				ZipEntry zipEntry = zipEntrys.nextElement();

				try {
					// Encrypted entries are reported without being written; every entry, written
					// or not, advances progress.
					if (!zipEntry.getGeneralPurposeBit().usesEncryption()) {
						String outFilePath = outputDirectory + zipEntry.getName();
						outFilePath = outFilePath.replace("\\\\", System.getProperty("file.separator", null));
						outFilePath = outFilePath.replace("\\", System.getProperty("file.separator", null));
						File outFile = new File(outFilePath);
						// A path escaping the output folder is thrown as IOException so the catch
						// below reports that entry and extraction goes on.
						if (!isInsideDir(baseDir, outFile)) {
							throw new IOException("entry outside output directory: " + zipEntry.getName());
						}
						if (!zipEntry.isDirectory()) {
							if (!outFile.getParentFile().exists()) {
								outFile.getParentFile().mkdirs();
							}
							OutputStream outPutStream = new FileOutputStream(outFile);
							InputStream inSteam = zipFile.getInputStream(zipEntry);
							try {
								int len;
								while ((len = inSteam.read(bytBuf)) > 0) {
									outPutStream.write(bytBuf, 0, len);
								}
							} finally {
								outPutStream.close();
								inSteam.close();
							}
						} else {
							outFile.mkdirs();
						}
						callback.sendMsg(zipEntry.getName() + " " + callback.getString(2131099734));
					} else {
						callback.sendMsg(zipEntry.getName() + " " + callback.getString(2131099736));
					}
				} catch (IOException e) {
					callback.sendMsg(zipEntry.getName() + " " + callback.getString(2131099735));
				}
				rate++;
				// Example: entry 2 of 8 gives 2/8*100 = 25.
				double progress = (rate / sumRate) * 100;
				ZipLog.log("ZipUtilsAnt", "unzip progress:" + rate + "/" + sumRate);
				callback.sendProgress((int) Math.rint(progress));
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			ZipFile.closeQuietly(zipFile);
		}
		return false;
	}

	/**
	 * Unlike the RarUtils helper, an IOException while resolving paths propagates, and unZip
	 * reports it for that entry.
	 */
	private static boolean isInsideDir(File dir, File file) throws IOException {
		String base = dir.getCanonicalPath();
		String path = file.getCanonicalPath();
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return path.equals(base) || path.startsWith(prefix);
	}

	/**
	 * For a folder the base is the folder itself, so its own name is not stored; for a file the
	 * base is its parent, leaving just the file name.
	 */
	public static boolean zip(String sourceFilePath, String outputFileName, IProgressCallback callback) {
		ZipOutputStream out = null;
		processedBytes = 0;
		try {
			out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(outputFileName)));
			out.setEncoding("GBK");
			File file = new File(sourceFilePath);

			long totalSize = FileUtils.getSize(file);
			String saveFilePath = file.isDirectory() ? file.getPath() : file.getParent();

			if (false == addFilesToZip(file, saveFilePath, out, callback, totalSize)) {
				return false;
			}
			return true;
		} catch (Exception e) {
			return false;
		} finally {
			if (out != null) {
				try {
					// close() ends the open entry, if any, and also runs when nothing was written or a failure
					// occurred.
					out.close();
				} catch (IOException e) {
					// The finally's return overrides the try's result, so a failed close yields
					// false.
					return false;
				}
			}
		}
	}

	/**
	 * 压缩文件和文件夹
	 * 
	 * @param files
	 *            要压缩的文件和文件夹
	 * @param outputFileName
	 *            压缩后的zip文件名
	 * @param callback
	 * @return 压缩成功返回：true 压缩失败返回：false
	 */
	public static boolean zip(ArrayList files, String outputFileName, IProgressCallback callback) {
		ZipOutputStream out = null;
		processedBytes = 0;
		// Sizes are summed first so one percentage runs from 0 to 100 across every item.
		long totalSize = 0;
		for (int i=0;i<files.size();i++) {
			File file = new File(((File)files.get(i)).getPath());
			totalSize += FileUtils.getSize(file);
		}
		try {
			out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(outputFileName)));
			out.setEncoding("GBK");
			for (int i = 0; i < files.size(); i++) {
				if (false == callback.isRun()) {
					return false;
				}
				File file = new File(((File)files.get(i)).getPath());
				// Each item has its own base, so /sd/a.txt is stored as a.txt and the contents of
				// /sd/pics sit at the archive root without a pics/ prefix.
				String saveFilePath = file.isDirectory() ? file.getPath() : file.getParent();
				if (false == addFilesToZip(file, saveFilePath, out, callback, totalSize)) {
					return false;
				}
			}
			return true;
		} catch (Exception e) {
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					return false;
				}
			}
		}
	}
}
