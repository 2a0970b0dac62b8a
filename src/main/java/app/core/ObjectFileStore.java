/*
 * Reads one serialized Java object from a named file in the disk cache directory and returns it,
 * or null when the file is missing or cannot be read.
 */
package app.core;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

public class ObjectFileStore {
    public static Object loadObject(Context context, String fileName){
        // The file sits directly in the cache directory, joined to the given name with the
        // platform separator.
        File sourceFile = new File(StorageUtils.getDiskCacheDir(context) + File.separator + fileName);
        if(sourceFile.exists()){
            ObjectInputStream objectInputStream = null;
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(sourceFile);
                objectInputStream = new ObjectInputStream(fileInputStream);
                // The caller must cast the result to the type that was written; a class that no
                // longer matches makes readObject throw, and the method returns null.
                return objectInputStream.readObject();
            }catch(Exception e){
                e.printStackTrace();
            }finally{
                // Closing happens in finally on every path, and any failure there is printed, not
                // thrown.
                try {
                    fileInputStream.close();
                    objectInputStream.close();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
