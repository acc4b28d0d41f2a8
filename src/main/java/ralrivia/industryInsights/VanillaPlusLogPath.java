/*
 * Returns the caller's fallback log path on Windows or when the folder can't be created, otherwise
 * songsofsyx/logs/IndustryInsights.log under the XDG data directory.
 */
package ralrivia.industryInsights;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

final class VanillaPlusLogPath {
    static String resolve(String fallback) {
        // On Windows the given path is used as is
        if (File.separatorChar == '\\') {
            return fallback;
        }
        String xdgDataHome = System.getenv("XDG_DATA_HOME");
        // XDG_DATA_HOME counts only when set, non-blank and absolute; otherwise ~/.local/share is
        // used.
        Path logDir = xdgDataHome != null && !xdgDataHome.isBlank() && Path.of(xdgDataHome).isAbsolute()
                ? Path.of(xdgDataHome)
                : Path.of(System.getProperty("user.home"), ".local", "share");
        logDir = logDir.resolve("songsofsyx").resolve("logs");
        try {
            // A failure returns the fallback instead of throwing.
            Files.createDirectories(logDir);
        } catch (IOException | SecurityException e) {
            return fallback;
        }
        return logDir.resolve("IndustryInsights.log").toString();
    }
}
