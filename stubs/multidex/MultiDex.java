/*
 * Stand-in for the MultiDex support library, which no registry here serves. A VM of version 2.1 or
 * higher loads secondary dex files itself; for an older one, installSecondaryDexes extracts the APK's
 * secondary dex files, the part that needs no Dalvik.
 */
package multidex;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class MultiDex {
    public static final boolean IS_VM_MULTIDEX_CAPABLE = isCapable(System.getProperty("java.vm.version"));

    static boolean isCapable(String version) {
        Matcher m = Pattern.compile("(\\d+)\\.(\\d+)").matcher(version == null ? "" : version);
        if (!m.lookingAt()) {
            return false;
        }
        int major = Integer.parseInt(m.group(1));
        return major > 2 || (major == 2 && Integer.parseInt(m.group(2)) >= 1);
    }

    /** Extracts classes2.dex, classes3.dex, ... into dataDir/code_cache/secondary-dexes. */
    public static void installSecondaryDexes(Context context, File sourceApk, File dataDir) throws IOException {
        File dexDir = new File(dataDir, "code_cache/secondary-dexes");
        Files.createDirectories(dexDir.toPath());
        try (ZipFile apk = new ZipFile(sourceApk)) {
            ZipEntry entry;
            for (int i = 2; (entry = apk.getEntry("classes" + i + ".dex")) != null; i++) {
                try (InputStream in = apk.getInputStream(entry)) {
                    Files.copy(in, new File(dexDir, entry.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
