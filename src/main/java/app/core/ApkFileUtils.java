/*
 * Helpers that find APK files by name and check whether a non-system app is installed.
 * isThirdPartyApp loads the installed non-system package names once per process into a volatile
 * list, using double-checked locking. removeInstalledPackage and addInstalledPackage then patch
 * that cached list by hand, but only once it exists. getTempApkFile and getApkFile map a name to a
 * path from FileManager.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ApkFileUtils {
	
	public static String tempApkSuffix = ".apk.tmp"; 
	public static String apkSuffix = ".apk"; 
	
	private static final String userAgent;
	private static volatile List<String> installedPackages = null;
	private static Map<String, Integer> packageCache = null; 
	
	static {
		userAgent = "DemoApp/Android/" + Build.VERSION.RELEASE + "/";
	}
	
	/**
	 * 判断包名所对应的非系统app是否已安装（已安装列表在首次调用时缓存）
	 * @param packageName 包名
	 * @return true 已安装
	 */
	public static Boolean isThirdPartyApp(Context context, String packageName) {
		// The second check inside the lock ensures that two threads racing here build the list
		// only once.
		if (installedPackages == null) {
			// 加锁设置属性
			synchronized (ApkFileUtils.class) {
				// 后面检查防止重复调用
				if (installedPackages == null) {
					List<String> packages = new ArrayList<String>();
					// 获取已安装app的列表，过滤掉系统app
					List<PackageInfo> installPkgInfos = context.getPackageManager()
							.getInstalledPackages(0);
					int pkgCount = installPkgInfos.size();
					for (int i = 0; i < pkgCount; i++){						
						PackageInfo pkgInfo = installPkgInfos.get(i);
						// Keeps only packages whose FLAG_SYSTEM bit is clear.
						if((pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
							packages.add(pkgInfo.applicationInfo.packageName);							
						}						
					}
					// The list is published only after it is fully built, so readers never see a
					// partial list.
					installedPackages = packages;
				}
			}
		}
		
		// 是否包含有对应的包名
		int size = installedPackages.size();
		for (int i = 0; i < size; i++) {
			if (installedPackages.get(i).equals(packageName))
				return true;
		}
		
		return false;
	}

	/**
	 * 删除已安装的app信息，removeInstalledPackage 和 addInstalledPackage 多数操作需要手动调用设置
	 */
	public static void removeInstalledPackage(String packageName) {
		// Before the first isThirdPartyApp call there is no cache, so this call and
		// addInstalledPackage do nothing.
		if (installedPackages != null)
			installedPackages.remove(packageName);
	}

	/**
	 * 手动增加已安装的app内容
	 */
	public static void addInstalledPackage(String packageName) {
		if (installedPackages != null && !installedPackages.contains(packageName)) {
			installedPackages.add(packageName);
		}
	}
	
	
	/**
	 * 获取临时的Apk文件
	 */
	public static File getTempApkFile(String fileName){
		// Dots become underscores, so "com.example.app" maps to "com_example_app.apk.tmp".
		fileName = fileName.replace(".", "_");
		File file = new File(FileManager.getApkFilePath(fileName + tempApkSuffix));
		return file;
	}
	
	/**
	 * 获取Apk文件
	 */
	public static File getApkFile(String fileName){
		fileName = fileName.replace(".", "_");
		File file = new File(FileManager.getApkFilePath(fileName + apkSuffix));
		return file;
	} 
	
}
