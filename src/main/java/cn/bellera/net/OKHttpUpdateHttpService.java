/*
 * Bridges an app-update library's IUpdateHttpService to this app's networking. The version check
 * posts the installed version to the server through OkGoRequest, and the reply, parsed by a
 * JsonCallback into LazyResponse<VersionEntity>, is repackaged as an UpdateBean and handed back as
 * a JSON string. File downloads go through a separate HTTP helper, whose file callback forwards
 * start, progress, result and error to the library's download callback. UpdateBean is a plain data
 * holder with value-based equals and hashCode over all ten of its fields.
 */
package cn.bellera.net;

import android.content.Context;

import cn.bellera.config.AppConfig;
import cn.bellera.entities.VersionEntity;
import cn.bellera.utils.LocalVersionUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Request;

public class OKHttpUpdateHttpService implements IUpdateHttpService {

    /**
     * Used both to read the installed version and as the request tag.
     */
    Context mContext;
    public OKHttpUpdateHttpService(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void asyncGet(String url, Map<String, Object> params, final Callback callBack) {
        JSONObject jsonObject=new JSONObject();
        // Concatenating with "" sends the version code as a JSON string rather than a number.
        jsonObject.put("versionCode",LocalVersionUtils.getLocalVersion(mContext)+"");
        jsonObject.put("versionType","Android");
        HttpParams httpParams=new HttpParams();
        // The JSON is sent as one form parameter named reqStr, not as a JSON request body.
        httpParams.put("reqStr", JSON.toJSONString(jsonObject));
        // The anonymous subclass is what lets JsonCallback read LazyResponse<VersionEntity> as its
        // target type. The no-argument constructor means no dialog or views are touched, and the
        // context doubles as the cancel tag.
        OkGoRequest.post(url, mContext, OkGoRequest.getHeaders(), httpParams, new JsonCallback<LazyResponse<VersionEntity>>() {

            @Override
            public void onError(Response<LazyResponse<VersionEntity>> response) {
                // super.onError still logs the real cause, while the update library only receives
                // a generic network error message.
                super.onError(response);
                callBack.onError(new Throwable(AppConfig.NET_ERROR));
            }

            @Override
            public void onSuccess(Response<LazyResponse<VersionEntity>> response) {
                super.onSuccess(response);
                if(response.body()!=null) {
                    // Success requires both a payload and code 0; any other code, or a null
                    // payload, reports the server's msg as the error.
                    if(response.body().getData()!=null&&response.body().getCode()==0) {
                        VersionEntity versionEntity=response.body().getData();
                        UpdateBean updateBean=new UpdateBean();
                        updateBean.setCode(0);
                        updateBean.setMsg("");
                        int upStatus=0;
                        // Only statuses 1 and 2 pass through; any other value, for example 5 or
                        // -1, becomes 0.
                        if(versionEntity.getUpdateStatus()==2){
                            upStatus=2;
                        }else if(versionEntity.getUpdateStatus()==1){
                            upStatus=1;
                        }else{
                            upStatus=0;
                        }
                        updateBean.setUpdateStatus(upStatus);
                        // UploadTime is never set here, so it stays null in the produced bean.
                        updateBean.setVersionCode(versionEntity.getVersionCode());
                        updateBean.setVersionName(versionEntity.getVersionName());
                        updateBean.setModifyContent(versionEntity.getModifyContent());
                        updateBean.setDownloadUrl(versionEntity.getDownloadUrl());
                        // Integer division truncates: a versionSize of 1536 becomes 1, and
                        // anything under 1024 becomes 0.
                        updateBean.setApkSize(versionEntity.getVersionSize()/1024);
                        updateBean.setApkMd5(versionEntity.getVersionMd5());
                        // The library receives the bean serialized to a JSON string by fastjson,
                        // not the object itself.
                        callBack.onSuccess(JSON.toJSONString(updateBean));
                    }else{
                        callBack.onError(new Throwable(response.body().getMsg()));
                    }
                }else{
                    // A null body is reported the same way as a transport failure.
                    callBack.onError(new Throwable(AppConfig.NET_ERROR));
                }
            }
        });
    }

    @Override
    public void asyncPost(String url, Map<String, Object> params, final Callback callBack) {

    }

    @Override
    public void download(String url, String path, String fileName, final DownloadCallback callback) {
        // Downloads bypass OkGo and JsonCallback: the file callback saves the response as fileName
        // under path and reports through the library's callback.
        OkHttpUtils
                .get()//
                .url(url)//
                .build()//
                .execute(new FileCallBack(path, fileName)//
                {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // Progress and total size are passed through unchanged.
                        callback.onProgress(progress, total);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onError(e);
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        // The library's onStart fires just before the request is sent, after the
                        // helper's own onBefore has run.
                        super.onBefore(request, id);
                        callback.onStart();
                    }
                });
    }

    @Override
    public void cancelDownload(String url) {

    }

    private Map<String, String> transform(Map<String, Object> params) {
        Map<String, String> map = new TreeMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            map.put(entry.getKey(), entry.getValue().toString());
        }
        return map;
    }


    /**
     * Value object that is handed to the update library in serialized form; the capitalized field
     * names are kept as declared.
     */
    public static class UpdateBean {
        /**
         * code
         */
        public int Code;
        /**
         * msg
         */
        public String Msg;
        /**
         * 升级类型
         */
        public int UpdateStatus;
        /**
         * VersionCode
         */
        public int VersionCode;
        /**
         * VersionName
         */
        public String VersionName;
        /**
         * UploadTime
         */
        public String UploadTime;
        /**
         * ModifyContent
         */
        public String ModifyContent;
        /**
         * DownloadUrl
         */
        public String DownloadUrl;
        /**
         * ApkSize
         */
        public int ApkSize;
        /**
         * ApkMd5
         */
        public String ApkMd5;

        /**
         * Compares field by field in declaration order; two object fields count as equal when both
         * are null or when equals holds.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (!(o instanceof UpdateBean))
                return false;
            UpdateBean other = (UpdateBean) o;
            // canEqual lets a subclass that overrides it refuse equality, which keeps equals
            // symmetric when one side is a subclass.
            if (!other.canEqual(this))
                return false;
            if (getCode() != other.getCode())
                return false;
            Object thisMsg = getMsg();
            Object otherMsg = other.getMsg();
            if ((thisMsg == null) ? (otherMsg != null) : !thisMsg.equals(otherMsg))
                return false;
            if (getUpdateStatus() != other.getUpdateStatus())
                return false;
            if (getVersionCode() != other.getVersionCode())
                return false;
            Object thisVersionName = getVersionName();
            Object otherVersionName = other.getVersionName();
            if ((thisVersionName == null) ? (otherVersionName != null) : !thisVersionName.equals(otherVersionName))
                return false;
            Object thisUploadTime = getUploadTime();
            Object otherUploadTime = other.getUploadTime();
            if ((thisUploadTime == null) ? (otherUploadTime != null) : !thisUploadTime.equals(otherUploadTime))
                return false;
            Object thisModifyContent = getModifyContent();
            Object otherModifyContent = other.getModifyContent();
            if ((thisModifyContent == null) ? (otherModifyContent != null) : !thisModifyContent.equals(otherModifyContent))
                return false;
            Object thisDownloadUrl = getDownloadUrl();
            Object otherDownloadUrl = other.getDownloadUrl();
            if ((thisDownloadUrl == null) ? (otherDownloadUrl != null) : !thisDownloadUrl.equals(otherDownloadUrl))
                return false;
            if (getApkSize() != other.getApkSize())
                return false;
            Object thisApkMd5 = getApkMd5();
            Object otherApkMd5 = other.getApkMd5();
            return !((thisApkMd5 == null) ? (otherApkMd5 != null) : !thisApkMd5.equals(otherApkMd5));
        }

        protected boolean canEqual(Object other) {
            return other instanceof UpdateBean;
        }

        @Override
        public int hashCode() {
            // Folds each field in with a multiplier of 59, and a null object field contributes 43.
            // For example, with Code 0 and Msg null the running value goes 1, then 59, then
            // 59*59+43 = 3524; overflow simply wraps.
            int PRIME = 59;
            int result = 1;
            result = result * PRIME + getCode();
            Object msg = getMsg();
            result = result * PRIME + ((msg == null) ? 43 : msg.hashCode());
            result = result * PRIME + getUpdateStatus();
            result = result * PRIME + getVersionCode();
            Object versionName = getVersionName();
            result = result * PRIME + ((versionName == null) ? 43 : versionName.hashCode());
            Object uploadTime = getUploadTime();
            result = result * PRIME + ((uploadTime == null) ? 43 : uploadTime.hashCode());
            Object modifyContent = getModifyContent();
            result = result * PRIME + ((modifyContent == null) ? 43 : modifyContent.hashCode());
            Object downloadUrl = getDownloadUrl();
            result = result * PRIME + ((downloadUrl == null) ? 43 : downloadUrl.hashCode());
            result = result * PRIME + getApkSize();
            Object apkMd5 = getApkMd5();
            return result * PRIME + ((apkMd5 == null) ? 43 : apkMd5.hashCode());
        }

        public void setApkMd5(String ApkMd5) {
            this.ApkMd5 = ApkMd5;
        }

        public void setApkSize(int ApkSize) {
            this.ApkSize = ApkSize;
        }

        public void setCode(int Code) {
            this.Code = Code;
        }

        public void setDownloadUrl(String DownloadUrl) {
            this.DownloadUrl = DownloadUrl;
        }

        public void setModifyContent(String ModifyContent) {
            this.ModifyContent = ModifyContent;
        }

        public void setMsg(String Msg) {
            this.Msg = Msg;
        }

        public void setUpdateStatus(int UpdateStatus) {
            this.UpdateStatus = UpdateStatus;
        }

        public void setUploadTime(String UploadTime) {
            this.UploadTime = UploadTime;
        }

        public void setVersionCode(int VersionCode) {
            this.VersionCode = VersionCode;
        }

        public void setVersionName(String VersionName) {
            this.VersionName = VersionName;
        }

        /**
         * Lists all ten fields in declaration order and prints null fields as "null".
         */
        public String toString() {
            return "OKHttpUpdateHttpService.UpdateBean(Code=" + getCode() + ", Msg=" + getMsg() + ", UpdateStatus=" + getUpdateStatus() + ", VersionCode=" + getVersionCode() + ", VersionName=" + getVersionName() + ", UploadTime=" + getUploadTime() + ", ModifyContent=" + getModifyContent() + ", DownloadUrl=" + getDownloadUrl() + ", ApkSize=" + getApkSize() + ", ApkMd5=" + getApkMd5() + ")";
        }

        public int getCode() {
            return this.Code;
        }

        public String getMsg() {
            return this.Msg;
        }

        public int getUpdateStatus() {
            return this.UpdateStatus;
        }

        public int getVersionCode() {
            return this.VersionCode;
        }

        public String getVersionName() {
            return this.VersionName;
        }

        public String getUploadTime() {
            return this.UploadTime;
        }

        public String getModifyContent() {
            return this.ModifyContent;
        }

        public String getDownloadUrl() {
            return this.DownloadUrl;
        }

        public int getApkSize() {
            return this.ApkSize;
        }

        public String getApkMd5() {
            return this.ApkMd5;
        }
    }


}
