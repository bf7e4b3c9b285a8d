/*
 * Accepts file names that start with prefix and do not contain idToExclude's decimal digits; for
 * example, 42 rejects "a_1420.pdf".
 */
package com.prirazo.yourdigitalcar.utils.downloader;

import java.io.File;
import java.io.FilenameFilter;

class ManualFileNameFilter implements FilenameFilter {
  String prefix;
  long idToExclude;

  @Override
  public boolean accept(File file, String s) {
    return s.startsWith(prefix) && !s.contains(String.valueOf(idToExclude));
  }
}
