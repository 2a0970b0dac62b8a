// Stand-in for the Umeng analytics SDK (com.umeng.analytics): h.b is the callback interface for checking a stored
// file (a: seen, b: valid?, c: invalid), which app.core.FileCheckCallback implements.
package com.umeng.analytics;

import java.io.File;

public class h {
    public interface b {
        void a(File file);

        boolean b(File file);

        void c(File file);
    }
}
