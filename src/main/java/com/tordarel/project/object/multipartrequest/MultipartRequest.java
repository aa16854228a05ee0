/*
 * A Volley POST request whose body is built by hand as multipart/form-data: getBodyContentType
 * announces the boundary, and getBody writes one text part per params entry, then at most one file
 * part, then the closing delimiter. The boundary is fixed per instance from its creation time, so
 * header and body agree on it.
 */
package com.tordarel.project.object.multipartrequest;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件上传请求：以 multipart/form-data 提交文本参数和一个文件
 */
public class MultipartRequest extends StringRequest {

    private static final String LINE_END = "\r\n";

    private final String filePartName;
    private final File file;
    private final HashMap<String, String> params;
    private final String boundary = "----MultipartBoundary" + System.currentTimeMillis();

    public MultipartRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener,
                            String filePartName, File file, HashMap<String, String> params) {
        super(Method.POST, url, listener, errorListener);
        this.filePartName = filePartName;
        this.file = file;
        this.params = params;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // getParamsEncoding supplies the charset for both the part headers and the text values.
        String charset = getParamsEncoding();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    String part = "--" + boundary + LINE_END
                            + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END
                            + "Content-Type: text/plain; charset=" + charset + LINE_END
                            + LINE_END
                            + (entry.getValue() == null ? "" : entry.getValue()) + LINE_END;
                    bos.write(part.getBytes(charset));
                }
            }
            if (file != null) {
                // The file part is always labelled image/jpeg whatever the file holds; its file
                // name comes from File.getName.
                String head = "--" + boundary + LINE_END
                        + "Content-Disposition: form-data; name=\"" + filePartName + "\"; filename=\"" + file.getName() + "\"" + LINE_END
                        + "Content-Type: image/jpeg" + LINE_END
                        + LINE_END;
                bos.write(head.getBytes(charset));
                InputStream in = new FileInputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        bos.write(buffer, 0, len);
                    }
                } finally {
                    // Closed in finally so the stream is released even when a read fails.
                    in.close();
                }
                bos.write(LINE_END.getBytes(charset));
            }
            // The closing delimiter ends with two extra dashes, marking the end of the body.
            bos.write(("--" + boundary + "--" + LINE_END).getBytes(charset));
        } catch (IOException e) {
            // getBody may only throw AuthFailureError, so I/O failures, a missing file included,
            // are wrapped in it.
            throw new AuthFailureError("cannot build upload body: " + e.getMessage(), e);
        }
        return bos.toByteArray();
    }
}
