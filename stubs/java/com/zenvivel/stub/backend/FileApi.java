package com.zenvivel.stub.backend;

/*
 * Stands in for the server's upload module ("file"): file/htmlupload keeps a file that an in-app
 * web page had the app record and send (the part "file", with its filetype, 2 for a voice) and
 * answers the address it is served at (users/file/), for the page to use.
 */

import java.util.LinkedHashMap;
import java.util.Map;

public class FileApi implements Backend.Module {

    private static int uploads;

    static void reset() {
        uploads = 0;
    }

    @Override
    public Object handle(Backend.Call call) throws Backend.ApiError {
        if (!call.action.equals("htmlupload")) {
            throw new Backend.ApiError(-1, "unknown action file/" + call.action);
        }
        int me = call.requireLogin();
        byte[] file = call.files.get("file");
        if (file == null || file.length == 0) {
            throw new Backend.ApiError(-1, "文件为空");
        }
        int filetype = call.intParam("filetype", 0);
        String name;
        synchronized (FileApi.class) {
            name = "html/" + me + "-" + ++uploads + (filetype == 2 ? ".amr" : "");
        }
        UsersApi.putFile(name, file);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("filetype", filetype);
        data.put("url", Backend.baseUrl() + "users/file/" + name);
        return data;
    }
}
