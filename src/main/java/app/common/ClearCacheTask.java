/*
 * Clears Glide's disk cache on a background thread, then reports a size of zero through a
 * CacheSizeTask.SizeCallback, so one handler can serve both measuring and clearing.
 */
package app.common;

import android.content.Context;
import android.os.AsyncTask;

import com.bumptech.glide.Glide;

public class ClearCacheTask extends AsyncTask<Void, Void, String> {
    private CacheSizeTask.SizeCallback callback;
    private Context context;

    public ClearCacheTask(Context context, CacheSizeTask.SizeCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(Void... params) {

        return clearCache(params);
    }

    protected String clearCache(Void... params) {
        // Glide requires clearDiskCache to run off the main thread, which doInBackground provides.
        Glide.get(context).clearDiskCache();
        return null;
    }

    /**
     * 执行结果返回
     */
    @Override
    protected void onPostExecute(String result) {
        deliverResult(result);
    }

    /**
     * 将结果返回
     */
    protected void deliverResult(String result) {
        super.onPostExecute(result);
        // The null result from clearCache is ignored, and this fixed text is reported as the
        // emptied size.
        callback.onSizeComputed("0Byte(s)");
    }
}
