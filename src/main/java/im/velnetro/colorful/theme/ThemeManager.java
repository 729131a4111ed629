/*
 * Manages role theme packages in the app-private theme directory. downloadRoleTheme walks a role
 * list one index at a time and fetches each missing style zip, while ThemeDownloadCallback and
 * ThemeDownloadRetry schedule the next index on the given Handler. extractBundledThemes copies the
 * bundled theme_v9.apk files from assets into the same directory. getCurrentThemePath picks the
 * current role's theme.apk or, for operate types 12 and 14, one of those bundled packages.
 */
package im.velnetro.colorful.theme;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.lidroid.xutils.http.HttpHandler;
import com.velnetro.api.domain.UserRole;

import im.velnetro.colorful.activity.BaseActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.config.StoragePaths;
import im.velnetro.colorful.http.upload.FileDownloader;
import im.velnetro.colorful.util.CommonUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class ThemeManager {
	// 依次下载各角色的皮肤包
	public static HttpHandler downloadRoleTheme(final Handler handler,
			final BaseActivity activity, final List<UserRole> roles,
			final int roleIndex) {
		// Once roleIndex passes the end of the list, the chain stops and returns null.
		if (roles.size() > roleIndex) {
			// A role without an interest or style is skipped: the posted ThemeDownloadRetry runs
			// downloadRoleTheme for the next index after five seconds.
			if (roles.get(roleIndex).getInterest() == null
					|| TextUtils
							.isEmpty(roles.get(roleIndex).getInterest().getStyle())) {
				Runnable run = new ThemeDownloadRetry(activity, handler, roles, roleIndex);
				handler.postDelayed(run, 5000);
				return null;
			}
			// For style abc, the zip is fetched as abc.zip and saved under rolesChangeThemeDir as
			// abc.zip; the style counts as installed when a directory abc exists in the theme
			// directory.
			String style = roles.get(roleIndex).getInterest().getStyle();
			String remoteUrl = "http://imgcache.example/android/style/"
					+ style + ".zip";
			String fileSavePath = StoragePaths.rolesChangeThemeDir + style
					+ ".zip";
			String theDir = activity.getDir("theme", Context.MODE_PRIVATE)
					.getAbsolutePath();
			File zipFileStyle = new File(theDir + "/" + style);
			if (!zipFileStyle.exists()) {
				File zipFileDir = new File(StoragePaths.rolesChangeThemeDir);
				if (!zipFileDir.exists()) {
					zipFileDir.mkdirs();
				}
				// Downloading to a temp name means fileSavePath only appears after
				// ThemeDownloadCallback sees a 200 or 206 and renames the file.
				String tmpFilePath = fileSavePath + "temp";
				// The saved zip path is passed as both fileSavePath and zipFilePath, so the
				// callback unzips the renamed file.
				return FileDownloader.download(remoteUrl,
						tmpFilePath, new ThemeDownloadCallback(tmpFilePath, fileSavePath,fileSavePath, theDir, roleIndex,
						handler, activity, roles));

			} else {
				// An already-installed style is skipped at once by a synchronous recursive call
				// with no five-second delay; the inner call's handle goes to the activity, and
				// this call returns null.
				activity.uploadDownloadWithAutoCancel(downloadRoleTheme(handler,activity, roles,roleIndex + 1));
			}
		}
		return null;
	}

	/**
	 * Resolves to style/theme.apk under the app-private theme directory.
	 */
	private static String getThemeApkPath(String style) {
		String theDir = ColorfulApplication.getAppContext().getDir("theme", Context.MODE_PRIVATE).getAbsolutePath();
		return theDir + "/" + style + "/" + "theme.apk";
	}

	/**
	 * 复制文件到本地
	 * @param themeDirPath 目标目录
	 * @param from 资源地址
	 * @param to 目标地址
	 */
	private static void copyAssetToFile(String themeDirPath,String from,String to) {
		try {
			byte[] buffer = new byte[1024];
			int byteCount = 0;
			InputStream is = ColorfulApplication.getAppContext().getAssets().open(from);
			// createEntryFile creates the target's parent directories before the file is opened,
			// for example abc for abc/theme_v9.apk.
			OutputStream fos = new BufferedOutputStream(new FileOutputStream(ZipUtils.createEntryFile(themeDirPath, to)));
			while ((byteCount = is.read(buffer)) > 0) {// 循环从输入流读取
														// buffer字节
				fos.write(buffer, 0, byteCount);// 将读取的输入流写入到输出流
			}
			is.close();
			fos.flush();
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 是否已拥有皮肤包
	 * @return
	 */
	public static boolean hasCurrentTheme() {
		return new File(getCurrentThemePath()).exists();
	}

	/**
	 * 运营类型为12或14、不是默认兴趣且当前皮肤包不存在时，
	 * 改用户外或校园的theme_v9皮肤包
	 *
	 * @return
	 */
	public static String getCurrentThemePath() {
		int operateType;
		// Without a current role or interest there is no operate type to check, so the regular
		// theme.apk path is returned directly.
		if (ColorfulApplication.getCurrentRole() == null || ColorfulApplication.getCurrentRole().getInterest() == null) {
			return getThemeApkPath(getCurrentStyle());
		}
		operateType = ColorfulApplication.getCurrentRole().getInterest().getOperateType();
		boolean useFallbackTheme = (operateType == 12 || operateType == 14)
				&& (ColorfulApplication.getCurrentRole().getInterestId().longValue() != CommonUtils
				.getDefaultInterestId(ColorfulApplication.getAppContext()))
				&& !new File(getThemeApkPath(getCurrentStyle())).exists();
		// Example: operate type 14, a non-default interest and no theme.apk for the style return
		// college/theme_v9.apk if that file exists; if the fallback file is missing too, the
		// regular path is returned.
		if (useFallbackTheme) {
			if (operateType == 12) {
				if(new File(getThemeV9Path("outdoors")).exists()){
					return getThemeV9Path("outdoors");
				}
			} else {
				if (operateType == 14) {
					if(new File(getThemeV9Path("college")).exists()){
						return getThemeV9Path("college");
					}
				}
			}
		}
		return getThemeApkPath(getCurrentStyle());
	}

	/**
	 * Resolves to style/theme_v9.apk under the theme directory, the same layout that
	 * extractBundledThemes writes.
	 */
	private static String getThemeV9Path(String style) {
		String theDir = ColorfulApplication.getAppContext().getDir("theme", Context.MODE_PRIVATE).getAbsolutePath();
		return theDir + "/" + style + "/" + "theme_v9.apk";
	}

	/**
	 * 复制assets内默认的主题包到本地
	 */
	public static void extractBundledThemes() {
		// Starts empty, so a failed asset listing copies nothing.
		String[] allLocalThemes = new String[0];
		try {
			allLocalThemes = ColorfulApplication.getAppContext().getAssets().list("theme");
		} catch (IOException e) {
			e.printStackTrace();
		}
		String themeDirPath = ColorfulApplication.getAppContext().getDir("theme", Context.MODE_PRIVATE).getAbsolutePath();
		if(allLocalThemes.length>0) {
			for (String theme : allLocalThemes) {
				// An existing copy is kept, so an already-extracted theme is never overwritten
				// from assets.
				if (!new File(getThemeV9Path(theme)).exists()) {
					copyAssetToFile(themeDirPath,	"theme/" + theme + "/" + "theme_v9.apk", theme + "/" + "theme_v9.apk");
				}
			}
		}
	}

	/**
	 * Returns null when there is no current role or interest.
	 */
	private static String getCurrentStyle() {
		String style = null;
		if(ColorfulApplication.getCurrentRole() != null&&ColorfulApplication.getCurrentRole().getInterest()!=null){
			style = ColorfulApplication.getCurrentRole().getInterest().getStyle();
		}
		return style;
	}
}
