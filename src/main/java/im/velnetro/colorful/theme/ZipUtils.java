/*
 * Extracts zip archives into a directory and maps slash-separated entry names to files inside it.
 * unzip checks each entry with isWithinDir and then builds its target through createEntryFile,
 * which ThemeManager also uses when copying assets.
 */
package im.velnetro.colorful.theme;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils {

	/**
	 * 解压缩zip文件到指定目录
	 * 
	 * @param zipPath
	 *            需要解压缩的文件
	 * @param descDir
	 *            解压缩的目标目录
	 * @return 0
	 * @throws IOException
	 */
	public static int unzip(File zipPath, String descDir) throws IOException {
		
		ZipFile zipFile = new ZipFile(zipPath);
		Enumeration<? extends ZipEntry> enu = zipFile.entries();
		ZipEntry zipElement;
		final int BUFFER = 1024;
		byte[] buf = new byte[BUFFER];
		while (enu.hasMoreElements()) {
			zipElement = enu.nextElement();
			// Directory entries are skipped, because createEntryFile creates the folders that the
			// files need.
			if (zipElement.isDirectory()) {
				continue;
			}
			// An entry that would resolve outside descDir aborts the whole extraction after the
			// archive is closed; files already written stay in place.
			if (!isWithinDir(descDir, zipElement.getName())) {
				zipFile.close();
				throw new IOException("Zip entry outside target directory: " + zipElement.getName());
			}
			File extractFile = createEntryFile(descDir, zipElement.getName());
			OutputStream os = new BufferedOutputStream(new FileOutputStream(
					extractFile));
			InputStream is = new BufferedInputStream(
					zipFile.getInputStream(zipElement));
			int readLen = 0;
			while ((readLen = is.read(buf, 0, BUFFER)) != -1) {
				os.write(buf, 0, readLen);
			}
			is.close();
			os.close();
		}
		zipFile.close();
		// Always returns 0; failures surface only as an IOException.
		return 0;
	}

	private static boolean isWithinDir(String descDir, String entryName) throws IOException {
		File base = new File(descDir).getCanonicalFile();
		String basePath = base.getPath();
		// The trailing separator stops a sibling path such as theme2 from matching the base theme
		// by prefix.
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		// Canonicalising resolves .. segments and links; for example, entry ../x under /data/theme
		// becomes /data/x and fails the check.
		String targetPath = new File(base, entryName).getCanonicalPath();
		return targetPath.startsWith(basePath);
	}

	/**
	 * 在指定目录下得到文件，并创建其所在的目录
	 * 
	 * @param descDir
	 *            该文件所在的目录名
	 * @param fileName
	 *            该文件的文件名, 带有路径
	 * @return 对应的文件
	 */
	public static File createEntryFile(String descDir, String fileName) {
		File file = null;
		// All segments but the last are folders: abc/res/theme.apk gives the folders abc/res under
		// descDir, created if missing, and the file name theme.apk.
		String[] dirs = fileName.split("/");
		file = new File(descDir);
		if (dirs.length > 1) {// 有文件目录
			for (int i = 0; i < dirs.length - 1; i++) {
				String dir = dirs[i];

				// 解决中文乱码的问题
				try {
					// Each segment is re-read from its ISO-8859-1 bytes as GB2312; ASCII names
					// come through unchanged.
					dir = new String(dir.getBytes("8859_1"), "GB2312");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				file = new File(file, dir);
			}
			if (!file.exists())
				file.mkdirs();

			// 解决中文乱码的问题
			fileName = dirs[dirs.length - 1];
			try {
				fileName = new String(fileName.getBytes("8859_1"), "GB2312");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			file = new File(file, fileName);
		} else {
			// A name without a slash lands directly in descDir; this method creates only the
			// folders, never the file itself.
			file = new File(file, fileName);
		}
		return file;
	}
}
