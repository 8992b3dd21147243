package server;

import com.alibaba.fastjson.JSONObject;

import java.util.Base64;
import java.util.Map;

/**
 * Stand-in for the company's courier server: picture uploads. UPLOAD_IMG takes "stream", a data URI
 * ("data:image/jpg;base64,..."), or a multipart file, and answers with the address the picture is served at.
 */
final class UploadArea implements Area {

    @Override
    public void register(Map<String, Handler> routes) {
        routes.put("UPLOAD_IMG", this::uploadImage);
    }

    private JSONObject uploadImage(Request request) {
        if (!request.files.isEmpty()) return Reply.ok(save(request, request.files.values().iterator().next()));
        byte[] picture = decode(request.get("stream"));
        return picture == null ? Reply.refuse("图片格式不正确") : Reply.ok(save(request, picture));
    }

    /** The bytes of a base64 data URI, or null when it is none. */
    private static byte[] decode(String dataUri) {
        int comma = dataUri.indexOf("base64,");
        if (!dataUri.startsWith("data:") || comma < 0) return null;
        try {
            return Base64.getMimeDecoder().decode(dataUri.substring(comma + 7));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Keeps the picture and returns its address on this server. */
    private static String save(Request request, byte[] picture) {
        String name = request.state.newId() + ".jpg";
        request.state.files.put(name, picture);
        return "http://" + request.host + "/files/" + name;
    }
}
