/*
 * Helpers that measure, list and delete files under a directory path. getDirSize recurses through
 * subdirectories. deleteDir takes its targets from listFiles, which returns only the plain files
 * directly under the path.
 */
package app.core;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileUtils2 {

    /**
     * Sums file lengths recursively and also adds each subdirectory's own length value; e.g. a
     * 100-byte file plus a subdirectory of length 4096 that holds a 50-byte file gives 4246. A
     * null path, a non-directory or an unlistable directory gives 0.
     */
    public static long getDirSize(File dir){

        if(dir == null)
            return 0;
        if(!dir.isDirectory())
            return 0;
        long dirSize=0;
        File[] files=dir.listFiles();
        if(files == null)
            return 0;
        for(File file:files){
            if(file.isFile())
                dirSize += file.length();
            else if(file.isDirectory()){
                dirSize += file.length();
                dirSize += getDirSize(file);
            }
        }
        return  dirSize;
    }

    public static void deleteDir(String strPath) {
        List<File> children = listFiles(strPath);
        if (children.isEmpty()) {
            return;
        }
        for (File childrenFile : children) {
            if (childrenFile.isDirectory()) {
                deleteDir(childrenFile.getAbsolutePath());
            } else {
                childrenFile.delete();
            }
        }
    }

    /**
     * Returns the absolute paths of immediate subdirectories whose names do not start with a dot;
     * a path that is not a directory gives an empty list.
     */
    public static List<String> listSubDirs(String strPath) {
        List<String> children = new ArrayList<>();
        SecurityManager checker = new SecurityManager();
        File path = new File(strPath);
        checker.checkRead(strPath);
        if (path.isDirectory()) {
            for (File file : path.listFiles()) {
                if (file.isDirectory() && !file.getName().startsWith(".")) {
                    children.add(file.getAbsolutePath());
                }
            }
        }
        return children;
    }

    public static List<File> listFiles(String strPath) {
        List<File> children = new ArrayList<>();
        SecurityManager checker = new SecurityManager();
        File path = new File(strPath);
        checker.checkRead(strPath);
        File[] files = path.listFiles();
        if (files == null) {
            return children;
        }
        for (File file : files) {
            if (file.isFile()) {
                children.add(file);
            } else {
                listSubDirs(file.getAbsolutePath());
            }
        }
        return children;
    }


}
