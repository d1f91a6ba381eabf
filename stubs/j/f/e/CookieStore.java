// Stand-in for RxHttp's cookie store (not served): an OkHttp CookieJar kept in a file, one cookie a line.
package j.f.e;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public final class CookieStore implements CookieJar {

    private final File file;

    /**
     * This stub writes to this one file, while RxHttp's CookieStore takes a directory for its disk
     * cache.
     */
    public CookieStore(File file) {
        this.file = file;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        List<String> lines = new ArrayList<>();
        for (String line : readLines()) {
            Cookie old = parse(line);
            if (old != null && !replaced(cookies, old)) {
                lines.add(line);
            }
        }
        for (Cookie cookie : cookies) {
            lines.add(url + "\t" + cookie);
        }
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        for (String line : readLines()) {
            Cookie cookie = parse(line);
            if (cookie != null && cookie.matches(url) && cookie.expiresAt() > System.currentTimeMillis()) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    private List<String> readLines() {
        try {
            return file.exists() ? Files.readAllLines(file.toPath(), StandardCharsets.UTF_8) : Collections.emptyList();
        } catch (IOException e) {
            e.printStackTrace();
            return Collections.emptyList();
        }
    }

    private static Cookie parse(String line) {
        String[] parts = line.split("\t", 2);
        HttpUrl url = parts.length == 2 ? HttpUrl.parse(parts[0]) : null;
        return url == null ? null : Cookie.parse(url, parts[1]);
    }

    private static boolean replaced(List<Cookie> cookies, Cookie old) {
        for (Cookie cookie : cookies) {
            if (cookie.name().equals(old.name()) && cookie.domain().equals(old.domain()) && cookie.path().equals(old.path())) {
                return true;
            }
        }
        return false;
    }
}
