/*
 * Accepts entry names ending in .dmp, case-sensitive, whatever the directory.
 */
package app.core;

import java.io.File;
import java.io.FilenameFilter;

final class DumpFileFilter implements FilenameFilter {
  @Override
  public boolean accept(File file, String s) {
    return s.endsWith(".dmp");
  }
}
