/*
 * Runs aapt on the manifest and resources to produce the text symbol file target/R.txt, then
 * checks that every static field of every nested class of R appears there with the same name and
 * value.
 */
package com.norrelix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;

public class RTest {
  @Test
  public void aaptPackagesEveryResourceAtItsId() throws Exception {
    Process aapt = new ProcessBuilder("aapt", "package", "-J", "target", "--output-text-symbols", "target",
        "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res").inheritIO().start();
    // A nonzero aapt exit code fails the test before R.txt is read.
    assertEquals(0, aapt.waitFor());
    var symbols = Files.readAllLines(Paths.get("target/R.txt"));
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (var field : type.getDeclaredFields()) {
        // Integer.toHexString gives lowercase digits without leading zeros, so a value of
        // 2130771968 becomes "0x7f010000", and the line must match R.txt exactly.
        String line = "int " + type.getSimpleName() + " " + field.getName() + " 0x" + Integer.toHexString(field.getInt(null));
        assertTrue(line, symbols.contains(line));
      }
    }
  }
}
