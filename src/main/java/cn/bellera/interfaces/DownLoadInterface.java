/*
 * Download listener with an int progress callback and separate error and completion callbacks.
 */
package cn.bellera.interfaces;

/**
 * Description: 下载
 */
public interface DownLoadInterface {

    void progress(int progress);
    void error();
    void complete();

}
