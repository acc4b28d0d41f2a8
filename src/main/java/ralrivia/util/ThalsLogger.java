/*
 * Appends formatted lines to a log file, as long as the logger's level admits the line's level.
 * Level TRACE, 4, is the most verbose and admits trace; a write that fails is dropped so that
 * logging never breaks the caller.
 */
package ralrivia.util;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

public final class ThalsLogger {
    public static final int TRACE = 4;

    private final int level;
    private final String path;

    public ThalsLogger(int level, String path) {
        this.level = level;
        this.path = path;
    }

    /**
     * Formats with String.format and appends the line, creating the file when it is missing.
     */
    public void trace(String format, Object... args) {
        if (level < TRACE) {
            return;
        }
        String line = String.format(format, args) + System.lineSeparator();
        try {
            Files.writeString(Path.of(path), line, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            // A log line is not worth failing the panel for.
        }
    }
}
