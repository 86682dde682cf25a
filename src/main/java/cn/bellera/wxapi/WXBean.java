/*
 * Carries the fields of a WeChat pay request, with accessors generated by Lombok @Data; fastjson
 * maps packageX to the JSON key "package", which is a Java keyword.
 */
package cn.bellera.wxapi;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

@Data
public class WXBean {
    private String appid;
    private String noncestr;
    @JSONField(name = "package")
    private String packageX;
    private String partnerid;
    private String prepayid;
    private String timestamp;
    private String sign;
}
