/*
 * Uploads a list of files to one API endpoint, one request at a time, through OkHttp. uploadImgs
 * posts the head of the list. After each successful response it removes that file and calls itself
 * on the rest, so the caller's list shrinks as files go out. The registered callback gets
 * onSuccess after the last file, or onFail with whatever is left. setUploadMulitFileCallBack must
 * run before uploadImgs, because every outcome path dereferences the callback field.
 */
package com.hk;

import com.blankj.utilcode.util.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.litepal.util.LogUtil;

public class RxUploadMulitFile {
    public interface UploadMulitFileCallBack{
        void onFail(List<File> list);
        void onSuccess();
    }
    private UploadMulitFileCallBack uploadMulitFileCallBack;
    private static RxUploadMulitFile rxUploadMulitFile;
    /**
     * The instance is created on the first call and shared afterwards, so the callback set through
     * it is shared by every caller.
     */
    public static RxUploadMulitFile getInstance(){
        if (rxUploadMulitFile == null){
            rxUploadMulitFile = new RxUploadMulitFile();
        }
        return rxUploadMulitFile;
    }

    // 逐个上传：每次上传第一个文件，成功后移除再递归上传剩余文件
    public void uploadImgs(final List<File> files, final String url){
        // An empty list returns after a log entry, and neither callback fires.
        if (files.size() == 0){
            LogUtils.d("没有文件");
            return;
        }
        // A zero-length head file is skipped and the rest are still sent.
        if (files.get(0).length() <=0 ){
            LogUtils.d("文件长度为0");
            files.remove(0);
            // If the skipped file was the last one, onSuccess fires without any request being
            // sent.
            if (files.size() == 0){
                uploadMulitFileCallBack.onSuccess();
            }else{
                uploadImgs(files,url);
            }
            return;
        }
        OkHttpClient okHttpClient = new OkHttpClient();
        MediaType MARKDOWN = MediaType.parse("text/x-markdown;charset=utf-8");
        Request request = new Request.Builder()
                .post(RequestBody.create(MARKDOWN,files.get(0)))
                .url("https://www.shop.example/interface.php/api/" + url)
                .build();
        Call call = okHttpClient.newCall(request);
        // enqueue returns at once, and OkHttp runs these methods on its own worker thread, not the
        // Android main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The failed file is still at index 0, so the list passed holds it followed by
                // every unsent file.
                uploadMulitFileCallBack.onFail(files);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtil.d("图片上传:",response.body().string());
                // Only a successful HTTP status counts as success and advances to the next file.
                if (!response.isSuccessful()){
                    uploadMulitFileCallBack.onFail(files);
                    return;
                }
                // With three files, the first two successes remove the head and recurse; the third
                // success calls onSuccess without removing anything.
                if (files.size() > 1){
                    files.remove(0);
                    uploadImgs(files,url);
                }else{
                    LogUtils.d(response.body().toString());
                    uploadMulitFileCallBack.onSuccess();
                }


            }
        });
    }

    public void setUploadMulitFileCallBack(UploadMulitFileCallBack callBack){
        this.uploadMulitFileCallBack = callBack;
    }
}
