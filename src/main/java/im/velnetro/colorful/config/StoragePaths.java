/*
 * Builds the app's storage paths once, at class load, under a Velnetro folder on external storage,
 * each below a per-user folder taken from CommonUtils. dbDir alone has no trailing slash, and
 * appVersionDir leaves out the storage root.
 */
package im.velnetro.colorful.config;

import android.os.Environment;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.CommonUtils;

/**
 * No method here creates the directories; the fields are only path strings.
 */
public class StoragePaths {

    /**
     * Must stay above the fields that call buildPath: static fields initialize in textual order,
     * and buildPath reads rootDir, which would still be null if declared later.
     */
    public static final String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Velnetro/";

    /** 语音目录 **/
    public static final String voiceDir = buildPath("voice/");

    /** 视频目录 **/
    public static final String videoDir = buildPath("video/");

    /** 图片目录 **/
    public static final String imageDir = buildPath("image/");

    /** 收藏库目录 **/
    public static final String favoriteDir = buildPath("favorite/");

    /** 数据库目录 **/
    public static final String dbDir = buildPath("db");

    /** 静态地图图片目录 **/
    public static final String mapImageDir = buildPath("map/image/");

    /** 视频缩略图目录 **/
    public static final String videoImageDir = buildPath("video/image/");

    /** 程序文件目录 **/
    public static final String appDir = buildPath("app/");

    /** 不含存储根路径的程序文件目录 **/
    public static final String appVersionDir = "/Velnetro/"+ CommonUtils.getUserFolder(ColorfulApplication.getAppContext())+"/app/";
    /**
     * 临时图片目录
     */
    public static final String tempImageDir = buildPath("image/temp/");

    /**
     * The save tree nests its temp and recorder folders under save/temp/; for example
     * saveTempVideoRecorderDir ends in save/temp/VideoRecorder/ below the user folder.
     */
    public static final String saveDir = buildPath("save/");
    public static final String saveTempDir = buildPath("save/temp/");
    public static final String saveTempVideoRecorderDir = buildPath("save/temp/VideoRecorder/");
    public static final String saveTempHlsRecorderDir = buildPath("save/temp/HLSRecorder/");
    public static final String saveImageDir = buildPath("save/image/");
    public static final String saveVideoDir = buildPath("save/video/");

    /**
     * Role-change media folders share the roles/change/ prefix, one each for images, video and
     * themes.
     */
    public static final String rolesChangeImageDir = buildPath("roles/change/image/");
    public static final String rolesChangeVideoDir = buildPath("roles/change/video/");
    public static final String rolesChangeThemeDir = buildPath("roles/change/theme/");

    public static final String routeTempDir = buildPath("route/temp/");

    /**
     * All paths are fixed once, when the class loads, using the user folder at that moment. The
     * application context must already exist. For example, "voice/" becomes
     * "<external>/Velnetro/<userFolder>/voice/".
     */
    private static String buildPath(String subPath) {
        return rootDir + CommonUtils.getUserFolder(ColorfulApplication.getAppContext()) + "/" + subPath;
    }

}
