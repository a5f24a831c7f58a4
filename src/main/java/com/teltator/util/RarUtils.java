/*
 * Extracts a RAR archive into a destination folder with the unrar library, sending per-entry
 * messages and rounded percentage progress through an IProgressCallback and stopping early when
 * its isRun returns false. Encrypted archives are refused before any entry is read; within the
 * walk, encrypted entries are only reported and entries resolving outside the destination are
 * skipped. The result is true only when the header loop runs to its end.
 */
package com.teltator.util;

import com.teltator.filemanager.i.IProgressCallback;

import de.innosystec.unrar.Archive;
import de.innosystec.unrar.exception.RarException;
import de.innosystec.unrar.rarfile.FileHeader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class RarUtils {

	public static boolean decompressionRarFiles(File rarFile, String destDirPath, IProgressCallback callback) {

		if (null == rarFile) {
			ZipLog.log("RarUtils", "decompressionRarFiles", "rarFile == null");
			return false;
		}

		Archive archive = null;

		int fileNum = 0;

		try {
			archive = new Archive(rarFile);

			// The header count is the progress denominator; with zero headers the loop never runs,
			// so nothing divides by it.
			fileNum = archive.getFileHeaders().size();
			
		} catch (RarException e) {
			ZipLog.log("RarUtils", "decompressionRarFiles", "catch RarException->"+e.getMessage());
			return false;
		} catch (IOException e) {
			ZipLog.log("RarUtils", "decompressionRarFiles", "catch IOException->"+e.getMessage());
			return false;
		}
		
		double sumRate = fileNum;

		if (archive.isEncrypted()) {
			ZipLog.log("RarUtils", "decompressionRarFiles", "archive.isEncrypted()");
			try {
				archive.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return false;
		}
		FileHeader fh = null;
		File out = null;

		String allFileName;
		String rootPath = "";
		double cuNum = 0;

		try {
			fh = archive.nextFileHeader();
			while (fh != null) {

				// Cancellation is checked before each entry; the finally block below still closes
				// the archive.
				if (false == callback.isRun()) {
					ZipLog.log("RarUtils", "decompressionRarFiles", "!FileManagerActivity.isIfRun()");
					return false;
				}

				byte[] bytes = fh.getFileNameByteArray();
				String rarEntryName = fh.getFileNameString();
				
				// names containing a zero byte are stored as unicode names
				for (int i = 0; i < bytes.length; i++) {
					if(bytes[i]==0){
						rarEntryName = fh.getFileNameW();
						break;
					}
				}
				
				// Backslashes, doubled or single, become the platform separator in both the
				// destination and the entry name, so an entry stored as docs\a.txt becomes
				// docs/a.txt.
				destDirPath = destDirPath.replace("\\\\", System.getProperty("file.separator", null));
				destDirPath = destDirPath.replace("\\", System.getProperty("file.separator", null));
				rarEntryName = rarEntryName.replace("\\\\", System.getProperty("file.separator", null));
				rarEntryName = rarEntryName.replace("\\", System.getProperty("file.separator", null));

				// The name is appended with no separator in between, so destDirPath must end with
				// one.
				allFileName = destDirPath + rarEntryName;

				// An entry resolving outside the destination, for instance through .., is reported
				// and counted for progress but never written.
				if (!isInsideDir(new File(destDirPath), new File(allFileName))) {
					ZipLog.log("RarUtils", "decompressionRarFiles", "entry outside destination directory ->" + rarEntryName);
					callback.sendMsg(rarEntryName + " " + callback.getString(2131099735));
					cuNum++;
					callback.sendProgress((int) Math.rint((cuNum / sumRate) * 100));
					fh = archive.nextFileHeader();
					continue;
				}

				int end = allFileName.lastIndexOf(System.getProperty("file.separator", null));
				if (end != -1) {
					rootPath = allFileName.substring(0, end);
				}

				try {
					File dir = new File(rootPath);

					if (!dir.exists()) {
						dir.mkdirs();
					}
				} catch (RuntimeException e) {
					ZipLog.log("RarUtils", "decompressionRarFiles", "dir.mkdirs() catch RuntimeException ->"+e.getMessage());
					return false;
				}

				if (fh.isDirectory()) {
					// directory entries have nothing to extract
				} else if (fh.isEncrypted()) {
					// An encrypted entry only gets a message; it still advances progress below.
					callback.sendMsg(rarEntryName + " " + callback.getString(2131099736));
				} else {
					out = new File(destDirPath + rarEntryName);

					FileOutputStream s = null;

					try {
						s = new FileOutputStream(out);

						// Failures while creating or filling the output are reported for this
						// entry and the loop moves on.
						archive.extractFile(fh, s);

						callback.sendMsg(rarEntryName + " " + callback.getString(2131099734));
						
					} catch (FileNotFoundException e) {
						ZipLog.log("RarUtils", "decompressionRarFiles", "s = new FileOutputStream(out) catch FileNotFoundException ->"+e.getMessage());
						callback.sendMsg(rarEntryName + " " + callback.getString(2131099735));
					} catch (RarException e) {
						ZipLog.log("RarUtils", "decompressionRarFiles", "s = new FileOutputStream(out) catch RarException ->"+e.getMessage());
						callback.sendMsg(rarEntryName + " " + callback.getString(2131099735));
					} finally {
						if (s != null) {
							try {
								// A failure to close the output stream ends the whole extraction
								// with false.
								s.close();
							} catch (IOException e) {
								ZipLog.log("RarUtils", "decompressionRarFiles", "os.close() catch IOException ->"+e.getMessage());
								return false;
							}
						}
					}
				}

				cuNum++;
				// Example: after the 3rd of 4 entries, 3/4*100 = 75, rounded by rint before it is
				// sent.
				double rate = (cuNum / sumRate) * 100;
				
				ZipLog.log("RarUtilst", "unrar progress:" + cuNum + "/" + sumRate);
				
				callback.sendProgress((int) Math.rint(rate));

				fh = archive.nextFileHeader();
			}
		} catch (RuntimeException e) {
			ZipLog.log("RarUtils", "decompressionRarFiles", "catch RuntimeException ->"+e.getMessage());
			return false;
		} finally {
			try {
				archive.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	/**
	 * Compares canonical paths, which resolve .. and links; inside means equal to the folder or
	 * starting with its path plus a separator, so /out2/x is not inside /out. An IOException
	 * counts as outside.
	 */
	private static boolean isInsideDir(File dir, File file) {
		try {
			String base = dir.getCanonicalPath();
			String path = file.getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return path.equals(base) || path.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}
}
