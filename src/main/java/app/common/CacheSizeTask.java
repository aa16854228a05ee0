/*
 * Computes the formatted size of one directory on a background thread and hands the text to a
 * SizeCallback on the main thread. doInBackground calls computeSize, which calls
 * FileSizeUtil.getFormatSize, and onPostExecute sends the resulting string on through
 * onSizeComputed.
 */
package app.common;

import android.os.AsyncTask;

import java.io.File;

public class CacheSizeTask extends AsyncTask<Void, Void, String> {
    private File directory;
    private SizeCallback callback;

    public CacheSizeTask(File directory, SizeCallback callback) {
        this.directory = directory;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(Void... params) {
        return computeSize(params);
    }

    protected String computeSize(Void... params) {
        //这个方法运行在异步线程，在这里计算缓存大小
        return FileSizeUtil.getFormatSize(directory);
    }

    /**
     * 执行结果返回
     */
    @Override
    protected void onPostExecute(String result) {
        onSizeComputed(result);
    }

    /**
     * 将结果返回
     */
    protected void onSizeComputed(String result) {
        super.onPostExecute(result);
        // The callback given to the constructor must be non-null, or delivering the result throws.
        callback.onSizeComputed(result);
    }

    public interface SizeCallback {
        void onSizeComputed(String result);
    }
}
