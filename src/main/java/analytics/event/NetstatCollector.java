/*
 * Reads the kernel's IPv4 and IPv6 TCP tables and returns {"tcp": [...]} with the local port of
 * each socket in state 0A. The two files are read independently, so failing to read one keeps the
 * ports found in the other.
 */
package analytics.event;

import android.content.Context;
import java.io.BufferedReader;
import java.io.FileReader;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Listening TCP ports from /proc/net/tcp and tcp6 (state 0A).
 */
public final class NetstatCollector {
    public static JSONObject collectLps(Context context, JSONObject config) {
        JSONObject result = new JSONObject();
        JSONArray ports = new JSONArray();
        for (String file : new String[]{"/proc/net/tcp", "/proc/net/tcp6"}) {
            // Any failure, including a malformed port, ends reading this file but keeps the ports
            // already added.
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                // Skips the header row.
                reader.readLine();
                String line;
                while ((line = reader.readLine()) != null) {
                    String[] cols = line.trim().split("\\s+");
                    // Column 3 holds the socket state in hex; column 1 is the local address as
                    // HEXADDR:HEXPORT.
                    if (cols.length > 3 && "0A".equals(cols[3])) {
                        String local = cols[1];
                        // The text after the last colon is parsed as hex, e.g. 0100007F:1F90 gives
                        // 0x1F90 = 8080. Duplicates are not removed, so a port found in both
                        // tables appears twice.
                        ports.put(Integer.parseInt(local.substring(local.lastIndexOf(':') + 1), 16));
                    }
                }
            } catch (Throwable ignored) {
            }
        }
        try {
            result.put("tcp", ports);
        } catch (Exception ignored) {
        }
        return result;
    }
}
