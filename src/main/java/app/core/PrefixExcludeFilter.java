/*
 * FileFilter that rejects files whose name begins with the given prefix. The match is
 * case-sensitive and looks only at the last path segment.
 */
package app.core;

import java.io.File;
import java.io.FileFilter;

/**
 * Excludes files starting with the specified prefix.
 */
final class PrefixExcludeFilter implements FileFilter {
    final String prefix;

    PrefixExcludeFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public boolean accept(File pathname) {
        String filename = pathname.getName();
        // For example, prefix "tmp" rejects "tmp1.log" but accepts "a_tmp.log".
        return !filename.startsWith(prefix);
    }
}
