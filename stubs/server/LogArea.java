package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Stand-in for the company's courier server: the app's log files (UPLOAD_LOG_FILE, multipart part "file"), kept
 * with the courier. A location log (a JSON array of fixes, "location" as "lng,lat") also reports the courier's
 * position: its last successful fix.
 */
final class LogArea implements Area {

    @Override
    public void register(Map<String, Handler> routes) {
        routes.put("UPLOAD_LOG_FILE", this::uploadLogFile);
    }

    private JSONObject uploadLogFile(Request request) {
        byte[] file = request.files.get("file");
        if (file == null || file.length == 0) return Reply.refuse("日志文件为空");
        String text = new String(file, StandardCharsets.UTF_8);
        request.courier.log_files.add(text);
        try {
            JSONArray fixes = JSON.parseArray(text);
            for (int i = fixes.size() - 1; i >= 0; i--) {
                JSONObject fix = fixes.getJSONObject(i);
                if (fix.getBooleanValue("is_location_success")) {
                    request.courier.moveTo(fix.getString("location"), State.now());
                    break;
                }
            }
        } catch (JSONException | ClassCastException e) {
            // another kind of log: kept only
        }
        return Reply.ok(null);
    }
}
